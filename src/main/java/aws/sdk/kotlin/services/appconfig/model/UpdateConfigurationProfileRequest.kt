/*
 * Carries the inputs for updating a configuration profile as an immutable value built through its
 * nested Builder. All seven members are nullable, so build checks nothing and members left unset
 * stay null. invoke starts from an empty Builder and copy from one holding this instance's values.
 * equals, hashCode and toString all read the same seven members.
 */
package aws.sdk.kotlin.services.appconfig.model

public class UpdateConfigurationProfileRequest private constructor(builder: Builder) {
    val applicationId: String? = builder.applicationId
    val configurationProfileId: String? = builder.configurationProfileId
    val description: String? = builder.description
    val kmsKeyIdentifier: String? = builder.kmsKeyIdentifier
    val name: String? = builder.name
    val retrievalRoleArn: String? = builder.retrievalRoleArn
    /**
     * Held by reference from the builder; equality compares the lists element by element through
     * List.equals.
     */
    val validators: List<Validator>? = builder.validators

    companion object {
        operator fun invoke(block: Builder.() -> Unit): UpdateConfigurationProfileRequest = Builder().apply(block).build()
    }

    /**
     * The order matches the property declarations and determines the hashCode; a member missing
     * here would be ignored by equals.
     */
    private fun fields() = listOf<Any?>(applicationId, configurationProfileId, description,
        kmsKeyIdentifier, name, retrievalRoleArn, validators)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is UpdateConfigurationProfileRequest && fields() == other.fields()

    override fun toString(): String =
        "UpdateConfigurationProfileRequest(applicationId=$applicationId, " +
        "configurationProfileId=$configurationProfileId, description=$description, " +
        "kmsKeyIdentifier=$kmsKeyIdentifier, name=$name, retrievalRoleArn=$retrievalRoleArn, " +
        "validators=$validators)"

    fun copy(block: Builder.() -> Unit = {}): UpdateConfigurationProfileRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var applicationId: String? = null,
        var configurationProfileId: String? = null,
        var description: String? = null,
        var kmsKeyIdentifier: String? = null,
        var name: String? = null,
        var retrievalRoleArn: String? = null,
        var validators: List<Validator>? = null,
    ) {
        // Passes members by position. Six of them are String?, so their order must track the
        // primary constructor, or values land in the wrong field without a compile error.
        @PublishedApi internal constructor(x: UpdateConfigurationProfileRequest) : this(x.applicationId,
            x.configurationProfileId, x.description, x.kmsKeyIdentifier, x.name, x.retrievalRoleArn, x.validators)

        @PublishedApi internal fun build(): UpdateConfigurationProfileRequest = UpdateConfigurationProfileRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
