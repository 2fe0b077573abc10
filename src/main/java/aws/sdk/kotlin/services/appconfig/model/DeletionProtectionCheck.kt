/*
 * Maps the wire strings of a deletion protection setting to one singleton per known value;
 * SdkUnknown keeps any other string, so value returns it unchanged. fromValue is the parse path
 * and value the write path. toString gives the Kotlin name, not the wire string.
 */
package aws.sdk.kotlin.services.appconfig.model

/** Known DeletionProtectionCheck values; SdkUnknown carries any other wire string. */
public sealed class DeletionProtectionCheck {
    public abstract val value: String

    public object AccountDefault : DeletionProtectionCheck() {
        override val value: String = "ACCOUNT_DEFAULT"
        override fun toString(): String = "AccountDefault"
    }

    public object Apply : DeletionProtectionCheck() {
        override val value: String = "APPLY"
        override fun toString(): String = "Apply"
    }

    public object Bypass : DeletionProtectionCheck() {
        override val value: String = "BYPASS"
        override fun toString(): String = "Bypass"
    }

    /**
     * Equality and hashing look only at value, so SdkUnknown("X") equals another SdkUnknown("X").
     * A directly built SdkUnknown("APPLY"), however, never equals the Apply object that
     * fromValue("APPLY") returns.
     */
    public data class SdkUnknown(override val value: String) : DeletionProtectionCheck() {
        override fun toString(): String = "SdkUnknown($value)"
        override fun hashCode(): Int = value.hashCode()
        override fun equals(other: Any?): Boolean = other is DeletionProtectionCheck.SdkUnknown && value == other.value
    }

    public companion object {
        /**
         * values() returns this list of the three known objects, and SdkUnknown is never in it.
         */
        private val values: List<DeletionProtectionCheck> = listOf(AccountDefault, Apply, Bypass)

        /** Exact, case-sensitive match on the wire value. */
        public fun fromValue(value: String): DeletionProtectionCheck = when (value) {
            "ACCOUNT_DEFAULT" -> AccountDefault
            "APPLY" -> Apply
            "BYPASS" -> Bypass
            else -> SdkUnknown(value)
        }

        public fun values(): List<DeletionProtectionCheck> = values
    }
}
