/*
 * Carries the inputs for creating a deployment strategy as an immutable value built from a builder
 * block. The numeric fields are nullable here, so an unset duration, bake time or growth factor
 * stays null rather than becoming 0. Equality, hashing and toString read all eight fields through
 * the same property set. copy seeds a builder from an existing request.
 */
package aws.sdk.kotlin.services.appconfig.model

public class CreateDeploymentStrategyRequest private constructor(builder: Builder) {
    val deploymentDurationInMinutes: Int? = builder.deploymentDurationInMinutes
    val description: String? = builder.description
    val finalBakeTimeInMinutes: Int? = builder.finalBakeTimeInMinutes
    /**
     * Kept as a boxed Float in comparisons, so equality follows Float.equals: NaN equals NaN, but
     * 0.0f and -0.0f count as different.
     */
    val growthFactor: Float? = builder.growthFactor
    val growthType: GrowthType? = builder.growthType
    val name: String? = builder.name
    val replicateTo: ReplicateTo? = builder.replicateTo
    val tags: Map<String, String>? = builder.tags

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateDeploymentStrategyRequest = Builder().apply(block).build()
    }

    /**
     * The numbers are compared as boxed values, so 5 and null differ; growthType compares with
     * GrowthType's own equals.
     */
    private fun fields() = listOf<Any?>(deploymentDurationInMinutes, description,
        finalBakeTimeInMinutes, growthFactor, growthType, name, replicateTo, tags)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is CreateDeploymentStrategyRequest && fields() == other.fields()

    override fun toString(): String =
        "CreateDeploymentStrategyRequest(" +
        "deploymentDurationInMinutes=$deploymentDurationInMinutes, description=$description, " +
        "finalBakeTimeInMinutes=$finalBakeTimeInMinutes, growthFactor=$growthFactor, " +
        "growthType=$growthType, name=$name, replicateTo=$replicateTo, tags=$tags)"

    /**
     * Because the Builder copies the nullable Int and Float fields, a field the block does not set
     * keeps its value, and that includes a null.
     */
    fun copy(block: Builder.() -> Unit = {}): CreateDeploymentStrategyRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var deploymentDurationInMinutes: Int? = null,
        var description: String? = null,
        var finalBakeTimeInMinutes: Int? = null,
        var growthFactor: Float? = null,
        var growthType: GrowthType? = null,
        var name: String? = null,
        var replicateTo: ReplicateTo? = null,
        var tags: Map<String, String>? = null,
    ) {
        // Parameter order matters: deploymentDurationInMinutes and finalBakeTimeInMinutes are both
        // Int?, so swapping them would compile and silently exchange the two durations.
        @PublishedApi internal constructor(x: CreateDeploymentStrategyRequest) : this(x.deploymentDurationInMinutes,
            x.description, x.finalBakeTimeInMinutes, x.growthFactor, x.growthType, x.name, x.replicateTo, x.tags)

        @PublishedApi internal fun build(): CreateDeploymentStrategyRequest = CreateDeploymentStrategyRequest(this)

        // Returns the builder unchanged; nulls are passed through to build.
        internal fun correctErrors(): Builder = this
    }
}
