/*
 * Immutable request for one page of hosted configuration versions under an application and
 * configuration profile, optionally filtered by version label. A Builder collects the values, and
 * invoke or copy call build, whose private constructor reads each field once. equals, hashCode and
 * toString all cover the same five values.
 */
package aws.sdk.kotlin.services.appconfig.model

public class ListHostedConfigurationVersionsRequest private constructor(builder: Builder) {
    val applicationId: String? = builder.applicationId
    val configurationProfileId: String? = builder.configurationProfileId
    /**
     * Nullable with a null default. No range check runs at build, so any Int, including a negative
     * one, reaches the request.
     */
    val maxResults: Int? = builder.maxResults
    val nextToken: String? = builder.nextToken
    /** Filter on the version label. */
    val versionLabel: String? = builder.versionLabel

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListHostedConfigurationVersionsRequest = Builder().apply(block).build()
    }

    /**
     * Each property needs an entry here for equals and hashCode to see it.
     */
    private fun fields() = listOf<Any?>(applicationId, configurationProfileId, maxResults,
        nextToken, versionLabel)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is ListHostedConfigurationVersionsRequest && fields() == other.fields()

    override fun toString(): String =
        "ListHostedConfigurationVersionsRequest(applicationId=$applicationId, " +
        "configurationProfileId=$configurationProfileId, maxResults=$maxResults, " +
        "nextToken=$nextToken, versionLabel=$versionLabel)"

    fun copy(block: Builder.() -> Unit = {}): ListHostedConfigurationVersionsRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var applicationId: String? = null,
        var configurationProfileId: String? = null,
        var maxResults: Int? = null,
        var nextToken: String? = null,
        var versionLabel: String? = null,
    ) {
        // The arguments are positional, and four of the five are String?, so a misplaced argument
        // compiles and swaps values unnoticed.
        @PublishedApi internal constructor(x: ListHostedConfigurationVersionsRequest) : this(x.applicationId,
            x.configurationProfileId, x.maxResults, x.nextToken, x.versionLabel)

        @PublishedApi internal fun build(): ListHostedConfigurationVersionsRequest = ListHostedConfigurationVersionsRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
