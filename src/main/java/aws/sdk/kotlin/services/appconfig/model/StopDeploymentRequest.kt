/*
 * Carries the inputs for stopping a deployment as an immutable value built through its nested
 * Builder, with every member nullable so build performs no checks. invoke and copy both end in
 * build, and equals and hashCode compare the four members as one list.
 */
package aws.sdk.kotlin.services.appconfig.model

public class StopDeploymentRequest private constructor(builder: Builder) {
    /**
     * A boxed Boolean with three states: null when unset, true and false.
     */
    val allowRevert: Boolean? = builder.allowRevert
    val applicationId: String? = builder.applicationId
    /**
     * Nullable here, unlike the zero-defaulted deploymentNumber in the deployment responses.
     */
    val deploymentNumber: Int? = builder.deploymentNumber
    val environmentId: String? = builder.environmentId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): StopDeploymentRequest = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(allowRevert, applicationId, deploymentNumber, environmentId)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is StopDeploymentRequest && fields() == other.fields()

    override fun toString(): String =
        "StopDeploymentRequest(allowRevert=$allowRevert, applicationId=$applicationId, " +
        "deploymentNumber=$deploymentNumber, environmentId=$environmentId)"

    fun copy(block: Builder.() -> Unit = {}): StopDeploymentRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var allowRevert: Boolean? = null,
        var applicationId: String? = null,
        var deploymentNumber: Int? = null,
        var environmentId: String? = null,
    ) {
        // Rebuilds a Builder from an existing request so copy changes only what its block touches.
        @PublishedApi internal constructor(x: StopDeploymentRequest) : this(x.allowRevert, x.applicationId,
            x.deploymentNumber, x.environmentId)

        @PublishedApi internal fun build(): StopDeploymentRequest = StopDeploymentRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
