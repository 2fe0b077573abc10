/*
 * Maps the seven wire strings of a deployment's state to singleton objects, with SdkUnknown
 * preserving any unrecognized string. fromValue parses and value returns the wire text. toString
 * returns the Kotlin name instead, such as RolledBack for ROLLED_BACK.
 */
package aws.sdk.kotlin.services.appconfig.model

/** Known DeploymentState values; SdkUnknown carries any other wire string. */
public sealed class DeploymentState {
    public abstract val value: String

    public object Baking : DeploymentState() {
        override val value: String = "BAKING"
        override fun toString(): String = "Baking"
    }

    public object Complete : DeploymentState() {
        override val value: String = "COMPLETE"
        override fun toString(): String = "Complete"
    }

    public object Deploying : DeploymentState() {
        override val value: String = "DEPLOYING"
        override fun toString(): String = "Deploying"
    }

    public object Reverted : DeploymentState() {
        override val value: String = "REVERTED"
        override fun toString(): String = "Reverted"
    }

    public object RolledBack : DeploymentState() {
        override val value: String = "ROLLED_BACK"
        override fun toString(): String = "RolledBack"
    }

    public object RollingBack : DeploymentState() {
        override val value: String = "ROLLING_BACK"
        override fun toString(): String = "RollingBack"
    }

    public object Validating : DeploymentState() {
        override val value: String = "VALIDATING"
        override fun toString(): String = "Validating"
    }

    /**
     * Compared by value alone, so a manually built SdkUnknown("BAKING") is not equal to Baking.
     * Parse through fromValue to get the known object.
     */
    public data class SdkUnknown(override val value: String) : DeploymentState() {
        override fun toString(): String = "SdkUnknown($value)"
        override fun hashCode(): Int = value.hashCode()
        override fun equals(other: Any?): Boolean = other is DeploymentState.SdkUnknown && value == other.value
    }

    public companion object {
        /**
         * Holds the known states only, with no SdkUnknown. Each call to values() returns this same
         * list instance.
         */
        private val values: List<DeploymentState> = listOf(Baking, Complete, Deploying, Reverted, RolledBack, RollingBack, Validating)

        /** Exact, case-sensitive match on the wire value. */
        public fun fromValue(value: String): DeploymentState = when (value) {
            "BAKING" -> Baking
            "COMPLETE" -> Complete
            "DEPLOYING" -> Deploying
            "REVERTED" -> Reverted
            "ROLLED_BACK" -> RolledBack
            "ROLLING_BACK" -> RollingBack
            "VALIDATING" -> Validating
            else -> SdkUnknown(value)
        }

        public fun values(): List<DeploymentState> = values
    }
}
