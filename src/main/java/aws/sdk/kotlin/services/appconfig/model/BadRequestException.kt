/*
 * Defines an error that carries only an optional message: the companion invoke runs the caller's
 * block on a fresh Builder, and build hands the collected message to the AppConfigException
 * constructor.
 */
package aws.sdk.kotlin.services.appconfig.model

/** The request was invalid (HTTP 400). */
public class BadRequestException private constructor(builder: Builder) : AppConfigException(builder.message) {
    companion object {
        operator fun invoke(block: Builder.() -> Unit): BadRequestException = Builder().apply(block).build()
    }

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor() {
        var message: String? = null

        @PublishedApi internal fun build(): BadRequestException = BadRequestException(this)

        internal fun correctErrors(): Builder = this
    }
}
