// Stand-in for the runtime the code imports (aws.smithy.kotlin.runtime): only the members its callers use.
package aws.smithy.kotlin.runtime.time

/** Wire forms of timestamps; the service writes ISO 8601 strings. */
public enum class TimestampFormat { ISO_8601 }
