/*
 * Maps wire strings to a closed set of ReplicateTo singletons and wraps anything else in
 * SdkUnknown, so unknown values are kept instead of failing. fromValue parses a string, value
 * gives back the wire string, and values lists only the known cases.
 */
package aws.sdk.kotlin.services.appconfig.model

/** Known ReplicateTo values; SdkUnknown carries any other wire string. */
public sealed class ReplicateTo {
    public abstract val value: String

    public object None : ReplicateTo() {
        override val value: String = "NONE"
        override fun toString(): String = "None"
    }

    public object SsmDocument : ReplicateTo() {
        override val value: String = "SSM_DOCUMENT"
        override fun toString(): String = "SsmDocument"
    }

    public data class SdkUnknown(override val value: String) : ReplicateTo() {
        override fun toString(): String = "SdkUnknown($value)"
        override fun hashCode(): Int = value.hashCode()
        /**
         * Only another SdkUnknown with the same string is equal, so SdkUnknown("NONE") does not
         * equal None.
         */
        override fun equals(other: Any?): Boolean = other is ReplicateTo.SdkUnknown && value == other.value
    }

    public companion object {
        private val values: List<ReplicateTo> = listOf(None, SsmDocument)

        /** Exact, case-sensitive match on the wire value. */
        public fun fromValue(value: String): ReplicateTo = when (value) {
            "NONE" -> None
            "SSM_DOCUMENT" -> SsmDocument
            else -> SdkUnknown(value)
        }

        public fun values(): List<ReplicateTo> = values
    }
}
