/*
 * Represents the empty result of an extension delete call, with no properties to hold.
 */
package aws.sdk.kotlin.services.appconfig.model

public class DeleteExtensionResponse private constructor(builder: Builder) {
    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteExtensionResponse = Builder().apply(block).build()
    }

    /**
     * Every instance hashes to the class hash. That matches equals below, which treats any two
     * instances of this exact class as equal.
     */
    override fun hashCode(): Int = this::class.hashCode()

    override fun equals(other: Any?): Boolean = this === other || other != null && this::class == other::class

    override fun toString(): String = "DeleteExtensionResponse()"

    fun copy(block: Builder.() -> Unit = {}): DeleteExtensionResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor() {
        @PublishedApi internal constructor(x: DeleteExtensionResponse) : this()

        @PublishedApi internal fun build(): DeleteExtensionResponse = DeleteExtensionResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
