// Part of the AppConfig service stand-in (see AppConfigStandIn.kt): the in-memory store and the operations.
package aws.sdk.kotlin.services.appconfig.stub

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.networknt.schema.JsonSchemaFactory
import com.networknt.schema.SpecVersion.VersionFlag
import com.networknt.schema.SpecVersionDetector
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import kotlin.math.floor

/**
 * Every ARN built here uses this fixed region and account, whereas the real service builds ARNs
 * from the caller's region and account.
 */
private const val ARN = "arn:aws:appconfig:local:000000000000"
private const val MAX_CONTENT = 1048576
private val TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX").withZone(ZoneOffset.UTC)
private val ID_CHARS = ('a'..'z') + ('0'..'9')
private val CHECKS = setOf("ACCOUNT_DEFAULT", "APPLY", "BYPASS")

private fun newId() = (1..7).map { ID_CHARS.random() }.joinToString("")
private fun ts(i: Instant): String = TIME.format(i)
private fun intLabel(value: String, name: String) = value.toIntOrNull() ?: throw badRequest("$name must be an integer, got '$value'")

/** A stored hosted configuration version. */
internal class Hosted(
    val appId: String, val profileId: String, val number: Int, val contentType: String,
    val description: String?, val label: String?, val content: ByteArray,
) {
    fun summary() = obj(
        "ApplicationId" to appId, "ConfigurationProfileId" to profileId, "VersionNumber" to number,
        "ContentType" to contentType, "Description" to description, "VersionLabel" to label,
    )

    fun reply(status: Int) = Reply(
        status, content,
        mapOf(
            "Application-Id" to appId, "Configuration-Profile-Id" to profileId, "Version-Number" to "$number",
            "Description" to description, "Content-Type" to contentType, "VersionLabel" to label,
        ),
    )
}

/** A deployment whose state is computed from elapsed time: one strategy minute lasts one second here. */
internal class Deployment(
    val number: Int, val env: ObjectNode, val profile: ObjectNode, private val strategy: ObjectNode,
    val version: String, val hosted: Hosted?, private val description: String?, private val kmsKey: String?,
    private val applied: List<ObjectNode>,
) {
    private val started: Instant = Instant.now()
    private val deployEnd = started.plusSeconds(strategy["DeploymentDurationInMinutes"].asLong())
    private val bakeEnd = deployEnd.plusSeconds(strategy["FinalBakeTimeInMinutes"].asLong())
    var stopped: Instant? = null

    /**
     * Only these four states ever arise. The real service also reports VALIDATING and
     * ROLLING_BACK, but a stopped deployment here becomes ROLLED_BACK at once.
     */
    fun state(at: Instant = Instant.now()) = when {
        stopped != null -> "ROLLED_BACK"
        at < deployEnd -> "DEPLOYING"
        at < bakeEnd -> "BAKING"
        else -> "COMPLETE"
    }

    val running get() = state().let { it == "DEPLOYING" || it == "BAKING" }

    private fun event(type: String, text: String, at: Instant, by: String) =
        obj("EventType" to type, "Description" to text, "OccurredAt" to ts(at), "TriggeredBy" to by)

    fun json(): ObjectNode {
        val now = stopped ?: Instant.now() // a rolled-back deployment stays as it was when stopped
        // Growth kept proportional to time, to one decimal.
        val pct = if (now >= deployEnd) 100.0
        else floor(Duration.between(started, now).toMillis() * 1000.0 / Duration.between(started, deployEnd).toMillis()) / 10
        val completed = bakeEnd.takeIf { stopped == null && now >= it }
        val events = mutableListOf(event("DEPLOYMENT_STARTED", "Deployment started", started, "USER"))
        if (now >= deployEnd) events += event("BAKE_TIME_STARTED", "Deployment bake time started", deployEnd, "APPCONFIG")
        completed?.let { events += event("DEPLOYMENT_COMPLETED", "Deployment completed", it, "APPCONFIG") }
        stopped?.let {
            events += event("ROLLBACK_STARTED", "Rollback started by user", it, "USER")
            events += event("ROLLBACK_COMPLETED", "Rollback completed", it, "APPCONFIG")
        }
        return obj(
            "ApplicationId" to env.s("ApplicationId"), "EnvironmentId" to env.id, "DeploymentNumber" to number,
            "DeploymentStrategyId" to strategy.id, "ConfigurationProfileId" to profile.id,
            "ConfigurationName" to profile.s("Name"), "ConfigurationLocationUri" to profile.s("LocationUri"),
            "ConfigurationVersion" to version, "VersionLabel" to hosted?.label, "Description" to description,
            "DeploymentDurationInMinutes" to strategy["DeploymentDurationInMinutes"],
            "FinalBakeTimeInMinutes" to strategy["FinalBakeTimeInMinutes"],
            "GrowthFactor" to strategy["GrowthFactor"], "GrowthType" to strategy["GrowthType"],
            "KmsKeyIdentifier" to kmsKey, "State" to state(now), "PercentageComplete" to pct,
            "StartedAt" to ts(started), "CompletedAt" to completed?.let(::ts), "EventLog" to events,
            "AppliedExtensions" to applied.takeIf { it.isNotEmpty() },
        )
    }
}

