/*
 * Carries the inputs for starting a deployment as an immutable value built only through its nested
 * Builder. Every member is nullable, so build checks nothing and an empty block yields an all-null
 * request. invoke starts from a fresh Builder, while copy seeds one from this instance through the
 * secondary constructor before applying the block. equals, hashCode and toString all read the same
 * ten members.
 */
package aws.sdk.kotlin.services.appconfig.model

public class StartDeploymentRequest private constructor(builder: Builder) {
    val applicationId: String? = builder.applicationId
    val configurationProfileId: String? = builder.configurationProfileId
    val configurationVersion: String? = builder.configurationVersion
    val deploymentStrategyId: String? = builder.deploymentStrategyId
    val description: String? = builder.description
    /**
     * The map is taken from the builder by reference, so a caller that later mutates a mutable map
     * it passed in changes what this request reports.
     */
    val dynamicExtensionParameters: Map<String, String>? = builder.dynamicExtensionParameters
    val environmentId: String? = builder.environmentId
    val kmsKeyIdentifier: String? = builder.kmsKeyIdentifier
    /**
     * A boxed Int, so null means unset and stays distinct from 0.
     */
    val latestDeploymentNumber: Int? = builder.latestDeploymentNumber
    val tags: Map<String, String>? = builder.tags

    companion object {
        operator fun invoke(block: Builder.() -> Unit): StartDeploymentRequest = Builder().apply(block).build()
    }

    /**
     * This order drives hashCode, so reordering changes hash values but not whether two requests
     * are equal.
     */
    private fun fields() = listOf<Any?>(applicationId, configurationProfileId,
        configurationVersion, deploymentStrategyId, description, dynamicExtensionParameters,
        environmentId, kmsKeyIdentifier, latestDeploymentNumber, tags)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is StartDeploymentRequest && fields() == other.fields()

    override fun toString(): String =
        "StartDeploymentRequest(applicationId=$applicationId, " +
        "configurationProfileId=$configurationProfileId, " +
        "configurationVersion=$configurationVersion, " +
        "deploymentStrategyId=$deploymentStrategyId, description=$description, " +
        "dynamicExtensionParameters=$dynamicExtensionParameters, environmentId=$environmentId, " +
        "kmsKeyIdentifier=$kmsKeyIdentifier, latestDeploymentNumber=$latestDeploymentNumber, " +
        "tags=$tags)"

    fun copy(block: Builder.() -> Unit = {}): StartDeploymentRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var applicationId: String? = null,
        var configurationProfileId: String? = null,
        var configurationVersion: String? = null,
        var deploymentStrategyId: String? = null,
        var description: String? = null,
        var dynamicExtensionParameters: Map<String, String>? = null,
        var environmentId: String? = null,
        var kmsKeyIdentifier: String? = null,
        var latestDeploymentNumber: Int? = null,
        var tags: Map<String, String>? = null,
    ) {
        // Arguments must stay in the primary constructor's order, because several neighbours share
        // the String? type and a swap would still compile.
        @PublishedApi internal constructor(x: StartDeploymentRequest) : this(x.applicationId, x.configurationProfileId,
            x.configurationVersion, x.deploymentStrategyId, x.description, x.dynamicExtensionParameters,
            x.environmentId, x.kmsKeyIdentifier, x.latestDeploymentNumber, x.tags)

        @PublishedApi internal fun build(): StartDeploymentRequest = StartDeploymentRequest(this)

        // Returns this builder unchanged, since no member is required.
        internal fun correctErrors(): Builder = this
    }
}
