/*
 * Holds the result of an UpdateDeploymentStrategy call as an immutable value built from a mutable
 * Builder. The companion invoke creates an empty Builder, runs the caller's block on it and
 * builds. copy does the same from a Builder seeded with this instance's values, so members the
 * block does not set keep their old values. equals and hashCode both go through one ordered fields
 * list, so the two stay consistent. The three numeric members are non-nullable and default to zero
 * in the Builder, so an unset value and an explicit zero cannot be told apart.
 */
package aws.sdk.kotlin.services.appconfig.model

public class UpdateDeploymentStrategyResponse private constructor(builder: Builder) {
    val deploymentDurationInMinutes: Int = builder.deploymentDurationInMinutes
    val description: String? = builder.description
    val finalBakeTimeInMinutes: Int = builder.finalBakeTimeInMinutes
    /**
     * Compared through Float.equals inside the fields list, so NaN equals NaN while 0.0f and -0.0f
     * are unequal.
     */
    val growthFactor: Float = builder.growthFactor
    val growthType: GrowthType? = builder.growthType
    val id: String? = builder.id
    val name: String? = builder.name
    val replicateTo: ReplicateTo? = builder.replicateTo

    companion object {
        operator fun invoke(block: Builder.() -> Unit): UpdateDeploymentStrategyResponse = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(deploymentDurationInMinutes, description,
        finalBakeTimeInMinutes, growthFactor, growthType, id, name, replicateTo)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is UpdateDeploymentStrategyResponse && fields() == other.fields()

    override fun toString(): String =
        "UpdateDeploymentStrategyResponse(" +
        "deploymentDurationInMinutes=$deploymentDurationInMinutes, description=$description, " +
        "finalBakeTimeInMinutes=$finalBakeTimeInMinutes, growthFactor=$growthFactor, " +
        "growthType=$growthType, id=$id, name=$name, replicateTo=$replicateTo)"

    fun copy(block: Builder.() -> Unit = {}): UpdateDeploymentStrategyResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var deploymentDurationInMinutes: Int = 0,
        var description: String? = null,
        var finalBakeTimeInMinutes: Int = 0,
        var growthFactor: Float = 0f,
        var growthType: GrowthType? = null,
        var id: String? = null,
        var name: String? = null,
        var replicateTo: ReplicateTo? = null,
    ) {
        @PublishedApi internal constructor(x: UpdateDeploymentStrategyResponse) : this(x.deploymentDurationInMinutes,
            x.description, x.finalBakeTimeInMinutes, x.growthFactor, x.growthType, x.id, x.name, x.replicateTo)

        @PublishedApi internal fun build(): UpdateDeploymentStrategyResponse = UpdateDeploymentStrategyResponse(this)

        // Returns the builder unchanged; no member is checked at build time, so there is nothing
        // to fill first.
        internal fun correctErrors(): Builder = this
    }
}
