/*
 * Models a quota error as an AppConfigException; the Builder's message is its only data and goes
 * straight to the superclass constructor.
 */
package aws.sdk.kotlin.services.appconfig.model

/** A service quota would be exceeded (HTTP 402). */
public class ServiceQuotaExceededException private constructor(builder: Builder) : AppConfigException(builder.message) {
    companion object {
        operator fun invoke(block: Builder.() -> Unit): ServiceQuotaExceededException = Builder().apply(block).build()
    }

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor() {
        var message: String? = null

        @PublishedApi internal fun build(): ServiceQuotaExceededException = ServiceQuotaExceededException(this)

        /**
         * Returns this builder untouched, as no member needs a filled-in value.
         */
        internal fun correctErrors(): Builder = this
    }
}
