/*
 * Holds one listed extension association as an immutable value: the extension's ARN, the
 * association id and the associated resource's ARN, all optional. Instances are built by running a
 * lambda on a Builder via invoke or copy, and build snapshots the three values.
 */
package aws.sdk.kotlin.services.appconfig.model

/** An extension association, as listed by ListExtensionAssociations. */
public class ExtensionAssociationSummary private constructor(builder: Builder) {
    val extensionArn: String? = builder.extensionArn
    val id: String? = builder.id
    val resourceArn: String? = builder.resourceArn

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ExtensionAssociationSummary = Builder().apply(block).build()
    }

    /**
     * Two summaries are equal only when all three strings match pairwise, with null matching null.
     * The hash comes from the same list, so it stays consistent with equals.
     */
    private fun fields() = listOf<Any?>(extensionArn, id, resourceArn)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is ExtensionAssociationSummary && fields() == other.fields()

    override fun toString(): String =
        "ExtensionAssociationSummary(extensionArn=$extensionArn, id=$id, " +
        "resourceArn=$resourceArn)"

    fun copy(block: Builder.() -> Unit = {}): ExtensionAssociationSummary = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var extensionArn: String? = null,
        var id: String? = null,
        var resourceArn: String? = null,
    ) {
        @PublishedApi internal constructor(x: ExtensionAssociationSummary) : this(x.extensionArn, x.id, x.resourceArn)

        @PublishedApi internal fun build(): ExtensionAssociationSummary = ExtensionAssociationSummary(this)

        internal fun correctErrors(): Builder = this
    }
}
