/*
 * Exception type built through a Builder whose only setting is the message, which is passed to the
 * AppConfigException constructor.
 */
package aws.sdk.kotlin.services.appconfig.model

/** The service failed to handle the request (HTTP 500). */
public class InternalServerException private constructor(builder: Builder) : AppConfigException(builder.message) {
    companion object {
        operator fun invoke(block: Builder.() -> Unit): InternalServerException = Builder().apply(block).build()
    }

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor() {
        /**
         * Stays null when the block never sets it, and build forwards it as is.
         */
        var message: String? = null

        @PublishedApi internal fun build(): InternalServerException = InternalServerException(this)

        internal fun correctErrors(): Builder = this
    }
}
