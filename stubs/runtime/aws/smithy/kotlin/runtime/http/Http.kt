// Stand-in for the runtime the code imports (aws.smithy.kotlin.runtime): only the members its callers use.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public enum class HttpMethod { GET, POST, PATCH, DELETE }

public class HttpStatusCode(public val value: Int) {
    override fun toString(): String = value.toString()
}

public fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/** Header names compare without regard to case; a name may hold several values. */
public class Headers {
    private val entries = linkedMapOf<String, MutableList<String>>()

    private fun find(name: String): String? = entries.keys.firstOrNull { it.equals(name, ignoreCase = true) }

    public operator fun get(name: String): String? = getAll(name).firstOrNull()

    public fun getAll(name: String): List<String> = find(name)?.let { entries.getValue(it).toList() } ?: emptyList()

    public fun names(): Set<String> = entries.keys.toSet()

    public fun append(name: String, value: String) {
        entries.getOrPut(find(name) ?: name) { mutableListOf() }.add(value)
    }

    public operator fun set(name: String, value: String) {
        find(name)?.let { entries.remove(it) }
        entries[name] = mutableListOf(value)
    }

    /** Sets the header only when the request does not carry it yet. */
    public fun setMissing(name: String, value: String) {
        if (find(name) == null) set(name, value)
    }
}

public abstract class HttpBody {
    public object Empty : HttpBody()

    public companion object {
        public fun fromBytes(bytes: ByteArray): HttpBody = ByteArrayContent(bytes)
    }
}

/** The whole body, or null when there is none. */
public fun HttpBody.readAll(): ByteArray? = when (this) {
    is ByteArrayContent -> bytes
    else -> null
}

public data class HttpCall(val request: HttpRequestBuilder, val response: HttpResponse)
