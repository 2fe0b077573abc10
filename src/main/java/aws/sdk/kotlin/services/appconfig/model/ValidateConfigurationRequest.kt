/*
 * Carries the three identifiers of a ValidateConfiguration call as an immutable value assembled
 * through a mutable Builder. The companion invoke builds from an empty Builder and copy from one
 * seeded with this request, each after running the caller's block. No member is checked at build
 * time, so a request with all three null builds without error. equals and hashCode both compare
 * the same three-element list.
 */
package aws.sdk.kotlin.services.appconfig.model

public class ValidateConfigurationRequest private constructor(builder: Builder) {
    val applicationId: String? = builder.applicationId
    val configurationProfileId: String? = builder.configurationProfileId
    val configurationVersion: String? = builder.configurationVersion

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ValidateConfigurationRequest = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(applicationId, configurationProfileId, configurationVersion)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is ValidateConfigurationRequest && fields() == other.fields()

    override fun toString(): String =
        "ValidateConfigurationRequest(applicationId=$applicationId, " +
        "configurationProfileId=$configurationProfileId, " +
        "configurationVersion=$configurationVersion)"

    /**
     * Example: copy { configurationVersion = "2" } keeps applicationId and configurationProfileId
     * and replaces only the version.
     */
    fun copy(block: Builder.() -> Unit = {}): ValidateConfigurationRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var applicationId: String? = null,
        var configurationProfileId: String? = null,
        var configurationVersion: String? = null,
    ) {
        @PublishedApi internal constructor(x: ValidateConfigurationRequest) : this(x.applicationId,
            x.configurationProfileId, x.configurationVersion)

        @PublishedApi internal fun build(): ValidateConfigurationRequest = ValidateConfigurationRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
