/*
 * Maps the five wire strings of an environment's state to singleton objects, with SdkUnknown
 * keeping any other string. Parsing goes through fromValue and writing through value. toString
 * yields the Kotlin name rather than the wire text.
 */
package aws.sdk.kotlin.services.appconfig.model

/** Known EnvironmentState values; SdkUnknown carries any other wire string. */
public sealed class EnvironmentState {
    public abstract val value: String

    public object Deploying : EnvironmentState() {
        override val value: String = "DEPLOYING"
        override fun toString(): String = "Deploying"
    }

    public object ReadyForDeployment : EnvironmentState() {
        override val value: String = "READY_FOR_DEPLOYMENT"
        override fun toString(): String = "ReadyForDeployment"
    }

    public object Reverted : EnvironmentState() {
        override val value: String = "REVERTED"
        override fun toString(): String = "Reverted"
    }

    public object RolledBack : EnvironmentState() {
        override val value: String = "ROLLED_BACK"
        override fun toString(): String = "RolledBack"
    }

    public object RollingBack : EnvironmentState() {
        override val value: String = "ROLLING_BACK"
        override fun toString(): String = "RollingBack"
    }

    /**
     * Equality rests on value only, so SdkUnknown("DEPLOYING") differs from Deploying.
     * EnvironmentState.Deploying is also a different object from DeploymentState.Deploying,
     * although both carry DEPLOYING.
     */
    public data class SdkUnknown(override val value: String) : EnvironmentState() {
        override fun toString(): String = "SdkUnknown($value)"
        override fun hashCode(): Int = value.hashCode()
        override fun equals(other: Any?): Boolean = other is EnvironmentState.SdkUnknown && value == other.value
    }

    public companion object {
        /**
         * Lists the five known states in declaration order. values() hands out this same list and
         * never includes SdkUnknown.
         */
        private val values: List<EnvironmentState> = listOf(Deploying, ReadyForDeployment, Reverted, RolledBack, RollingBack)

        /** Exact, case-sensitive match on the wire value. */
        public fun fromValue(value: String): EnvironmentState = when (value) {
            "DEPLOYING" -> Deploying
            "READY_FOR_DEPLOYMENT" -> ReadyForDeployment
            "REVERTED" -> Reverted
            "ROLLED_BACK" -> RolledBack
            "ROLLING_BACK" -> RollingBack
            else -> SdkUnknown(value)
        }

        public fun values(): List<EnvironmentState> = values
    }
}
