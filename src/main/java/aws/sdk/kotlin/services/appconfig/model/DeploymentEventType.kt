/*
 * Maps the seven wire strings of a deployment event type to singleton objects, with SdkUnknown
 * carrying any other string so an unlisted value still parses. fromValue reads from the wire, and
 * value gives the string back. toString gives the Kotlin name instead, and values() lists only the
 * seven known objects.
 */
package aws.sdk.kotlin.services.appconfig.model

/** Known DeploymentEventType values; SdkUnknown carries any other wire string. */
public sealed class DeploymentEventType {
    public abstract val value: String

    public object BakeTimeStarted : DeploymentEventType() {
        override val value: String = "BAKE_TIME_STARTED"
        override fun toString(): String = "BakeTimeStarted"
    }

    public object DeploymentCompleted : DeploymentEventType() {
        override val value: String = "DEPLOYMENT_COMPLETED"
        override fun toString(): String = "DeploymentCompleted"
    }

    public object DeploymentStarted : DeploymentEventType() {
        override val value: String = "DEPLOYMENT_STARTED"
        override fun toString(): String = "DeploymentStarted"
    }

    public object PercentageUpdated : DeploymentEventType() {
        override val value: String = "PERCENTAGE_UPDATED"
        override fun toString(): String = "PercentageUpdated"
    }

    public object RevertCompleted : DeploymentEventType() {
        override val value: String = "REVERT_COMPLETED"
        override fun toString(): String = "RevertCompleted"
    }

    public object RollbackCompleted : DeploymentEventType() {
        override val value: String = "ROLLBACK_COMPLETED"
        override fun toString(): String = "RollbackCompleted"
    }

    public object RollbackStarted : DeploymentEventType() {
        override val value: String = "ROLLBACK_STARTED"
        override fun toString(): String = "RollbackStarted"
    }

    /**
     * Equality uses only value, so two SdkUnknown instances with the same string are equal. A
     * hand-built SdkUnknown("DEPLOYMENT_STARTED") does not equal DeploymentStarted, because that
     * object keeps identity equality.
     */
    public data class SdkUnknown(override val value: String) : DeploymentEventType() {
        override fun toString(): String = "SdkUnknown($value)"
        override fun hashCode(): Int = value.hashCode()
        override fun equals(other: Any?): Boolean = other is DeploymentEventType.SdkUnknown && value == other.value
    }

    public companion object {
        /**
         * Listed in the order the objects are declared. A new known type must be added both here
         * and in fromValue, or values() and parsing drift apart.
         */
        private val values: List<DeploymentEventType> = listOf(BakeTimeStarted, DeploymentCompleted, DeploymentStarted, PercentageUpdated, RevertCompleted, RollbackCompleted, RollbackStarted)

        /** Exact, case-sensitive match on the wire value. */
        public fun fromValue(value: String): DeploymentEventType = when (value) {
            "BAKE_TIME_STARTED" -> BakeTimeStarted
            "DEPLOYMENT_COMPLETED" -> DeploymentCompleted
            "DEPLOYMENT_STARTED" -> DeploymentStarted
            "PERCENTAGE_UPDATED" -> PercentageUpdated
            "REVERT_COMPLETED" -> RevertCompleted
            "ROLLBACK_COMPLETED" -> RollbackCompleted
            "ROLLBACK_STARTED" -> RollbackStarted
            else -> SdkUnknown(value)
        }

        public fun values(): List<DeploymentEventType> = values
    }
}
