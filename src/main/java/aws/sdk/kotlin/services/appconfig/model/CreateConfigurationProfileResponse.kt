/*
 * Holds the result of creating a configuration profile as an immutable value: ten nullable fields
 * flow from a Builder into read-only properties. invoke starts from an empty builder, and copy
 * starts from an existing response via the secondary Builder constructor. Equality and hashing
 * compare all ten fields as a list.
 */
package aws.sdk.kotlin.services.appconfig.model

public class CreateConfigurationProfileResponse private constructor(builder: Builder) {
    val applicationId: String? = builder.applicationId
    val description: String? = builder.description
    val id: String? = builder.id
    val kmsKeyArn: String? = builder.kmsKeyArn
    val kmsKeyIdentifier: String? = builder.kmsKeyIdentifier
    val locationUri: String? = builder.locationUri
    val name: String? = builder.name
    val retrievalRoleArn: String? = builder.retrievalRoleArn
    val type: String? = builder.type
    val validators: List<Validator>? = builder.validators

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateConfigurationProfileResponse = Builder().apply(block).build()
    }

    /**
     * Both kmsKeyArn and kmsKeyIdentifier take part, so two responses that differ only in one of
     * them are unequal.
     */
    private fun fields() = listOf<Any?>(applicationId, description, id, kmsKeyArn,
        kmsKeyIdentifier, locationUri, name, retrievalRoleArn, type, validators)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is CreateConfigurationProfileResponse && fields() == other.fields()

    override fun toString(): String =
        "CreateConfigurationProfileResponse(applicationId=$applicationId, " +
        "description=$description, id=$id, kmsKeyArn=$kmsKeyArn, " +
        "kmsKeyIdentifier=$kmsKeyIdentifier, locationUri=$locationUri, name=$name, " +
        "retrievalRoleArn=$retrievalRoleArn, type=$type, validators=$validators)"

    /**
     * The validators list reference passes unchanged into the new instance, so both instances see
     * the same list.
     */
    fun copy(block: Builder.() -> Unit = {}): CreateConfigurationProfileResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var applicationId: String? = null,
        var description: String? = null,
        var id: String? = null,
        var kmsKeyArn: String? = null,
        var kmsKeyIdentifier: String? = null,
        var locationUri: String? = null,
        var name: String? = null,
        var retrievalRoleArn: String? = null,
        var type: String? = null,
        var validators: List<Validator>? = null,
    ) {
        // Positional arguments must follow the primary constructor order. Swapping x.kmsKeyArn and
        // x.kmsKeyIdentifier would compile yet cross their values on every copy.
        @PublishedApi internal constructor(x: CreateConfigurationProfileResponse) : this(x.applicationId,
            x.description, x.id, x.kmsKeyArn, x.kmsKeyIdentifier, x.locationUri, x.name, x.retrievalRoleArn, x.type,
            x.validators)

        @PublishedApi internal fun build(): CreateConfigurationProfileResponse = CreateConfigurationProfileResponse(this)

        // Returns this builder as is; no field is adjusted before build.
        internal fun correctErrors(): Builder = this
    }
}
