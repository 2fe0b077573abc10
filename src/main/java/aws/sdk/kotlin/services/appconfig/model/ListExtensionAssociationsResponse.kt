/*
 * Immutable page of extension association summaries with a continuation token, built through a
 * Builder by invoke or copy. equals and hashCode work on the list's elements and the token
 * together.
 */
package aws.sdk.kotlin.services.appconfig.model

public class ListExtensionAssociationsResponse private constructor(builder: Builder) {
    /**
     * A null list (never set) and an empty list are unequal here: inside fields(), null hashes as
     * 0 and an empty list hashes as 1.
     */
    val items: List<ExtensionAssociationSummary>? = builder.items
    val nextToken: String? = builder.nextToken

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListExtensionAssociationsResponse = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(items, nextToken)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is ListExtensionAssociationsResponse && fields() == other.fields()

    override fun toString(): String = "ListExtensionAssociationsResponse(items=$items, nextToken=$nextToken)"

    fun copy(block: Builder.() -> Unit = {}): ListExtensionAssociationsResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var items: List<ExtensionAssociationSummary>? = null,
        var nextToken: String? = null,
    ) {
        @PublishedApi internal constructor(x: ListExtensionAssociationsResponse) : this(x.items, x.nextToken)

        @PublishedApi internal fun build(): ListExtensionAssociationsResponse = ListExtensionAssociationsResponse(this)

        // Returns this as is, so build receives the fields unchanged.
        internal fun correctErrors(): Builder = this
    }
}
