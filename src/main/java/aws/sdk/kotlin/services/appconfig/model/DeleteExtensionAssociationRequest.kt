/*
 * Models the input of an extension association delete call as an immutable value holding one
 * optional association identifier. invoke starts from a fresh Builder, where the identifier stays
 * null unless the lambda sets it; copy starts from this instance's value.
 */
package aws.sdk.kotlin.services.appconfig.model

public class DeleteExtensionAssociationRequest private constructor(builder: Builder) {
    val extensionAssociationId: String? = builder.extensionAssociationId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteExtensionAssociationRequest = Builder().apply(block).build()
    }

    /**
     * This list has a single entry, so two requests are equal exactly when their identifiers are
     * equal or both null.
     */
    private fun fields() = listOf<Any?>(extensionAssociationId)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is DeleteExtensionAssociationRequest && fields() == other.fields()

    override fun toString(): String =
        "DeleteExtensionAssociationRequest(extensionAssociationId=$extensionAssociationId)"

    fun copy(block: Builder.() -> Unit = {}): DeleteExtensionAssociationRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var extensionAssociationId: String? = null,
    ) {
        @PublishedApi internal constructor(x: DeleteExtensionAssociationRequest) : this(x.extensionAssociationId)

        @PublishedApi internal fun build(): DeleteExtensionAssociationRequest = DeleteExtensionAssociationRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
