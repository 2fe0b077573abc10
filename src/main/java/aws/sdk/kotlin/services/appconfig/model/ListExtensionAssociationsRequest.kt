/*
 * Immutable request for one page of extension associations. It has optional filters on the
 * extension, its version and the resource, plus a page size and token. Values pass from a Builder
 * into the private constructor once: invoke starts from nulls and copy starts from this request's
 * values. equals, hashCode and toString each span all five properties.
 */
package aws.sdk.kotlin.services.appconfig.model

public class ListExtensionAssociationsRequest private constructor(builder: Builder) {
    val extensionIdentifier: String? = builder.extensionIdentifier
    /**
     * This is nullable, so leaving it out keeps null rather than 0, and fields() hashes that null
     * as 0.
     */
    val extensionVersionNumber: Int? = builder.extensionVersionNumber
    val maxResults: Int? = builder.maxResults
    val nextToken: String? = builder.nextToken
    val resourceIdentifier: String? = builder.resourceIdentifier

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListExtensionAssociationsRequest = Builder().apply(block).build()
    }

    /**
     * A property added to the class but not to this list would be ignored by equals and hashCode.
     */
    private fun fields() = listOf<Any?>(extensionIdentifier, extensionVersionNumber, maxResults,
        nextToken, resourceIdentifier)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is ListExtensionAssociationsRequest && fields() == other.fields()

    override fun toString(): String =
        "ListExtensionAssociationsRequest(extensionIdentifier=$extensionIdentifier, " +
        "extensionVersionNumber=$extensionVersionNumber, maxResults=$maxResults, " +
        "nextToken=$nextToken, resourceIdentifier=$resourceIdentifier)"

    fun copy(block: Builder.() -> Unit = {}): ListExtensionAssociationsRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var extensionIdentifier: String? = null,
        var extensionVersionNumber: Int? = null,
        var maxResults: Int? = null,
        var nextToken: String? = null,
        var resourceIdentifier: String? = null,
    ) {
        // The arguments are positional. extensionIdentifier, nextToken and resourceIdentifier
        // share the type String?, and the two Int? fields share a type too, so a swap compiles
        // silently.
        @PublishedApi internal constructor(x: ListExtensionAssociationsRequest) : this(x.extensionIdentifier,
            x.extensionVersionNumber, x.maxResults, x.nextToken, x.resourceIdentifier)

        @PublishedApi internal fun build(): ListExtensionAssociationsRequest = ListExtensionAssociationsRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
