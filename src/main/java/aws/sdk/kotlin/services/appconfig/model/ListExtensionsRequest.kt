/*
 * Immutable request for one page of extensions, with an optional page size, token and name filter,
 * built from a Builder by invoke or copy. All three values are nullable, and build checks none of
 * them.
 */
package aws.sdk.kotlin.services.appconfig.model

public class ListExtensionsRequest private constructor(builder: Builder) {
    val maxResults: Int? = builder.maxResults
    /** Filter on the extension name. */
    val name: String? = builder.name
    val nextToken: String? = builder.nextToken

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListExtensionsRequest = Builder().apply(block).build()
    }

    /**
     * Example: maxResults 5 with the rest null gives 31 * (31 * (31 + 5) + 0) + 0 = 34596.
     */
    private fun fields() = listOf<Any?>(maxResults, name, nextToken)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is ListExtensionsRequest && fields() == other.fields()

    override fun toString(): String = "ListExtensionsRequest(maxResults=$maxResults, name=$name, nextToken=$nextToken)"

    fun copy(block: Builder.() -> Unit = {}): ListExtensionsRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var maxResults: Int? = null,
        var name: String? = null,
        var nextToken: String? = null,
    ) {
        // Seeds copy, so an empty block gives a request equal to this one.
        @PublishedApi internal constructor(x: ListExtensionsRequest) : this(x.maxResults, x.name, x.nextToken)

        @PublishedApi internal fun build(): ListExtensionsRequest = ListExtensionsRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
