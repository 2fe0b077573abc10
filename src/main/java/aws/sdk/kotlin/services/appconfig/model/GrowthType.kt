/*
 * Represents a growth type as one of two fixed singletons or an SdkUnknown that keeps any other
 * string, so unrecognized values survive a round trip. fromValue maps a string to its case, and
 * value gives the string back.
 */
package aws.sdk.kotlin.services.appconfig.model

public sealed class GrowthType {
    public abstract val value: kotlin.String

    public object Exponential : GrowthType() {
        override val value: kotlin.String = "EXPONENTIAL"

        override fun toString(): kotlin.String = "Exponential"
    }

    public object Linear : GrowthType() {
        override val value: kotlin.String = "LINEAR"

        override fun toString(): kotlin.String = "Linear"
    }

    public data class SdkUnknown(override val value: kotlin.String) : GrowthType() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"

        override fun hashCode(): kotlin.Int = value.hashCode()

        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is GrowthType.SdkUnknown) return false

            if (value != other.value) return false

            return true
        }
    }

    public companion object {
        private val values: List<GrowthType> = listOf(Exponential, Linear)

        /**
         * Matching is exact and case-sensitive: "LINEAR" yields Linear, but "linear" yields
         * SdkUnknown("linear").
         */
        public fun fromValue(value: kotlin.String): GrowthType = when (value) {
            "EXPONENTIAL" -> Exponential
            "LINEAR" -> Linear
            else -> SdkUnknown(value)
        }

        /**
         * Lists only the known singletons; SdkUnknown instances never appear here.
         */
        public fun values(): List<GrowthType> = values
    }
}
