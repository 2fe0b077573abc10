/*
 * Immutable request with a page size and a continuation token, built from a Builder by invoke or
 * copy. Both values are nullable with null defaults, so an empty invoke block yields a request
 * that carries neither.
 */
package aws.sdk.kotlin.services.appconfig.model

public class ListApplicationsRequest private constructor(builder: Builder) {
    val maxResults: Int? = builder.maxResults
    val nextToken: String? = builder.nextToken

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListApplicationsRequest = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(maxResults, nextToken)
    /**
     * The hash of (null, null) is 961. Setting maxResults to 10 gives 31 * (31 + 10) + 0 = 1271.
     */
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is ListApplicationsRequest && fields() == other.fields()

    override fun toString(): String = "ListApplicationsRequest(maxResults=$maxResults, nextToken=$nextToken)"

    /**
     * Keeps every current value not changed in the block; for example, copy { nextToken = t }
     * keeps maxResults.
     */
    fun copy(block: Builder.() -> Unit = {}): ListApplicationsRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var maxResults: Int? = null,
        var nextToken: String? = null,
    ) {
        @PublishedApi internal constructor(x: ListApplicationsRequest) : this(x.maxResults, x.nextToken)

        @PublishedApi internal fun build(): ListApplicationsRequest = ListApplicationsRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
