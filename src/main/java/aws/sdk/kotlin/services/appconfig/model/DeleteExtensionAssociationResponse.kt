/*
 * Represents the empty result of an extension association delete call. There are no properties, so
 * invoke and copy produce interchangeable instances.
 */
package aws.sdk.kotlin.services.appconfig.model

public class DeleteExtensionAssociationResponse private constructor(builder: Builder) {
    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteExtensionAssociationResponse = Builder().apply(block).build()
    }

    override fun hashCode(): Int = this::class.hashCode()

    /**
     * Exact class comparison makes the check work without any state. The this === other test only
     * short-cuts the same-object case.
     */
    override fun equals(other: Any?): Boolean = this === other || other != null && this::class == other::class

    override fun toString(): String = "DeleteExtensionAssociationResponse()"

    fun copy(block: Builder.() -> Unit = {}): DeleteExtensionAssociationResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor() {
        @PublishedApi internal constructor(x: DeleteExtensionAssociationResponse) : this()

        @PublishedApi internal fun build(): DeleteExtensionAssociationResponse = DeleteExtensionAssociationResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
