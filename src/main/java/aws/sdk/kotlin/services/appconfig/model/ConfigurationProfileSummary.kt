/*
 * Holds one listed configuration profile as an immutable value. The companion invoke runs the
 * caller's block on an empty Builder, and build copies each builder field into the matching
 * read-only property. copy instead seeds a Builder from an existing instance, so the block only
 * overrides what it sets. Equality, hashing and toString all read the same six fields.
 */
package aws.sdk.kotlin.services.appconfig.model

/** A configuration profile, as listed by ListConfigurationProfiles. */
public class ConfigurationProfileSummary private constructor(builder: Builder) {
    val applicationId: String? = builder.applicationId
    val id: String? = builder.id
    val locationUri: String? = builder.locationUri
    val name: String? = builder.name
    val type: String? = builder.type
    val validatorTypes: List<ValidatorType>? = builder.validatorTypes

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ConfigurationProfileSummary = Builder().apply(block).build()
    }

    /**
     * equals and hashCode both compare this list element by element, so two summaries with equal
     * fields, including structurally equal validatorTypes lists, are equal. The list is rebuilt on
     * every call.
     */
    private fun fields() = listOf<Any?>(applicationId, id, locationUri, name, type, validatorTypes)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is ConfigurationProfileSummary && fields() == other.fields()

    override fun toString(): String =
        "ConfigurationProfileSummary(applicationId=$applicationId, id=$id, " +
        "locationUri=$locationUri, name=$name, type=$type, validatorTypes=$validatorTypes)"

    /**
     * The new builder reuses the same validatorTypes list reference, so an empty block gives an
     * equal but distinct instance.
     */
    fun copy(block: Builder.() -> Unit = {}): ConfigurationProfileSummary = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var applicationId: String? = null,
        var id: String? = null,
        var locationUri: String? = null,
        var name: String? = null,
        var type: String? = null,
        var validatorTypes: List<ValidatorType>? = null,
    ) {
        @PublishedApi internal constructor(x: ConfigurationProfileSummary) : this(x.applicationId, x.id, x.locationUri,
            x.name, x.type, x.validatorTypes)

        @PublishedApi internal fun build(): ConfigurationProfileSummary = ConfigurationProfileSummary(this)

        // Returns the same builder unchanged, so build sees exactly the values the caller set.
        internal fun correctErrors(): Builder = this
    }
}
