// Stand-in for the runtime the code imports (aws.smithy.kotlin.runtime): only the members its callers use.
package aws.smithy.kotlin.runtime.http.util

import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/** Encodes this string as one path label, so a '/' inside it stays within the segment. */
public fun String.encodeLabel(): String = PercentEncoding.SmithyLabel.encode(this)