/** All state and the operations on it; callers hold its lock. */
internal class Store {
    private val apps = LinkedHashMap<String, ObjectNode>()
    private val envs = LinkedHashMap<String, ObjectNode>()
    private val profiles = LinkedHashMap<String, ObjectNode>()
    /**
     * The store starts with no strategies. Unlike the real service, which offers predefined
     * strategies whose names begin with AppConfig., such identifiers get ResourceNotFoundException
     * here until a test creates them.
     */
    private val strategies = LinkedHashMap<String, ObjectNode>()
    private val extensions = LinkedHashMap<String, MutableList<ObjectNode>>() // id -> versions, oldest first
    private val associations = LinkedHashMap<String, ObjectNode>()
    private val hosted = HashMap<String, MutableList<Hosted>>() // profile id -> versions
    private val deployments = HashMap<String, MutableList<Deployment>>() // environment id -> deployments
    private val served = HashMap<String, Instant>() // environment/profile id -> last GetConfiguration
    private val protection = obj("Enabled" to false, "ProtectionPeriodInMinutes" to 60)

    // Labels take an id or a name; parents are checked through appId.
    private fun find(m: Map<String, ObjectNode>, key: String, kind: String, appId: String? = null): ObjectNode {
        val inScope = { n: ObjectNode -> appId == null || n.s("ApplicationId") == appId }
        return m[key]?.takeIf(inScope) ?: m.values.firstOrNull { it.s("Name") == key && inScope(it) }
            ?: throw notFound("$kind $key not found")
    }

    private fun app(key: String) = find(apps, key, "Application")
    private fun env(c: Call) = find(envs, c[1], "Environment", app(c[0]).id)
    private fun profile(c: Call) = find(profiles, c[1], "Configuration profile", app(c[0]).id)
    private fun strategy(key: String) = find(strategies, key, "Deployment strategy")
    private fun hostedVersion(p: ObjectNode, n: Int) =
        hosted[p.id]?.find { it.number == n } ?: throw notFound("Hosted configuration version $n of ${p.id} not found")

    private fun page(c: Call, items: List<JsonNode>): Reply {
        val max = c.intQuery("max_results")?.also { if (it !in 1..50) throw badRequest("max_results must be within 1..50") } ?: 50
        val from = c.query["next_token"]?.let { t ->
            runCatching { String(Base64.getUrlDecoder().decode(t)).removePrefix("offset:").toInt() }.getOrNull()
                ?.takeIf { it in 0..items.size } ?: throw badRequest("Invalid next_token")
        } ?: 0
        val end = minOf(items.size, from + max)
        val token = if (end < items.size) Base64.getUrlEncoder().encodeToString("offset:$end".toByteArray()) else null
        return json(200, obj("Items" to items.subList(from, end), "NextToken" to token))
    }

