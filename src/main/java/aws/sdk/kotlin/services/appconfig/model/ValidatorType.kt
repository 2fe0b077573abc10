/*
 * Maps validator type strings to Kotlin values through fromValue, with the two known strings
 * resolving to singleton objects. value holds the string sent on the wire, while toString gives
 * the Kotlin name. values() lists only the known objects. Adding a type therefore means adding an
 * object, a fromValue branch and an entry in the private list.
 */
package aws.sdk.kotlin.services.appconfig.model

/** Known ValidatorType values; SdkUnknown carries any other wire string. */
public sealed class ValidatorType {
    public abstract val value: String

    public object JsonSchema : ValidatorType() {
        override val value: String = "JSON_SCHEMA"
        override fun toString(): String = "JsonSchema"
    }

    public object Lambda : ValidatorType() {
        override val value: String = "LAMBDA"
        override fun toString(): String = "Lambda"
    }

    public data class SdkUnknown(override val value: String) : ValidatorType() {
        override fun toString(): String = "SdkUnknown($value)"
        override fun hashCode(): Int = value.hashCode()
        /**
         * Only another SdkUnknown can be equal, so SdkUnknown("LAMBDA") does not equal Lambda even
         * though both report the same value.
         */
        override fun equals(other: Any?): Boolean = other is ValidatorType.SdkUnknown && value == other.value
    }

    public companion object {
        private val values: List<ValidatorType> = listOf(JsonSchema, Lambda)

        /** Exact, case-sensitive match on the wire value. */
        public fun fromValue(value: String): ValidatorType = when (value) {
            "JSON_SCHEMA" -> JsonSchema
            "LAMBDA" -> Lambda
            else -> SdkUnknown(value)
        }

        public fun values(): List<ValidatorType> = values
    }
}
