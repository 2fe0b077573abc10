/*
 * Carries the changes for updating a deployment strategy as an immutable value built through its
 * nested Builder. Its numeric members are nullable, so a request can leave any of them unset
 * instead of sending zero. invoke and copy both end in build, which checks nothing. Equality and
 * hashing share one six-member list.
 */
package aws.sdk.kotlin.services.appconfig.model

public class UpdateDeploymentStrategyRequest private constructor(builder: Builder) {
    /**
     * Null means not set; the deployment responses use a non-null Int defaulting to 0 for the same
     * name.
     */
    val deploymentDurationInMinutes: Int? = builder.deploymentDurationInMinutes
    val deploymentStrategyId: String? = builder.deploymentStrategyId
    val description: String? = builder.description
    val finalBakeTimeInMinutes: Int? = builder.finalBakeTimeInMinutes
    /**
     * A boxed Float?, so equality inside fields() follows Float.equals: NaN equals NaN, and 0.0f
     * differs from -0.0f.
     */
    val growthFactor: Float? = builder.growthFactor
    val growthType: GrowthType? = builder.growthType

    companion object {
        operator fun invoke(block: Builder.() -> Unit): UpdateDeploymentStrategyRequest = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(deploymentDurationInMinutes, deploymentStrategyId,
        description, finalBakeTimeInMinutes, growthFactor, growthType)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is UpdateDeploymentStrategyRequest && fields() == other.fields()

    override fun toString(): String =
        "UpdateDeploymentStrategyRequest(" +
        "deploymentDurationInMinutes=$deploymentDurationInMinutes, " +
        "deploymentStrategyId=$deploymentStrategyId, description=$description, " +
        "finalBakeTimeInMinutes=$finalBakeTimeInMinutes, growthFactor=$growthFactor, " +
        "growthType=$growthType)"

    fun copy(block: Builder.() -> Unit = {}): UpdateDeploymentStrategyRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var deploymentDurationInMinutes: Int? = null,
        var deploymentStrategyId: String? = null,
        var description: String? = null,
        var finalBakeTimeInMinutes: Int? = null,
        var growthFactor: Float? = null,
        var growthType: GrowthType? = null,
    ) {
        // Arguments go by position, and deploymentDurationInMinutes and finalBakeTimeInMinutes are
        // both Int?, so swapping them would compile and misplace values.
        @PublishedApi internal constructor(x: UpdateDeploymentStrategyRequest) : this(x.deploymentDurationInMinutes,
            x.deploymentStrategyId, x.description, x.finalBakeTimeInMinutes, x.growthFactor, x.growthType)

        @PublishedApi internal fun build(): UpdateDeploymentStrategyRequest = UpdateDeploymentStrategyRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