    // Drops what hangs off a deleted resource.
    private fun forget(id: String) {
        served.remove(id); deployments.remove(id); hosted.remove(id)
        associations.values.removeIf { it.s("ResourceArn")!!.endsWith("/$id") }
    }

    private fun guardDeletion(c: Call, id: String, kind: String) {
        val check = c.header("x-amzn-deletion-protection-check")
        if (check != null && check !in CHECKS) throw badRequest("DeletionProtectionCheck must be one of $CHECKS")
        if (check == "BYPASS" || !protection["Enabled"].asBoolean()) return
        val minutes = protection["ProtectionPeriodInMinutes"].asLong()
        val last = served[id] ?: return
        if (last.plus(Duration.ofMinutes(minutes)).isAfter(Instant.now()))
            throw badRequest("$kind $id served configuration within the last $minutes minutes; deletion protection forbids deleting it")
    }

    // Applications
    fun createApplication(c: Call): Reply {
        val a = obj("Id" to newId(), "Name" to c.body.text("Name", true), "Description" to c.body.text("Description"))
        apps[a.id] = a
        return json(201, a)
    }

    fun getApplication(c: Call) = json(200, app(c[0]))
    fun listApplications(c: Call) = page(c, apps.values.toList())
    fun updateApplication(c: Call) =
        json(200, app(c[0]).patch("Name" to c.body.text("Name"), "Description" to c.body.text("Description")))

    fun deleteApplication(c: Call): Reply {
        val a = app(c[0])
        (envs.values + profiles.values).filter { it.s("ApplicationId") == a.id }.forEach { forget(it.id); envs.remove(it.id); profiles.remove(it.id) }
        forget(a.id); apps.remove(a.id)
        return noContent
    }

    // Environments
    private fun monitors(b: ObjectNode) =
        b.member("Monitors", false, "a list of {AlarmArn, AlarmRoleArn}") { m -> m.isArray && m.all { it.isObject && it["AlarmArn"]?.isTextual == true } }

    private fun envOut(e: ObjectNode): ObjectNode {
        val state = when (val s = deployments[e.id]?.lastOrNull()?.state()) {
            "DEPLOYING", "BAKING", "ROLLED_BACK" -> s
            else -> "READY_FOR_DEPLOYMENT"
        }
        return e.deepCopy().put("State", state)
    }

    fun createEnvironment(c: Call): Reply {
        val b = c.body
        val e = obj("Id" to newId(), "Name" to b.text("Name", true), "Description" to b.text("Description"), "Monitors" to monitors(b))
        e.patch("ApplicationId" to app(c[0]).id)
        envs[e.id] = e
        return json(201, envOut(e))
    }

    fun getEnvironment(c: Call) = json(200, envOut(env(c)))
    fun updateEnvironment(c: Call): Reply {
        val b = c.body
        val e = env(c).patch("Name" to b.text("Name"), "Description" to b.text("Description"), "Monitors" to monitors(b))
        return json(200, envOut(e))
    }

    fun deleteEnvironment(c: Call): Reply {
        val e = env(c)
        guardDeletion(c, e.id, "Environment")
        forget(e.id); envs.remove(e.id)
        return noContent
    }

    // Configuration profiles
    private fun validators(b: ObjectNode) = b.member("Validators", false, "a list of {Type: JSON_SCHEMA|LAMBDA, Content}") { v ->
        v.isArray && v.all { it.isObject && it["Type"]?.asText() in setOf("JSON_SCHEMA", "LAMBDA") && it["Content"]?.isTextual == true }
    }

    fun createConfigurationProfile(c: Call): Reply {
        val b = c.body
        val p = obj(
            "Id" to newId(), "Name" to b.text("Name", true), "LocationUri" to b.text("LocationUri", true),
            "Type" to (b.text("Type") ?: "AWS.Freeform"), "Description" to b.text("Description"),
            "RetrievalRoleArn" to b.text("RetrievalRoleArn"), "KmsKeyIdentifier" to b.text("KmsKeyIdentifier"),
            "Validators" to validators(b),
        )
        p.patch("ApplicationId" to app(c[0]).id)
        profiles[p.id] = p
        return json(201, p)
    }

