/*
 * Immutable page of applications plus a continuation token, filled through a Builder by invoke or
 * copy. Equality and hashing go by the content of the items list and by the token, in that order.
 */
package aws.sdk.kotlin.services.appconfig.model

public class ListApplicationsResponse private constructor(builder: Builder) {
    /**
     * Null means no list was set, which is distinct from an empty list. Null hashes as 0 while an
     * empty list hashes as 1, so the two responses are unequal.
     */
    val items: List<Application>? = builder.items
    val nextToken: String? = builder.nextToken

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListApplicationsResponse = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(items, nextToken)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is ListApplicationsResponse && fields() == other.fields()

    override fun toString(): String = "ListApplicationsResponse(items=$items, nextToken=$nextToken)"

    fun copy(block: Builder.() -> Unit = {}): ListApplicationsResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var items: List<Application>? = null,
        var nextToken: String? = null,
    ) {
        @PublishedApi internal constructor(x: ListApplicationsResponse) : this(x.items, x.nextToken)

        @PublishedApi internal fun build(): ListApplicationsResponse = ListApplicationsResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
