// Stands in for the AppConfig service: an in-memory HTTP server that answers its 34 REST/JSON
// operations (routes as the service documents them) so tests can run without the real service.
package aws.sdk.kotlin.services.appconfig.stub

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs the stand-in on the port given as first argument (0 or none = a free port) until killed. */
fun main(args: Array<String>) {
    val server = AppConfigStandIn(args.firstOrNull()?.toInt() ?: 0).start()
    println("AppConfig stand-in listening on ${server.endpoint}")
    Thread.currentThread().join()
}

/** The stand-in server; `AppConfigStandIn().start()` in a test, `stop()` when done. */
class AppConfigStandIn(private val port: Int = 0) {
    private val store = Store()
    private lateinit var server: HttpServer
    private lateinit var pool: ExecutorService

    /**
     * The endpoint is plain HTTP on the loopback address, whereas the real AppConfig endpoints use
     * HTTPS.
     */
    val endpoint: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): AppConfigStandIn = apply {
        // Daemon threads, so a test JVM that forgets stop() can still exit.
        pool = Executors.newCachedThreadPool { r -> Thread(r, "appconfig-stand-in").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { handle(it) }
            executor = pool
            start()
        }
    }

    fun stop() {
        server.stop(0)
        pool.shutdownNow()
    }

    private class Route(val method: String, pattern: String, val op: (Call) -> Reply) {
        val parts = pattern.split('/').filter { it.isNotEmpty() }
    }

    private val routes = with(store) {
        listOf(
            Route("POST", "/applications", ::createApplication),
            Route("GET", "/applications", ::listApplications),
            Route("GET", "/applications/{app}", ::getApplication),
            Route("PATCH", "/applications/{app}", ::updateApplication),
            Route("DELETE", "/applications/{app}", ::deleteApplication),
            Route("POST", "/applications/{app}/environments", ::createEnvironment),
            Route("GET", "/applications/{app}/environments/{env}", ::getEnvironment),
            Route("PATCH", "/applications/{app}/environments/{env}", ::updateEnvironment),
            Route("DELETE", "/applications/{app}/environments/{env}", ::deleteEnvironment),
            Route("POST", "/applications/{app}/environments/{env}/deployments", ::startDeployment),
            Route("GET", "/applications/{app}/environments/{env}/deployments/{n}", ::getDeployment),
            Route("DELETE", "/applications/{app}/environments/{env}/deployments/{n}", ::stopDeployment),
            Route("GET", "/applications/{app}/environments/{env}/configurations/{cp}", ::getConfiguration),
            Route("POST", "/applications/{app}/configurationprofiles", ::createConfigurationProfile),
            Route("GET", "/applications/{app}/configurationprofiles", ::listConfigurationProfiles),
            Route("PATCH", "/applications/{app}/configurationprofiles/{cp}", ::updateConfigurationProfile),
            Route("DELETE", "/applications/{app}/configurationprofiles/{cp}", ::deleteConfigurationProfile),
            Route("POST", "/applications/{app}/configurationprofiles/{cp}/validators", ::validateConfiguration),
            Route("POST", "/applications/{app}/configurationprofiles/{cp}/hostedconfigurationversions", ::createHostedConfigurationVersion),
            Route("GET", "/applications/{app}/configurationprofiles/{cp}/hostedconfigurationversions", ::listHostedConfigurationVersions),
            Route("GET", "/applications/{app}/configurationprofiles/{cp}/hostedconfigurationversions/{v}", ::getHostedConfigurationVersion),
            Route("POST", "/deploymentstrategies", ::createDeploymentStrategy),
            Route("GET", "/deploymentstrategies/{ds}", ::getDeploymentStrategy),
            Route("PATCH", "/deploymentstrategies/{ds}", ::updateDeploymentStrategy),
            // The service's own misspelling, kept on purpose.
            Route("DELETE", "/deployementstrategies/{ds}", ::deleteDeploymentStrategy),
            Route("POST", "/extensions", ::createExtension),
            Route("GET", "/extensions", ::listExtensions),
            Route("PATCH", "/extensions/{ext}", ::updateExtension),
            Route("DELETE", "/extensions/{ext}", ::deleteExtension),
            Route("POST", "/extensionassociations", ::createExtensionAssociation),
            Route("GET", "/extensionassociations", ::listExtensionAssociations),
            Route("DELETE", "/extensionassociations/{ea}", ::deleteExtensionAssociation),
            Route("GET", "/settings", ::getAccountSettings),
            Route("PATCH", "/settings", ::updateAccountSettings),
        )
    }

    /**
     * No request is authenticated here, because the Authorization header is never read. Unsigned
     * requests are therefore served, whereas the real service rejects requests without a valid
     * Signature Version 4 signature.
     */
    private fun handle(ex: HttpExchange) {
        val reply = try {
            val segs = ex.requestURI.rawPath.split('/').filter { it.isNotEmpty() }
                .map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) } // '+' is literal in a path
            val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
            }
            var labels = emptyList<String>()
            val route = routes.firstOrNull { r ->
                val found = mutableListOf<String>()
                (r.method == ex.requestMethod && r.parts.size == segs.size &&
                    r.parts.zip(segs).all { (p, s) -> if (p.startsWith("{")) found.add(s) else p == s })
                    .also { if (it) labels = found }
            } ?: throw ApiError(404, "UnknownOperationException", "No operation for ${ex.requestMethod} ${ex.requestURI.rawPath}")
            val call = Call(labels, query, ex.requestHeaders, ex.requestBody.readBytes())
            synchronized(store) { route.op(call) } // one lock keeps the in-memory state simple
        } catch (e: ApiError) {
            e.reply()
        } catch (e: IllegalArgumentException) {
            badRequest(e.message ?: "Malformed request").reply()
        } catch (e: Exception) {
            ApiError(500, "InternalServerException", e.toString()).reply()
        }
        try {
            reply.headers.forEach { (k, v) -> if (v != null) ex.responseHeaders.add(k, v) }
            val length = if (reply.status == 204 || reply.body.isEmpty()) -1L else reply.body.size.toLong()
            ex.sendResponseHeaders(reply.status, length)
            if (length > 0) ex.responseBody.write(reply.body)
        } finally {
            ex.close()
        }
    }
}