    fun listConfigurationProfiles(c: Call): Reply {
        val appId = app(c[0]).id
        val type = c.query["type"]
        return page(c, profiles.values.filter { it.s("ApplicationId") == appId && (type == null || it.s("Type") == type) }.map {
            obj(
                "ApplicationId" to appId, "Id" to it.id, "Name" to it["Name"], "LocationUri" to it["LocationUri"], "Type" to it["Type"],
                "ValidatorTypes" to it["Validators"]?.map { v -> v["Type"].asText() }?.distinct(),
            )
        })
    }

    fun updateConfigurationProfile(c: Call): Reply {
        val b = c.body
        return json(200, profile(c).patch(
            "Name" to b.text("Name"), "Description" to b.text("Description"), "RetrievalRoleArn" to b.text("RetrievalRoleArn"),
            "KmsKeyIdentifier" to b.text("KmsKeyIdentifier"), "Validators" to validators(b),
        ))
    }

    fun deleteConfigurationProfile(c: Call): Reply {
        val p = profile(c)
        guardDeletion(c, p.id, "Configuration profile")
        forget(p.id); profiles.remove(p.id)
        return noContent
    }

    fun validateConfiguration(c: Call): Reply {
        val version = c.query["configuration_version"]?.takeIf { it.isNotEmpty() } ?: throw badRequest("configuration_version is required")
        val p = profile(c)
        if (p.s("LocationUri") != "hosted") return noContent // content elsewhere cannot be fetched here
        val content = hostedVersion(p, intLabel(version, "configuration_version")).content
        // Only JSON_SCHEMA validators are evaluated. LAMBDA validators are never invoked, whereas
        // the real service calls the named Lambda function to validate the content.
        p["Validators"]?.filter { it["Type"].asText() == "JSON_SCHEMA" }?.forEach { checkSchema(it["Content"].asText(), content) }
        return noContent // LAMBDA validators pass
    }

    private fun checkSchema(schemaText: String, content: ByteArray) {
        val schemaNode = runCatching { mapper.readTree(schemaText) }.getOrNull()?.takeIf { it.isObject || it.isBoolean }
            ?: throw badRequest("JSON_SCHEMA validator content is not a JSON schema")
        val doc = runCatching { mapper.readTree(content) }.getOrNull()?.takeUnless { it.isMissingNode }
            ?: throw badRequest("Configuration is not valid JSON, so it fails the JSON_SCHEMA validator")
        val flag = SpecVersionDetector.detectOptionalVersion(schemaNode, false).orElse(VersionFlag.V7)
        val errors = JsonSchemaFactory.getInstance(flag).getSchema(schemaNode).validate(doc)
        if (errors.isEmpty()) return
        throw ApiError(
            400, "BadRequestException",
            "Configuration fails the JSON_SCHEMA validator: " + errors.joinToString("; ") { it.message },
            obj("Details" to obj("InvalidConfiguration" to errors.map {
                obj("Type" to "JSON_SCHEMA", "Constraint" to it.type, "Location" to it.instanceLocation.toString(), "Reason" to it.message)
            })),
        )
    }

    // Hosted configuration versions
    fun createHostedConfigurationVersion(c: Call): Reply {
        val p = profile(c)
        if (p.s("LocationUri") != "hosted") throw badRequest("Configuration profile ${p.id} is not hosted")
        val type = c.header("Content-Type")?.takeIf { it.isNotBlank() } ?: throw badRequest("Content-Type is required")
        val latest = c.header("Latest-Version-Number")?.let { intLabel(it, "Latest-Version-Number") }
        if (c.raw.size > MAX_CONTENT) throw ApiError(
            413, "PayloadTooLargeException", "Configuration content exceeds 1024 KB",
            obj("Limit" to 1024.0, "Measure" to "KILOBYTES", "Size" to c.raw.size / 1024.0),
        )
        val versions = hosted.getOrPut(p.id) { mutableListOf() }
        val current = versions.lastOrNull()?.number ?: 0
        if (latest != null && latest != current) throw conflict("Latest version is $current, not $latest")
        val h = Hosted(p.s("ApplicationId")!!, p.id, current + 1, type, c.header("Description"), c.header("VersionLabel"), c.raw)
        versions += h
        return h.reply(201)
    }

