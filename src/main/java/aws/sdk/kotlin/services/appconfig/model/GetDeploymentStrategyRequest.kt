/*
 * Immutable request carrying one deployment strategy id, built from a Builder through invoke or
 * copy. Its equality and hash come from a one-element list, so two requests match exactly when
 * their ids are equal, including when both are null.
 */
package aws.sdk.kotlin.services.appconfig.model

public class GetDeploymentStrategyRequest private constructor(builder: Builder) {
    val deploymentStrategyId: String? = builder.deploymentStrategyId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetDeploymentStrategyRequest = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(deploymentStrategyId)
    /**
     * For a null id, the hash is 31 * 1 + 0 = 31.
     */
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is GetDeploymentStrategyRequest && fields() == other.fields()

    override fun toString(): String = "GetDeploymentStrategyRequest(deploymentStrategyId=$deploymentStrategyId)"

    fun copy(block: Builder.() -> Unit = {}): GetDeploymentStrategyRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var deploymentStrategyId: String? = null,
    ) {
        // Lets copy start from the current id, so the block only has to change what differs.
        @PublishedApi internal constructor(x: GetDeploymentStrategyRequest) : this(x.deploymentStrategyId)

        @PublishedApi internal fun build(): GetDeploymentStrategyRequest = GetDeploymentStrategyRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
