/*
 * Holds one page of hosted configuration version summaries and a continuation token as an
 * immutable value that can be built only through its nested Builder. The companion invoke applies
 * a caller block to a fresh Builder and then builds. copy first seeds a Builder from an existing
 * instance, so fields the block leaves untouched keep their values. Equality and hashing share one
 * field list.
 */
package aws.sdk.kotlin.services.appconfig.model

public class ListHostedConfigurationVersionsResponse private constructor(builder: Builder) {
    val items: List<HostedConfigurationVersionSummary>? = builder.items
    val nextToken: String? = builder.nextToken

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListHostedConfigurationVersionsResponse = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(items, nextToken)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is ListHostedConfigurationVersionsResponse && fields() == other.fields()

    override fun toString(): String = "ListHostedConfigurationVersionsResponse(items=$items, nextToken=$nextToken)"

    fun copy(block: Builder.() -> Unit = {}): ListHostedConfigurationVersionsResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var items: List<HostedConfigurationVersionSummary>? = null,
        var nextToken: String? = null,
    ) {
        @PublishedApi internal constructor(x: ListHostedConfigurationVersionsResponse) : this(x.items, x.nextToken)

        @PublishedApi internal fun build(): ListHostedConfigurationVersionsResponse = ListHostedConfigurationVersionsResponse(this)

        // Returns the same builder unchanged, since no member here is required.
        internal fun correctErrors(): Builder = this
    }
}