    fun getHostedConfigurationVersion(c: Call): Reply {
        val n = intLabel(c[2], "VersionNumber")
        return hostedVersion(profile(c), n).reply(200)
    }

    fun listHostedConfigurationVersions(c: Call): Reply {
        val label = c.query["version_label"]
        return page(c, hosted[profile(c).id].orEmpty().filter { label == null || it.label == label }.map { it.summary() })
    }

    // Deployment strategies
    private val growthTypes = setOf("LINEAR", "EXPONENTIAL")

    fun createDeploymentStrategy(c: Call): Reply {
        val b = c.body
        val s = obj(
            "Id" to newId(), "Name" to b.text("Name", true), "Description" to b.text("Description"),
            "DeploymentDurationInMinutes" to b.int("DeploymentDurationInMinutes", true, 0..1440),
            "FinalBakeTimeInMinutes" to (b.int("FinalBakeTimeInMinutes", range = 0..1440) ?: 0),
            "GrowthFactor" to b.float("GrowthFactor", true, 1.0..100.0)?.toFloat(),
            "GrowthType" to (b.enum("GrowthType", growthTypes) ?: "LINEAR"),
            "ReplicateTo" to b.enum("ReplicateTo", setOf("NONE", "SSM_DOCUMENT")),
        )
        strategies[s.id] = s
        return json(201, s)
    }

    fun getDeploymentStrategy(c: Call) = json(200, strategy(c[0]))
    fun updateDeploymentStrategy(c: Call): Reply {
        val b = c.body
        return json(200, strategy(c[0]).patch(
            "Description" to b.text("Description"),
            "DeploymentDurationInMinutes" to b.int("DeploymentDurationInMinutes", range = 0..1440),
            "FinalBakeTimeInMinutes" to b.int("FinalBakeTimeInMinutes", range = 0..1440),
            "GrowthFactor" to b.float("GrowthFactor", range = 1.0..100.0)?.toFloat(),
            "GrowthType" to b.enum("GrowthType", growthTypes),
        ))
    }

    fun deleteDeploymentStrategy(c: Call): Reply {
        strategies.remove(strategy(c[0]).id)
        return noContent
    }

    // Deployments
    private fun arns(appId: String, vararg child: ObjectNode?) =
        listOf("$ARN:application/$appId") + child.filterNotNull().map { "$ARN:application/$appId/${kindOf(it)}/${it.id}" }

    private fun kindOf(n: ObjectNode) = if (n.has("LocationUri")) "configurationprofile" else "environment"

    fun startDeployment(c: Call): Reply {
        val b = c.body
        val strategyId = b.text("DeploymentStrategyId", true)!!
        val profileId = b.text("ConfigurationProfileId", true)!!
        val version = b.text("ConfigurationVersion", true)!!
        val latest = b.int("LatestDeploymentNumber")
        b.member("DynamicExtensionParameters", false, "a map of strings") { p -> p.isObject && p.all { it.isTextual } }
        val e = env(c)
        val appId = e.s("ApplicationId")!!
        val p = find(profiles, profileId, "Configuration profile", appId)
        val s = strategy(strategyId)
        val h = if (p.s("LocationUri") == "hosted") hostedVersion(p, intLabel(version, "ConfigurationVersion")) else null
        val deps = deployments.getOrPut(e.id) { mutableListOf() }
        if (latest != null && latest != (deps.lastOrNull()?.number ?: 0)) throw conflict("Latest deployment number is ${deps.lastOrNull()?.number ?: 0}, not $latest")
        deps.find { it.running }?.let { throw conflict("Deployment ${it.number} is still running on environment ${e.id}") }
        val targets = arns(appId, e, p)
        val applied = associations.values.filter { it.s("ResourceArn") in targets }.map {
            obj(
                "ExtensionAssociationId" to it.id, "ExtensionId" to extensionIdOf(it.s("ExtensionArn")!!),
                "Parameters" to it["Parameters"], "VersionNumber" to it["ExtensionVersionNumber"],
            )
        }
        val d = Deployment(deps.size + 1, e, p.deepCopy(), s.deepCopy(), version, h, b.text("Description"), b.text("KmsKeyIdentifier"), applied)
        deps += d
        return json(201, d.json())
    }

