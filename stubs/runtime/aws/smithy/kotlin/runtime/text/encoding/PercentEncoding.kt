// Stand-in for the runtime the code imports (aws.smithy.kotlin.runtime): only the members its callers use.
package aws.smithy.kotlin.runtime.text.encoding

/** Percent-encodes every UTF-8 byte outside [validChars]. */
public class PercentEncoding(private val validChars: Set<Char>) {
    public fun encode(decoded: String): String = buildString {
        for (byte in decoded.encodeToByteArray()) {
            val char = (byte.toInt() and 0xff).toChar()
            if (byte >= 0 && char in validChars) append(char) else append("%%%02X".format(byte.toInt() and 0xff))
        }
    }

    public companion object {
        private val unreserved = (('A'..'Z') + ('a'..'z') + ('0'..'9') + listOf('-', '.', '_', '~')).toSet()

        /** A path segment: may keep sub-delimiters, ':' and '@', never '/'. */
        public val Path: PercentEncoding = PercentEncoding(unreserved + "!$&'()*+,;=:@".toSet())

        /** A label bound into the path or a query value: only unreserved characters stay. */
        public val SmithyLabel: PercentEncoding = PercentEncoding(unreserved)
    }
}
