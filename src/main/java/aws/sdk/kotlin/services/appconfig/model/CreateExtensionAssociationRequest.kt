/*
 * Carries the inputs for associating an extension with a resource as an immutable value. The
 * request holds two independent string maps, parameters and tags, plus a nullable version number
 * that stays null when unset. invoke and copy both route through a Builder whose build copies the
 * five fields into read-only properties. Equality, hashing and toString cover every field.
 */
package aws.sdk.kotlin.services.appconfig.model

public class CreateExtensionAssociationRequest private constructor(builder: Builder) {
    val extensionIdentifier: String? = builder.extensionIdentifier
    /**
     * Nullable, so an unset version stays null and is distinct from 0 in equality.
     */
    val extensionVersionNumber: Int? = builder.extensionVersionNumber
    val parameters: Map<String, String>? = builder.parameters
    val resourceIdentifier: String? = builder.resourceIdentifier
    val tags: Map<String, String>? = builder.tags

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateExtensionAssociationRequest = Builder().apply(block).build()
    }

    /**
     * parameters and tags compare as maps, by key and value only, so a request with the same
     * entries in either map inserted in another order is still equal.
     */
    private fun fields() = listOf<Any?>(extensionIdentifier, extensionVersionNumber, parameters,
        resourceIdentifier, tags)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is CreateExtensionAssociationRequest && fields() == other.fields()

    override fun toString(): String =
        "CreateExtensionAssociationRequest(extensionIdentifier=$extensionIdentifier, " +
        "extensionVersionNumber=$extensionVersionNumber, parameters=$parameters, " +
        "resourceIdentifier=$resourceIdentifier, tags=$tags)"

    /**
     * Both maps pass by reference into the new request, so the original and the copy share them.
     */
    fun copy(block: Builder.() -> Unit = {}): CreateExtensionAssociationRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var extensionIdentifier: String? = null,
        var extensionVersionNumber: Int? = null,
        var parameters: Map<String, String>? = null,
        var resourceIdentifier: String? = null,
        var tags: Map<String, String>? = null,
    ) {
        // The order must match the primary constructor; parameters and tags share the type
        // Map<String, String>, so swapping them would compile and exchange the maps on copy.
        @PublishedApi internal constructor(x: CreateExtensionAssociationRequest) : this(x.extensionIdentifier,
            x.extensionVersionNumber, x.parameters, x.resourceIdentifier, x.tags)

        @PublishedApi internal fun build(): CreateExtensionAssociationRequest = CreateExtensionAssociationRequest(this)

        // Returns the builder untouched, so missing identifiers reach build as null.
        internal fun correctErrors(): Builder = this
    }
}