    private fun deployment(c: Call): Deployment {
        val n = intLabel(c[2], "DeploymentNumber")
        return deployments[env(c).id]?.find { it.number == n } ?: throw notFound("Deployment $n not found")
    }

    fun getDeployment(c: Call) = json(200, deployment(c).json())

    fun stopDeployment(c: Call): Reply {
        val d = deployment(c)
        if (!d.running) throw badRequest("Deployment ${d.number} is ${d.state()}, not running")
        d.stopped = Instant.now()
        return json(202, d.json())
    }

    fun getConfiguration(c: Call): Reply {
        if (c.query["client_id"].isNullOrEmpty()) throw badRequest("client_id is required")
        val a = app(c[0])
        val e = find(envs, c[1], "Environment", a.id)
        val p = find(profiles, c[2], "Configuration profile", a.id)
        val d = deployments[e.id]?.lastOrNull { it.profile.id == p.id && it.stopped == null }
            ?: throw notFound("No configuration of profile ${p.id} deployed to environment ${e.id}")
        val now = Instant.now()
        served[e.id] = now; served[p.id] = now // for deletion protection
        if (c.query["client_configuration_version"] == d.version) return Reply(204, headers = mapOf("Configuration-Version" to d.version))
        // A profile that is not hosted gets an empty body here, whereas the real service returns
        // the content fetched from the profile's location.
        return Reply(
            200, d.hosted?.content ?: ByteArray(0),
            mapOf("Configuration-Version" to d.version, "Content-Type" to (d.hosted?.contentType ?: "application/octet-stream")),
        )
    }

    // Extensions
    private fun extArn(id: String, v: Int) = "$ARN:extension/$id/$v"
    private fun extensionIdOf(arn: String) = arn.substringAfter(":extension/").substringBefore('/')

    /** Finds an extension version by id, name or Arn (whose version counts unless [version] is given); latest by default. */
    private fun extension(ident: String, version: Int? = null): ObjectNode {
        val isArn = ident.startsWith("arn:")
        val key = if (isArn) extensionIdOf(ident) else ident
        val v = version ?: if (isArn) ident.substringAfter(":extension/").split('/').getOrNull(1)?.toIntOrNull() else null
        val versions = extensions[key] ?: extensions.values.find { it.last().s("Name") == key } ?: throw notFound("Extension $ident not found")
        return if (v == null) versions.last() else versions.find { it["VersionNumber"].asInt() == v } ?: throw notFound("Extension $ident version $v not found")
    }

    private fun actions(b: ObjectNode, required: Boolean) = b.member("Actions", required, "a map of action point to a one-item list of actions") { a ->
        a.isObject && a.all { it.isArray && it.size() == 1 && it[0].isObject }
    }

    private fun parameters(b: ObjectNode) = b.member("Parameters", false, "a map of name to parameter") { p -> p.isObject && p.all { it.isObject } }

    fun createExtension(c: Call): Reply {
        val b = c.body
        val name = b.text("Name", true)!!
        val fields = arrayOf("Description" to b.text("Description"), "Actions" to actions(b, true), "Parameters" to parameters(b))
        val latest = c.header("Latest-Version-Number")?.let { intLabel(it, "Latest-Version-Number") }
        val versions = extensions.values.find { it.last().s("Name") == name }
        val current = versions?.last()?.get("VersionNumber")?.asInt() ?: 0
        // A new version of an existing name needs the caller to name the latest one, as the service does.
        if (versions != null && latest != current) throw conflict("Extension $name exists at version $current; send Latest-Version-Number $current to add a version")
        val id = versions?.last()?.id ?: newId()
        val ext = obj("Id" to id, "Name" to name, "VersionNumber" to current + 1, "Arn" to extArn(id, current + 1), *fields)
        extensions.getOrPut(id) { mutableListOf() } += ext
        return json(201, ext)
    }

