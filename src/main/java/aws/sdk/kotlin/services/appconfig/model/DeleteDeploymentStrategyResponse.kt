/*
 * Represents the empty result of a deployment strategy delete call. It carries no properties, so
 * every built instance is interchangeable with any other.
 */
package aws.sdk.kotlin.services.appconfig.model

public class DeleteDeploymentStrategyResponse private constructor(builder: Builder) {
    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteDeploymentStrategyResponse = Builder().apply(block).build()
    }

    override fun hashCode(): Int = this::class.hashCode()

    /**
     * Compares by class rather than identity, so two separately built instances are equal. The
     * shared class hash keeps hashCode consistent with that.
     */
    override fun equals(other: Any?): Boolean = this === other || other != null && this::class == other::class

    override fun toString(): String = "DeleteDeploymentStrategyResponse()"

    fun copy(block: Builder.() -> Unit = {}): DeleteDeploymentStrategyResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor() {
        @PublishedApi internal constructor(x: DeleteDeploymentStrategyResponse) : this()

        @PublishedApi internal fun build(): DeleteDeploymentStrategyResponse = DeleteDeploymentStrategyResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
