/*
 * Immutable page of extension summaries plus a continuation token, created through a Builder by
 * invoke or copy. Equality and hashing cover the list's elements and the token, and toString
 * prints both.
 */
package aws.sdk.kotlin.services.appconfig.model

public class ListExtensionsResponse private constructor(builder: Builder) {
    /**
     * Null and an empty list differ: in fields(), null hashes as 0 and an empty list hashes as 1,
     * so such responses compare unequal.
     */
    val items: List<ExtensionSummary>? = builder.items
    val nextToken: String? = builder.nextToken

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListExtensionsResponse = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(items, nextToken)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is ListExtensionsResponse && fields() == other.fields()

    override fun toString(): String = "ListExtensionsResponse(items=$items, nextToken=$nextToken)"

    /**
     * The default block is empty, so copy() alone yields an equal instance.
     */
    fun copy(block: Builder.() -> Unit = {}): ListExtensionsResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var items: List<ExtensionSummary>? = null,
        var nextToken: String? = null,
    ) {
        @PublishedApi internal constructor(x: ListExtensionsResponse) : this(x.items, x.nextToken)

        @PublishedApi internal fun build(): ListExtensionsResponse = ListExtensionsResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