    fun updateExtension(c: Call): Reply {
        val b = c.body
        val fields = arrayOf("Description" to b.text("Description"), "Actions" to actions(b, false), "Parameters" to parameters(b))
        return json(200, extension(c[0], b.int("VersionNumber")).patch(*fields))
    }

    fun deleteExtension(c: Call): Reply {
        val version = c.intQuery("version")
        val ext = extension(c[0], version)
        val versions = extensions.getValue(ext.id)
        if (version == null) versions.clear() else versions.remove(ext)
        if (versions.isEmpty()) extensions.remove(ext.id)
        return noContent
    }

    fun listExtensions(c: Call): Reply {
        val name = c.query["name"]
        return page(c, extensions.values.map { it.last() }.filter { name == null || it.s("Name") == name }.map {
            obj("Id" to it.id, "Name" to it["Name"], "VersionNumber" to it["VersionNumber"], "Arn" to it["Arn"], "Description" to it["Description"])
        })
    }

    // Extension associations
    private fun resourceArn(ident: String): String {
        val id = if (ident.startsWith("arn:")) ident.substringAfterLast('/') else ident
        apps[id]?.let { return arns(id).first() }
        (envs[id] ?: profiles[id])?.let { return arns(it.s("ApplicationId")!!, it).last() }
        throw notFound("Resource $ident not found")
    }

    fun createExtensionAssociation(c: Call): Reply {
        val b = c.body
        val extIdent = b.text("ExtensionIdentifier", true)!!
        val resIdent = b.text("ResourceIdentifier", true)!!
        val version = b.int("ExtensionVersionNumber")
        val params = b.member("Parameters", false, "a map of strings") { p -> p.isObject && p.all { it.isTextual } }
        val ext = extension(extIdent, version)
        val id = newId()
        val a = obj(
            "Id" to id, "Arn" to "$ARN:extensionassociation/$id", "ExtensionArn" to ext["Arn"],
            "ExtensionVersionNumber" to ext["VersionNumber"], "Parameters" to params, "ResourceArn" to resourceArn(resIdent),
        )
        associations[id] = a
        return json(201, a)
    }

    fun listExtensionAssociations(c: Call): Reply {
        val extId = c.query["extension_identifier"]?.let { runCatching { extension(it).id }.getOrDefault("") } // unknown matches nothing
        val version = c.intQuery("extension_version_number")
        val res = c.query["resource_identifier"]
        return page(c, associations.values.filter { a ->
            (extId == null || extensionIdOf(a.s("ExtensionArn")!!) == extId) &&
                (version == null || a["ExtensionVersionNumber"].asInt() == version) &&
                (res == null || a.s("ResourceArn").let { it == res || it!!.endsWith("/$res") })
        }.map { obj("Id" to it.id, "ExtensionArn" to it["ExtensionArn"], "ResourceArn" to it["ResourceArn"]) })
    }

    fun deleteExtensionAssociation(c: Call): Reply {
        associations.remove(c[0]) ?: throw notFound("Extension association ${c[0]} not found")
        return noContent
    }

    // Account settings
    fun getAccountSettings(c: Call) = json(200, obj("DeletionProtection" to protection))
    fun updateAccountSettings(c: Call): Reply {
        val dp = c.body.objectMember("DeletionProtection")
        protection.patch("Enabled" to dp?.bool("Enabled"), "ProtectionPeriodInMinutes" to dp?.int("ProtectionPeriodInMinutes", range = 15..1440))
        return json(200, obj("DeletionProtection" to protection))
    }
}
