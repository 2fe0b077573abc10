/*
 * Models a not-found error as an AppConfigException whose only data is the message handed from the
 * Builder to the superclass constructor.
 */
package aws.sdk.kotlin.services.appconfig.model

/** The requested resource was not found (HTTP 404). */
public class ResourceNotFoundException private constructor(builder: Builder) : AppConfigException(builder.message) {
    companion object {
        operator fun invoke(block: Builder.() -> Unit): ResourceNotFoundException = Builder().apply(block).build()
    }

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor() {
        /**
         * Passed as-is to AppConfigException, so a null here reaches the superclass as null.
         */
        var message: String? = null

        @PublishedApi internal fun build(): ResourceNotFoundException = ResourceNotFoundException(this)

        internal fun correctErrors(): Builder = this
    }
}
