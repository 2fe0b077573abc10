/*
 * Immutable request naming an application, an environment and a deployment number, made from a
 * Builder whose fields the constructor reads once. The companion invoke and copy both end in
 * Builder.build. Equality, hashing and toString all cover the same three fields.
 */
package aws.sdk.kotlin.services.appconfig.model

public class GetDeploymentRequest private constructor(builder: Builder) {
    val applicationId: String? = builder.applicationId
    /**
     * This is nullable, unlike the response's deploymentNumber, so an unset number stays null
     * instead of reading as 0.
     */
    val deploymentNumber: Int? = builder.deploymentNumber
    val environmentId: String? = builder.environmentId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetDeploymentRequest = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(applicationId, deploymentNumber, environmentId)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is GetDeploymentRequest && fields() == other.fields()

    override fun toString(): String =
        "GetDeploymentRequest(applicationId=$applicationId, deploymentNumber=$deploymentNumber, " +
        "environmentId=$environmentId)"

    /**
     * Seeds a Builder with this object's values, so the default empty block yields an equal
     * instance.
     */
    fun copy(block: Builder.() -> Unit = {}): GetDeploymentRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var applicationId: String? = null,
        var deploymentNumber: Int? = null,
        var environmentId: String? = null,
    ) {
        @PublishedApi internal constructor(x: GetDeploymentRequest) : this(x.applicationId, x.deploymentNumber,
            x.environmentId)

        @PublishedApi internal fun build(): GetDeploymentRequest = GetDeploymentRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
