/*
 * Turns wire strings into one of four TriggeredBy singletons and wraps any other string in
 * SdkUnknown, so parsing never fails. value returns the wire form for sending, while toString
 * returns the Kotlin-style case name.
 */
package aws.sdk.kotlin.services.appconfig.model

/** Known TriggeredBy values; SdkUnknown carries any other wire string. */
public sealed class TriggeredBy {
    public abstract val value: String

    public object Appconfig : TriggeredBy() {
        override val value: String = "APPCONFIG"
        override fun toString(): String = "Appconfig"
    }

    public object CloudwatchAlarm : TriggeredBy() {
        override val value: String = "CLOUDWATCH_ALARM"
        override fun toString(): String = "CloudwatchAlarm"
    }

    public object InternalError : TriggeredBy() {
        override val value: String = "INTERNAL_ERROR"
        override fun toString(): String = "InternalError"
    }

    public object User : TriggeredBy() {
        override val value: String = "USER"
        override fun toString(): String = "User"
    }

    public data class SdkUnknown(override val value: String) : TriggeredBy() {
        override fun toString(): String = "SdkUnknown($value)"
        override fun hashCode(): Int = value.hashCode()
        /**
         * Matches only another SdkUnknown with the same string, so SdkUnknown("USER") never equals
         * User even though their value strings match.
         */
        override fun equals(other: Any?): Boolean = other is TriggeredBy.SdkUnknown && value == other.value
    }

    public companion object {
        /**
         * Lists the four known cases in declaration order; SdkUnknown is left out because it has
         * no fixed instance.
         */
        private val values: List<TriggeredBy> = listOf(Appconfig, CloudwatchAlarm, InternalError, User)

        /** Exact, case-sensitive match on the wire value. */
        public fun fromValue(value: String): TriggeredBy = when (value) {
            "APPCONFIG" -> Appconfig
            "CLOUDWATCH_ALARM" -> CloudwatchAlarm
            "INTERNAL_ERROR" -> InternalError
            "USER" -> User
            else -> SdkUnknown(value)
        }

        /**
         * Returns the same list instance on each call.
         */
        public fun values(): List<TriggeredBy> = values
    }
}
