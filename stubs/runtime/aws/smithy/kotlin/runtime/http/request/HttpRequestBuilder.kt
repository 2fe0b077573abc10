// Stand-in for the runtime the code imports (aws.smithy.kotlin.runtime): only the members its callers use.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

public class HttpRequestBuilder {
    public var method: HttpMethod = HttpMethod.GET
    public val url: UrlBuilder = UrlBuilder()
    public val headers: Headers = Headers()
    public var body: HttpBody = HttpBody.Empty
}

// Several callers import this name; the member url's invoke answers the same call.
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
public fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) {
    url.apply(block)
}

public class UrlBuilder {
    public val path: PathBuilder = PathBuilder()
    public val parameters: QueryBuilder = QueryBuilder()

    public operator fun invoke(block: UrlBuilder.() -> Unit) {
        apply(block)
    }

    /** The path and query as they go on the request line. */
    public val encodedPathAndQuery: String
        get() = path.encoded.ifEmpty { "/" } + parameters.encoded.let { if (it.isEmpty()) "" else "?$it" }
}

public class PathBuilder {
    /** The path as it goes on the wire, already percent-encoded. */
    public var encoded: String = ""

    /** Sets the path from segments that the block adds already encoded. */
    public fun encodedSegments(block: MutableList<String>.() -> Unit) {
        encoded = mutableListOf<String>().apply(block).joinToString("/", prefix = "/")
    }
}

public class QueryBuilder {
    private val pairs = mutableListOf<Pair<String, String>>()

    /** Takes plain keys and values from the block and stores them encoded with [encoding]. */
    public fun decodedParameters(encoding: PercentEncoding, block: Adder.() -> Unit) {
        Adder(encoding).block()
    }

    public inner class Adder(private val encoding: PercentEncoding) {
        public fun add(key: String, value: String) {
            pairs.add(encoding.encode(key) to encoding.encode(value))
        }
    }

    public val encoded: String
        get() = pairs.joinToString("&") { (key, value) -> "$key=$value" }
}