internal val mapper = ObjectMapper()

/** A failure answered the restJson1 way: status, `X-Amzn-ErrorType` header, `{"Message": ...}` plus [extra] members. */
internal class ApiError(val status: Int, val type: String, message: String, private val extra: ObjectNode? = null) : RuntimeException(message) {
    fun reply() = Reply(
        status,
        mapper.writeValueAsBytes(obj("Message" to message).apply { extra?.let { setAll<JsonNode>(it) } }),
        mapOf("X-Amzn-ErrorType" to type, "Content-Type" to "application/json"),
    )
}

internal fun badRequest(msg: String) = ApiError(400, "BadRequestException", msg)
internal fun notFound(msg: String) = ApiError(404, "ResourceNotFoundException", msg)
internal fun conflict(msg: String) = ApiError(409, "ConflictException", msg)

internal class Reply(val status: Int, val body: ByteArray = ByteArray(0), val headers: Map<String, String?> = emptyMap())

internal fun json(status: Int, node: JsonNode) = Reply(status, mapper.writeValueAsBytes(node), mapOf("Content-Type" to "application/json"))

internal val noContent = Reply(204)

/** One request: decoded path labels in route order, decoded query, headers and the raw body. */
internal class Call(private val labels: List<String>, val query: Map<String, String>, private val headers: Headers, val raw: ByteArray) {
    operator fun get(i: Int) = labels[i]
    fun header(name: String): String? = headers.getFirst(name)
    fun intQuery(name: String): Int? = query[name]?.let { it.toIntOrNull() ?: throw badRequest("$name must be an integer") }
    val body: ObjectNode by lazy {
        if (raw.isEmpty()) mapper.createObjectNode()
        else runCatching { mapper.readTree(raw) }.getOrNull() as? ObjectNode ?: throw badRequest("Request body must be a JSON object")
    }
}

/** Sets the non-null values only, so responses carry no null members. */
internal fun ObjectNode.patch(vararg kv: Pair<String, Any?>): ObjectNode = apply {
    for ((k, v) in kv) if (v != null) set<JsonNode>(k, v as? JsonNode ?: mapper.valueToTree(v))
}

internal fun obj(vararg kv: Pair<String, Any?>): ObjectNode = mapper.createObjectNode().patch(*kv)

internal fun ObjectNode.s(key: String): String? = get(key)?.takeUnless { it.isNull }?.asText()
internal val ObjectNode.id: String get() = s("Id")!!

/** Reads a request member, answering BadRequest when it is required but absent or of the wrong kind. */
internal fun ObjectNode.member(key: String, required: Boolean, kind: String, ok: (JsonNode) -> Boolean): JsonNode? {
    val v = get(key)?.takeUnless { it.isNull || (it.isTextual && it.asText().isEmpty()) }
        ?: if (required) throw badRequest("$key is required") else return null
    if (!ok(v)) throw badRequest("$key must be $kind")
    return v
}

internal fun ObjectNode.text(key: String, required: Boolean = false) = member(key, required, "a string") { it.isTextual }?.asText()
internal fun ObjectNode.bool(key: String) = member(key, false, "a boolean") { it.isBoolean }?.asBoolean()
internal fun ObjectNode.objectMember(key: String) = member(key, false, "an object") { it.isObject } as ObjectNode?
internal fun ObjectNode.int(key: String, required: Boolean = false, range: IntRange? = null) =
    member(key, required, "an integer") { it.isIntegralNumber && it.canConvertToInt() }?.asInt()
        ?.also { if (range != null && it !in range) throw badRequest("$key must be within $range") }
internal fun ObjectNode.float(key: String, required: Boolean = false, range: ClosedFloatingPointRange<Double>) =
    member(key, required, "a number") { it.isNumber }?.asDouble()
        ?.also { if (it !in range) throw badRequest("$key must be within $range") }
internal fun ObjectNode.enum(key: String, values: Set<String>, required: Boolean = false) =
    text(key, required)?.also { if (it !in values) throw badRequest("$key must be one of $values") }
