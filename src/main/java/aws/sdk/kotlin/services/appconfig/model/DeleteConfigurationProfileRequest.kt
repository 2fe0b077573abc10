/*
 * Models the input of a configuration profile delete call: two optional identifiers plus an
 * optional DeletionProtectionCheck, none of them checked here. Instances come from a Builder via
 * invoke or copy, and each property is read from the Builder once at construction, so later
 * Builder changes do not reach a built instance.
 */
package aws.sdk.kotlin.services.appconfig.model

public class DeleteConfigurationProfileRequest private constructor(builder: Builder) {
    val applicationId: String? = builder.applicationId
    val configurationProfileId: String? = builder.configurationProfileId
    val deletionProtectionCheck: DeletionProtectionCheck? = builder.deletionProtectionCheck

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteConfigurationProfileRequest = Builder().apply(block).build()
    }

    /**
     * equals and hashCode compare this list entry by entry. deletionProtectionCheck uses the
     * sealed type's own equality, so the Apply object matches only itself.
     */
    private fun fields() = listOf<Any?>(applicationId, configurationProfileId,
        deletionProtectionCheck)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is DeleteConfigurationProfileRequest && fields() == other.fields()

    override fun toString(): String =
        "DeleteConfigurationProfileRequest(applicationId=$applicationId, " +
        "configurationProfileId=$configurationProfileId, " +
        "deletionProtectionCheck=$deletionProtectionCheck)"

    fun copy(block: Builder.() -> Unit = {}): DeleteConfigurationProfileRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var applicationId: String? = null,
        var configurationProfileId: String? = null,
        var deletionProtectionCheck: DeletionProtectionCheck? = null,
    ) {
        // Carries over all three properties, so copy { deletionProtectionCheck =
        // DeletionProtectionCheck.Bypass } keeps both identifiers.
        @PublishedApi internal constructor(x: DeleteConfigurationProfileRequest) : this(x.applicationId,
            x.configurationProfileId, x.deletionProtectionCheck)

        @PublishedApi internal fun build(): DeleteConfigurationProfileRequest = DeleteConfigurationProfileRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
