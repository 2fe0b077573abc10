/*
 * Models the input of a deployment strategy delete call as an immutable value holding one optional
 * identifier. It is built by running a lambda on a Builder through the companion invoke or through
 * copy.
 */
package aws.sdk.kotlin.services.appconfig.model

public class DeleteDeploymentStrategyRequest private constructor(builder: Builder) {
    val deploymentStrategyId: String? = builder.deploymentStrategyId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteDeploymentStrategyRequest = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(deploymentStrategyId)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is DeleteDeploymentStrategyRequest && fields() == other.fields()

    /**
     * Prints the value with no redaction. An unset identifier shows as deploymentStrategyId=null,
     * because string templates render null as the text null.
     */
    override fun toString(): String = "DeleteDeploymentStrategyRequest(deploymentStrategyId=$deploymentStrategyId)"

    fun copy(block: Builder.() -> Unit = {}): DeleteDeploymentStrategyRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var deploymentStrategyId: String? = null,
    ) {
        @PublishedApi internal constructor(x: DeleteDeploymentStrategyRequest) : this(x.deploymentStrategyId)

        @PublishedApi internal fun build(): DeleteDeploymentStrategyRequest = DeleteDeploymentStrategyRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
