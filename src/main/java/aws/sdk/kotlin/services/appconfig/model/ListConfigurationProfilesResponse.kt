/*
 * Immutable page of configuration profile summaries plus a continuation token, created through a
 * Builder by invoke or copy. The private constructor assigns the Builder's list to items directly.
 * equals and hashCode compare that list by its elements.
 */
package aws.sdk.kotlin.services.appconfig.model

public class ListConfigurationProfilesResponse private constructor(builder: Builder) {
    val items: List<ConfigurationProfileSummary>? = builder.items
    val nextToken: String? = builder.nextToken

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListConfigurationProfilesResponse = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(items, nextToken)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is ListConfigurationProfilesResponse && fields() == other.fields()

    override fun toString(): String = "ListConfigurationProfilesResponse(items=$items, nextToken=$nextToken)"

    fun copy(block: Builder.() -> Unit = {}): ListConfigurationProfilesResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var items: List<ConfigurationProfileSummary>? = null,
        var nextToken: String? = null,
    ) {
        // Seeds copy with the current items and token, so copy { nextToken = null } keeps the
        // items.
        @PublishedApi internal constructor(x: ListConfigurationProfilesResponse) : this(x.items, x.nextToken)

        @PublishedApi internal fun build(): ListConfigurationProfilesResponse = ListConfigurationProfilesResponse(this)

        // Returns this unchanged; no default is supplied for a missing list.
        internal fun correctErrors(): Builder = this
    }
}
