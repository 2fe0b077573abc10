/*
 * Holds the state of a started deployment as an immutable value built through its nested Builder.
 * Numeric members are non-null primitives that default to zero in the Builder, while strings,
 * lists, timestamps and enums stay nullable. invoke builds from a fresh Builder and copy builds
 * from one seeded with this instance's values, so copy with an empty block yields an equal object.
 * equals and hashCode share one ordered field list, and toString prints every member.
 */
package aws.sdk.kotlin.services.appconfig.model

public class StartDeploymentResponse private constructor(builder: Builder) {
    val applicationId: String? = builder.applicationId
    val appliedExtensions: List<AppliedExtension>? = builder.appliedExtensions
    val completedAt: java.time.Instant? = builder.completedAt
    val configurationLocationUri: String? = builder.configurationLocationUri
    val configurationName: String? = builder.configurationName
    val configurationProfileId: String? = builder.configurationProfileId
    val configurationVersion: String? = builder.configurationVersion
    /**
     * Defaults to 0 when never set, so an absent duration and a real zero-minute one build equal
     * responses.
     */
    val deploymentDurationInMinutes: Int = builder.deploymentDurationInMinutes
    val deploymentNumber: Int = builder.deploymentNumber
    val deploymentStrategyId: String? = builder.deploymentStrategyId
    val description: String? = builder.description
    val environmentId: String? = builder.environmentId
    val eventLog: List<DeploymentEvent>? = builder.eventLog
    val finalBakeTimeInMinutes: Int = builder.finalBakeTimeInMinutes
    /**
     * Defaults to 0f. Because fields() boxes floats, equality follows Float.equals, so NaN equals
     * NaN while 0.0f and -0.0f differ.
     */
    val growthFactor: Float = builder.growthFactor
    val growthType: GrowthType? = builder.growthType
    val kmsKeyArn: String? = builder.kmsKeyArn
    val kmsKeyIdentifier: String? = builder.kmsKeyIdentifier
    val percentageComplete: Float = builder.percentageComplete
    /**
     * java.time.Instant is immutable, so a copy and its source can share the same object.
     */
    val startedAt: java.time.Instant? = builder.startedAt
    val state: DeploymentState? = builder.state
    val versionLabel: String? = builder.versionLabel

    companion object {
        operator fun invoke(block: Builder.() -> Unit): StartDeploymentResponse = Builder().apply(block).build()
    }

    /**
     * Twenty-two entries, one per member; a member added to the class but left out here would be
     * ignored by equals and hashCode.
     */
    private fun fields() = listOf<Any?>(applicationId, appliedExtensions, completedAt,
        configurationLocationUri, configurationName, configurationProfileId, configurationVersion,
        deploymentDurationInMinutes, deploymentNumber, deploymentStrategyId, description,
        environmentId, eventLog, finalBakeTimeInMinutes, growthFactor, growthType, kmsKeyArn,
        kmsKeyIdentifier, percentageComplete, startedAt, state, versionLabel)
    override fun hashCode(): Int = fields().hashCode()
    /**
     * The identity check returns early without building any lists; otherwise both field lists are
     * built and compared element by element.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is StartDeploymentResponse && fields() == other.fields()

    override fun toString(): String =
        "StartDeploymentResponse(applicationId=$applicationId, " +
        "appliedExtensions=$appliedExtensions, completedAt=$completedAt, " +
        "configurationLocationUri=$configurationLocationUri, " +
        "configurationName=$configurationName, configurationProfileId=$configurationProfileId, " +
        "configurationVersion=$configurationVersion, " +
        "deploymentDurationInMinutes=$deploymentDurationInMinutes, " +
        "deploymentNumber=$deploymentNumber, deploymentStrategyId=$deploymentStrategyId, " +
        "description=$description, environmentId=$environmentId, eventLog=$eventLog, " +
        "finalBakeTimeInMinutes=$finalBakeTimeInMinutes, growthFactor=$growthFactor, " +
        "growthType=$growthType, kmsKeyArn=$kmsKeyArn, kmsKeyIdentifier=$kmsKeyIdentifier, " +
        "percentageComplete=$percentageComplete, startedAt=$startedAt, state=$state, " +
        "versionLabel=$versionLabel)"

    /**
     * Lists such as eventLog pass to the new Builder by reference, so the copy shares them with
     * this instance.
     */
    fun copy(block: Builder.() -> Unit = {}): StartDeploymentResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var applicationId: String? = null,
        var appliedExtensions: List<AppliedExtension>? = null,
        var completedAt: java.time.Instant? = null,
        var configurationLocationUri: String? = null,
        var configurationName: String? = null,
        var configurationProfileId: String? = null,
        var configurationVersion: String? = null,
        var deploymentDurationInMinutes: Int = 0,
        var deploymentNumber: Int = 0,
        var deploymentStrategyId: String? = null,
        var description: String? = null,
        var environmentId: String? = null,
        var eventLog: List<DeploymentEvent>? = null,
        var finalBakeTimeInMinutes: Int = 0,
        var growthFactor: Float = 0f,
        var growthType: GrowthType? = null,
        var kmsKeyArn: String? = null,
        var kmsKeyIdentifier: String? = null,
        var percentageComplete: Float = 0f,
        var startedAt: java.time.Instant? = null,
        var state: DeploymentState? = null,
        var versionLabel: String? = null,
    ) {
        // Argument order must match the primary constructor exactly. deploymentDurationInMinutes,
        // deploymentNumber and finalBakeTimeInMinutes are all Int, so swapping two of them would
        // compile and silently misplace values.
        @PublishedApi internal constructor(x: StartDeploymentResponse) : this(x.applicationId, x.appliedExtensions,
            x.completedAt, x.configurationLocationUri, x.configurationName, x.configurationProfileId,
            x.configurationVersion, x.deploymentDurationInMinutes, x.deploymentNumber, x.deploymentStrategyId,
            x.description, x.environmentId, x.eventLog, x.finalBakeTimeInMinutes, x.growthFactor, x.growthType,
            x.kmsKeyArn, x.kmsKeyIdentifier, x.percentageComplete, x.startedAt, x.state, x.versionLabel)

        @PublishedApi internal fun build(): StartDeploymentResponse = StartDeploymentResponse(this)

        // Returns this builder unchanged; the zero defaults already keep every non-null member
        // filled.
        internal fun correctErrors(): Builder = this
    }
}
