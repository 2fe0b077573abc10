/*
 * Maps a wire string onto a closed set of known units plus an open fallback, so a string this code
 * does not recognise still survives as SdkUnknown and keeps its exact text in value.
 */
package aws.sdk.kotlin.services.appconfig.model

/** Known BytesMeasure values; SdkUnknown carries any other wire string. */
public sealed class BytesMeasure {
    public abstract val value: String

    public object Kilobytes : BytesMeasure() {
        override val value: String = "KILOBYTES"
        /**
         * toString gives the Kotlin name, not the wire form; read value when the wire string is
         * needed.
         */
        override fun toString(): String = "Kilobytes"
    }

    public data class SdkUnknown(override val value: String) : BytesMeasure() {
        override fun toString(): String = "SdkUnknown($value)"
        override fun hashCode(): Int = value.hashCode()
        /**
         * Two unknowns are equal only when their wire strings match exactly, so SdkUnknown("MB")
         * equals SdkUnknown("MB") but never equals Kilobytes.
         */
        override fun equals(other: Any?): Boolean = other is BytesMeasure.SdkUnknown && value == other.value
    }

    public companion object {
        private val values: List<BytesMeasure> = listOf(Kilobytes)

        /** Exact, case-sensitive match on the wire value. */
        public fun fromValue(value: String): BytesMeasure = when (value) {
            "KILOBYTES" -> Kilobytes
            else -> SdkUnknown(value)
        }

        /**
         * Returns only the known members; SdkUnknown instances never appear in this list.
         */
        public fun values(): List<BytesMeasure> = values
    }
}
