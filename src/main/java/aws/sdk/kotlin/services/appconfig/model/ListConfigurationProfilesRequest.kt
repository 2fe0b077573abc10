/*
 * Immutable request for one page of an application's configuration profiles, with an optional page
 * size, token and type filter, built from a Builder by invoke or copy. Every property is nullable
 * with a null default, and build checks none of them. Equality, hashing and toString cover all
 * four values.
 */
package aws.sdk.kotlin.services.appconfig.model

public class ListConfigurationProfilesRequest private constructor(builder: Builder) {
    val applicationId: String? = builder.applicationId
    val maxResults: Int? = builder.maxResults
    val nextToken: String? = builder.nextToken
    /** Filter on the profile type. */
    val type: String? = builder.type

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListConfigurationProfilesRequest = Builder().apply(block).build()
    }

    /**
     * The order here fixes the hash: List.hashCode computes 31 * h + element hash for each item.
     * Reordering therefore changes the hashes but not equality.
     */
    private fun fields() = listOf<Any?>(applicationId, maxResults, nextToken, type)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is ListConfigurationProfilesRequest && fields() == other.fields()

    override fun toString(): String =
        "ListConfigurationProfilesRequest(applicationId=$applicationId, maxResults=$maxResults, " +
        "nextToken=$nextToken, type=$type)"

    fun copy(block: Builder.() -> Unit = {}): ListConfigurationProfilesRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var applicationId: String? = null,
        var maxResults: Int? = null,
        var nextToken: String? = null,
        var type: String? = null,
    ) {
        // The arguments follow the primary constructor's order. applicationId, nextToken and type
        // are all String?, so a misplaced one still compiles.
        @PublishedApi internal constructor(x: ListConfigurationProfilesRequest) : this(x.applicationId, x.maxResults,
            x.nextToken, x.type)

        @PublishedApi internal fun build(): ListConfigurationProfilesRequest = ListConfigurationProfilesRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
