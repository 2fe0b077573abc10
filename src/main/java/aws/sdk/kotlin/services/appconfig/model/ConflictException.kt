/*
 * Defines a second error type of the same shape: a builder block sets an optional message, and
 * build passes it to the AppConfigException constructor, so the type adds no fields of its own.
 */
package aws.sdk.kotlin.services.appconfig.model

/** The request conflicts with the resource's current state (HTTP 409). */
public class ConflictException private constructor(builder: Builder) : AppConfigException(builder.message) {
    companion object {
        operator fun invoke(block: Builder.() -> Unit): ConflictException = Builder().apply(block).build()
    }

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor() {
        var message: String? = null

        @PublishedApi internal fun build(): ConflictException = ConflictException(this)

        internal fun correctErrors(): Builder = this
    }
}
