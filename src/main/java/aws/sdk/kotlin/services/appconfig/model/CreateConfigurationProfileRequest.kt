/*
 * Carries the inputs for creating a configuration profile as an immutable value. invoke builds
 * from an empty Builder and copy from an existing request. In both cases build copies the nine
 * nullable builder fields into read-only properties without checking or defaulting any of them.
 * Equality and hashing go through fields, and toString prints every field.
 */
package aws.sdk.kotlin.services.appconfig.model

public class CreateConfigurationProfileRequest private constructor(builder: Builder) {
    val applicationId: String? = builder.applicationId
    val description: String? = builder.description
    val kmsKeyIdentifier: String? = builder.kmsKeyIdentifier
    val locationUri: String? = builder.locationUri
    val name: String? = builder.name
    val retrievalRoleArn: String? = builder.retrievalRoleArn
    val tags: Map<String, String>? = builder.tags
    val type: String? = builder.type
    val validators: List<Validator>? = builder.validators

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateConfigurationProfileRequest = Builder().apply(block).build()
    }

    /**
     * Covers all nine properties. A new property must also be added here, to toString and to both
     * Builder constructors; otherwise equals would ignore it and copy would drop it.
     */
    private fun fields() = listOf<Any?>(applicationId, description, kmsKeyIdentifier, locationUri,
        name, retrievalRoleArn, tags, type, validators)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is CreateConfigurationProfileRequest && fields() == other.fields()

    override fun toString(): String =
        "CreateConfigurationProfileRequest(applicationId=$applicationId, " +
        "description=$description, kmsKeyIdentifier=$kmsKeyIdentifier, " +
        "locationUri=$locationUri, name=$name, retrievalRoleArn=$retrievalRoleArn, tags=$tags, " +
        "type=$type, validators=$validators)"

    /**
     * The copy shares the tags map and the validators list with this instance, since the builder
     * receives the same references.
     */
    fun copy(block: Builder.() -> Unit = {}): CreateConfigurationProfileRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var applicationId: String? = null,
        var description: String? = null,
        var kmsKeyIdentifier: String? = null,
        var locationUri: String? = null,
        var name: String? = null,
        var retrievalRoleArn: String? = null,
        var tags: Map<String, String>? = null,
        var type: String? = null,
        var validators: List<Validator>? = null,
    ) {
        // The arguments are positional, so their order must match the primary constructor's
        // parameters. Swapping two String arguments would still compile but would move values
        // between fields on copy.
        @PublishedApi internal constructor(x: CreateConfigurationProfileRequest) : this(x.applicationId, x.description,
            x.kmsKeyIdentifier, x.locationUri, x.name, x.retrievalRoleArn, x.tags, x.type, x.validators)

        @PublishedApi internal fun build(): CreateConfigurationProfileRequest = CreateConfigurationProfileRequest(this)

        // Returns the builder untouched, so null fields stay null after build.
        internal fun correctErrors(): Builder = this
    }
}
