/*
 * Immutable value built through Builder, with the same invoke, copy and fields()-based equality as
 * the other models. versionNumber is a plain Int that defaults to 0, so a builder that never sets
 * it yields 0, which cannot be told apart from an explicit 0. The other three fields default to
 * null.
 */
package aws.sdk.kotlin.services.appconfig.model

/** An extension that ran during a deployment. */
public class AppliedExtension private constructor(builder: Builder) {
    val extensionAssociationId: String? = builder.extensionAssociationId
    val extensionId: String? = builder.extensionId
    val parameters: Map<String, String>? = builder.parameters
    val versionNumber: Int = builder.versionNumber

    companion object {
        operator fun invoke(block: Builder.() -> Unit): AppliedExtension = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(extensionAssociationId, extensionId, parameters,
        versionNumber)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is AppliedExtension && fields() == other.fields()

    override fun toString(): String =
        "AppliedExtension(extensionAssociationId=$extensionAssociationId, " +
        "extensionId=$extensionId, parameters=$parameters, versionNumber=$versionNumber)"

    fun copy(block: Builder.() -> Unit = {}): AppliedExtension = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var extensionAssociationId: String? = null,
        var extensionId: String? = null,
        var parameters: Map<String, String>? = null,
        var versionNumber: Int = 0,
    ) {
        // The copy receives the same parameters map object, not a duplicate, so the copy and the
        // original share it. Equality compares the maps' entries, not their identity.
        @PublishedApi internal constructor(x: AppliedExtension) : this(x.extensionAssociationId, x.extensionId,
            x.parameters, x.versionNumber)

        @PublishedApi internal fun build(): AppliedExtension = AppliedExtension(this)

        internal fun correctErrors(): Builder = this
    }
}
