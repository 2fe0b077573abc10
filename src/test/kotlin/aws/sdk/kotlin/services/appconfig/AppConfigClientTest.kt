/*
 * Drives AppConfigClient end to end against an AppConfigStandIn server that is started once for
 * the whole class and stopped after the last test. Small suspend helpers create applications,
 * environments, profiles, versions and deployments and return their ids. Deployments run under two
 * strategies made in start(), and waiters are given a short retry strategy. The client, the
 * server, the strategy ids and the account-wide deletion-protection setting are shared by every
 * test. Each test therefore builds its own application under its own name, and any test that
 * enables protection turns it off again in a finally block.
 */
package aws.sdk.kotlin.services.appconfig

import aws.sdk.kotlin.services.appconfig.model.*
import aws.sdk.kotlin.services.appconfig.stub.AppConfigStandIn
import aws.sdk.kotlin.services.appconfig.waiters.waitUntilDeploymentComplete
import aws.sdk.kotlin.services.appconfig.waiters.waitUntilEnvironmentReadyForDeployment
import aws.smithy.kotlin.runtime.retries.RetryFailureException
import aws.smithy.kotlin.runtime.retries.StandardRetryStrategy
import aws.smithy.kotlin.runtime.retries.TooManyAttemptsException
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import org.junit.jupiter.api.assertThrows
import kotlin.time.Duration.Companion.milliseconds

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class AppConfigClientTest {
    private lateinit var standIn: AppConfigStandIn
    private lateinit var client: AppConfigClient
    /**
     * Both fields hold ids of deployment strategies created once in start().
     */
    private lateinit var quick: String // finishes in about a second on the stand-in
    private lateinit var slow: String // still running while a test stops it or starts another

    /**
     * Every profile made by profile() carries this schema as a JsonSchema validator. A version
     * whose greeting is the number 42 therefore fails validateConfiguration, while a string
     * greeting passes.
     */
    private val schema = """{"type": "object", "required": ["greeting"], "properties": {"greeting": {"type": "string"}}}"""

    /**
     * Ids of one application, its single environment and its profile, plus the number of the
     * hosted version that deploy() sends.
     */
    private class Fixture(val app: String, val env: String, val profile: String, val version: Int)

    @BeforeAll
    fun start() = runBlocking {
        standIn = AppConfigStandIn(port = 0).start()
        /**
         * The client is pointed at the server's own endpoint, so every call in these tests reaches
         * it and not a real service.
         */
        client = AppConfigClient { endpointUrl = standIn.endpoint }
        quick = strategy("quick", minutes = 1)
        /**
         * At one strategy minute per second, quick ends in about a second and slow would run about
         * 30 seconds, which is longer than any waiter here keeps polling.
         */
        slow = strategy("slow", minutes = 30)
    }

    @AfterAll
    fun stop() {
        client.close()
        standIn.stop()
    }

    // The stand-in runs a strategy minute per second, so poll often and give up within seconds.
    private fun polling(attempts: Int = 40) = StandardRetryStrategy {
        // maxAttempts counts every call, including the first. polling(3) therefore makes three
        // GetDeployment calls, which is the count the give-up test asserts.
        maxAttempts = attempts
        // Delays start at 100 ms and are capped at 250 ms. The default 40 attempts therefore wait
        // at most about 39 × 250 ms ≈ 10 s in total.
        delayProvider { initialDelay = 100.milliseconds; maxBackoff = 250.milliseconds }
    }

    /**
     * A growth factor of 100 with no final bake means a deployment lasts just its duration. The !!
     * turns a missing id into a NullPointerException, which would fail start() and with it every
     * test.
     */
    private suspend fun strategy(name: String, minutes: Int) = client.createDeploymentStrategy(CreateDeploymentStrategyRequest {
        this.name = name; deploymentDurationInMinutes = minutes; finalBakeTimeInMinutes = 0; growthFactor = 100f
    }).id!!

    private suspend fun app(name: String) = client.createApplication(CreateApplicationRequest { this.name = name }).id!!

    /**
     * The default name is safe to reuse because each test creates its environment under its own
     * application.
     */
    private suspend fun env(app: String, name: String = "env") =
        client.createEnvironment(CreateEnvironmentRequest { applicationId = app; this.name = name }).id!!

    /**
     * With type left null, the profile falls to the service's default type. The listing test
     * expects such a profile to appear under "AWS.Freeform".
     */
    private suspend fun profile(app: String, name: String = "profile", type: String? = null) =
        client.createConfigurationProfile(CreateConfigurationProfileRequest {
            applicationId = app; this.name = name; locationUri = "hosted"; this.type = type
            validators = listOf(Validator { this.type = ValidatorType.JsonSchema; content = schema })
        }).id!!

    /**
     * Returns the new version number, which counts from 1 for each profile: the first call gives 1
     * and the second gives 2.
     */
    private suspend fun version(app: String, profile: String, content: String, label: String? = null) =
        client.createHostedConfigurationVersion(CreateHostedConfigurationVersionRequest {
            applicationId = app; configurationProfileId = profile; this.content = content.encodeToByteArray()
            contentType = "application/json"; versionLabel = label
        }).versionNumber

    /**
     * The application is created first because the environment and the profile need its id, and
     * the version needs the profile. fixture("served") stores {"greeting": "served"}.
     */
    private suspend fun fixture(name: String): Fixture {
        val app = app(name)
        val profile = profile(app)
        return Fixture(app, env(app), profile, version(app, profile, """{"greeting": "$name"}"""))
    }

    /**
     * configurationVersion is a string on the wire, so version 1 is sent as "1". The deployment
     * number that comes back is what getDeployment and stopDeployment take.
     */
    private suspend fun deploy(f: Fixture, strategy: String) = client.startDeployment(StartDeploymentRequest {
        applicationId = f.app; environmentId = f.env; configurationProfileId = f.profile
        configurationVersion = f.version.toString(); deploymentStrategyId = strategy
    }).deploymentNumber

    private suspend fun stopDeployment(f: Fixture, number: Int) = client.stopDeployment(StopDeploymentRequest {
        applicationId = f.app; environmentId = f.env; deploymentNumber = number
    })

    private fun deploymentRequest(f: Fixture, number: Int) = GetDeploymentRequest {
        applicationId = f.app; environmentId = f.env; deploymentNumber = number
    }

    private fun environmentRequest(f: Fixture) = GetEnvironmentRequest { applicationId = f.app; environmentId = f.env }

    /**
     * known = null leaves out client_configuration_version. Passing back a version the client
     * already holds yields a response with no content.
     */
    private suspend fun getConfiguration(f: Fixture, known: String? = null) = client.getConfiguration(GetConfigurationRequest {
        application = f.app; environment = f.env; configuration = f.profile; clientId = "test"; clientConfigurationVersion = known
    })

    /**
     * This changes account-wide settings that every test shares. Callers reset them to disabled
     * with 60 minutes in a finally block, so a failed assertion cannot leave protection on.
     */
    private suspend fun setProtection(enabled: Boolean, minutes: Int) = client.updateAccountSettings(UpdateAccountSettingsRequest {
        deletionProtection = DeletionProtectionSettings { this.enabled = enabled; protectionPeriodInMinutes = minutes }
    })

    // Resources

    @Test
    fun `applications are created, read, listed page by page, updated and deleted`() = runBlocking {
        // Three applications with maxResults = 2 guarantee that at least two pages exist.
        val ids = (1..3).map { app("paged-$it") }
        assertEquals("paged-1", client.getApplication(GetApplicationRequest { applicationId = ids[0] }).name)

        val first = client.listApplications(ListApplicationsRequest { maxResults = 2 })
        assertEquals(2, first.items!!.size)
        val seen = first.items!!.map { it.id }.toMutableList()
        var token = first.nextToken
        assertNotNull(token, "a first page of 2 should point to the next")
        var pages = 1
        // pages starts at 1 and is checked before it is incremented, so the loop asks for at most
        // 99 more pages, 100 in all.
        while (token != null && pages++ < 100) { // bounded: a token the client drops would repeat forever
            val page = client.listApplications(ListApplicationsRequest { maxResults = 2; nextToken = token })
            seen += page.items!!.map { it.id }
            token = page.nextToken
        }
        // Applications made by other tests also show up in the listing, so only the absence of
        // repeats and the presence of these three ids are checked, not an exact list.
        assertEquals(seen.size, seen.toSet().size, "pages overlap")
        assertTrue(seen.containsAll(ids))

        val updated = client.updateApplication(UpdateApplicationRequest { applicationId = ids[0]; name = "renamed"; description = "d" })
        assertEquals("renamed" to "d", updated.name to updated.description)
        assertEquals("renamed", client.getApplication(GetApplicationRequest { applicationId = ids[0] }).name)

        client.deleteApplication(DeleteApplicationRequest { applicationId = ids[0] })
        // assertThrows takes a non-suspending lambda, so the suspend call needs its own
        // runBlocking inside it.
        assertThrows<ResourceNotFoundException> { runBlocking { client.getApplication(GetApplicationRequest { applicationId = ids[0] }) } }
        // runBlocking returns its last value, and assertThrows returns the exception. The trailing
        // Unit keeps the test's return type Unit, which JUnit requires of a test method.
        Unit
    }

    @Test
    fun `environments are created, read, updated and deleted`() = runBlocking {
        val app = app("environments")
        val created = client.createEnvironment(CreateEnvironmentRequest {
            applicationId = app; name = "staging"
            monitors = listOf(Monitor { alarmArn = "arn:aws:cloudwatch:local:0:alarm:a" })
        })
        // A new environment with no deployment starts in ReadyForDeployment.
        assertEquals(EnvironmentState.ReadyForDeployment, created.state)
        val id = created.id!!
        val got = client.getEnvironment(GetEnvironmentRequest { applicationId = app; environmentId = id })
        assertEquals("staging", got.name)
        assertEquals("arn:aws:cloudwatch:local:0:alarm:a", got.monitors!!.single().alarmArn)

        val updated = client.updateEnvironment(UpdateEnvironmentRequest { applicationId = app; environmentId = id; description = "pre-prod" })
        assertEquals("staging" to "pre-prod", updated.name to updated.description)

        client.deleteEnvironment(DeleteEnvironmentRequest { applicationId = app; environmentId = id })
        assertThrows<ResourceNotFoundException> { runBlocking { client.getEnvironment(GetEnvironmentRequest { applicationId = app; environmentId = id }) } }
        Unit
    }

    @Test
    fun `deletion protection refuses to delete an environment that served configuration unless bypassed`() = runBlocking {
        val f = fixture("protected")
        // The quick deployment gives the environment configuration to serve before protection is
        // switched on.
        deploy(f, quick)
        setProtection(enabled = true, minutes = 15)
        try {
            // This read makes the environment count as having served configuration within the
            // 15-minute protection period. That is what makes the plain delete below refused with
            // BadRequestException.
            getConfiguration(f)
            val delete = DeleteEnvironmentRequest { applicationId = f.app; environmentId = f.env }
            assertThrows<BadRequestException> { runBlocking { client.deleteEnvironment(delete) } }
            // copy keeps both ids and only adds the Bypass check, so the same environment is
            // deleted despite protection.
            client.deleteEnvironment(delete.copy { deletionProtectionCheck = DeletionProtectionCheck.Bypass })
            assertThrows<ResourceNotFoundException> { runBlocking { client.getEnvironment(environmentRequest(f)) } }
        } finally {
            // Turning protection off here, whatever happened above, keeps deletes in other tests
            // from being refused, regardless of the order in which JUnit runs them.
            setProtection(enabled = false, minutes = 60)
        }
        Unit
    }

    @Test
    fun `account settings are read and updated`() = runBlocking {
        try {
            // Both the update response and the later read must report the same pair, true and 30.
            val updated = setProtection(enabled = true, minutes = 30).deletionProtection!!
            assertEquals(true to 30, updated.enabled to updated.protectionPeriodInMinutes)
            val read = client.getAccountSettings(GetAccountSettingsRequest {}).deletionProtection!!
            assertEquals(true to 30, read.enabled to read.protectionPeriodInMinutes)
        } finally {
            setProtection(enabled = false, minutes = 60)
        }
        Unit
    }

    @Test
    fun `configuration profiles are created with a validator, listed by type, updated and deleted`() = runBlocking {
        val app = app("profiles")
        val freeform = profile(app, "freeform")
        // A second profile of another type ensures that the type filter below really excludes
        // something.
        profile(app, "flags", type = "AWS.AppConfig.FeatureFlags")

        val listed = client.listConfigurationProfiles(ListConfigurationProfilesRequest { applicationId = app; type = "AWS.Freeform" }).items!!
        assertEquals(listOf(freeform), listed.map { it.id })
        assertEquals(listOf(ValidatorType.JsonSchema), listed.single().validatorTypes)

        val updated = client.updateConfigurationProfile(UpdateConfigurationProfileRequest {
            applicationId = app; configurationProfileId = freeform; name = "renamed"; description = "d"
        })
        assertEquals("renamed" to "d", updated.name to updated.description)
        // The update never mentions validators, yet the original schema must come back unchanged.
        assertEquals(schema, updated.validators!!.single().content)

        client.deleteConfigurationProfile(DeleteConfigurationProfileRequest { applicationId = app; configurationProfileId = freeform })
        // After the freeform profile is deleted, only the flags profile remains in an unfiltered
        // listing.
        assertEquals(listOf("flags"), client.listConfigurationProfiles(ListConfigurationProfilesRequest { applicationId = app }).items!!.map { it.name })
    }

    @Test
    fun `deployment strategies are created, read, updated and deleted`() = runBlocking {
        val created = client.createDeploymentStrategy(CreateDeploymentStrategyRequest {
            name = "linear"; deploymentDurationInMinutes = 1; finalBakeTimeInMinutes = 1; growthFactor = 50f; growthType = GrowthType.Linear
        })
        val id = created.id!!
        val got = client.getDeploymentStrategy(GetDeploymentStrategyRequest { deploymentStrategyId = id })
        // Comparing one List<Any?> checks all five fields in a single assertion. The growth factor
        // 50f must come back exactly.
        assertEquals(listOf<Any?>("linear", 1, 1, 50f, GrowthType.Linear),
            listOf(got.name, got.deploymentDurationInMinutes, got.finalBakeTimeInMinutes, got.growthFactor, got.growthType))

        val updated = client.updateDeploymentStrategy(UpdateDeploymentStrategyRequest {
            deploymentStrategyId = id; growthFactor = 25f; growthType = GrowthType.Exponential; finalBakeTimeInMinutes = 0
        })
        assertEquals(listOf<Any?>(25f, GrowthType.Exponential, 0), listOf(updated.growthFactor, updated.growthType, updated.finalBakeTimeInMinutes))

        client.deleteDeploymentStrategy(DeleteDeploymentStrategyRequest { deploymentStrategyId = id })
        assertThrows<ResourceNotFoundException> { runBlocking { client.getDeploymentStrategy(GetDeploymentStrategyRequest { deploymentStrategyId = id }) } }
        Unit
    }

    @Test
    fun `hosted configuration versions are created, read with their content and listed`() = runBlocking {
        val app = app("hosted")
        val profile = profile(app)
        assertEquals(1, version(app, profile, """{"greeting": "one"}""", label = "v1"))
        assertEquals(2, version(app, profile, """{"greeting": "two"}""", label = "v2"))

        val got = client.getHostedConfigurationVersion(GetHostedConfigurationVersionRequest {
            applicationId = app; configurationProfileId = profile; versionNumber = 1
        })
        assertEquals("""{"greeting": "one"}""", got.content!!.decodeToString())
        assertEquals("application/json" to "v1", got.contentType to got.versionLabel)

        val listed = client.listHostedConfigurationVersions(ListHostedConfigurationVersionsRequest { applicationId = app; configurationProfileId = profile })
        // The versions are listed in creation order, each with its label.
        assertEquals(listOf(1 to "v1", 2 to "v2"), listed.items!!.map { it.versionNumber to it.versionLabel })
    }

    @Test
    fun `extensions are created with an action, listed, updated and deleted`() = runBlocking {
        val action = Action { name = "notify"; uri = "arn:aws:lambda:local:0:function:notify"; roleArn = "arn:aws:iam::0:role/r" }
        // Actions are keyed by action point, and the created extension starts at version 1.
        val created = client.createExtension(CreateExtensionRequest { name = "notifier"; actions = mapOf("ON_DEPLOYMENT_START" to listOf(action)) })
        assertEquals(1, created.versionNumber)
        assertEquals(action, created.actions!!["ON_DEPLOYMENT_START"]!!.single())

        val listed = client.listExtensions(ListExtensionsRequest { name = "notifier" }).items!!
        assertEquals(listOf(created.id), listed.map { it.id })

        val updated = client.updateExtension(UpdateExtensionRequest { extensionIdentifier = created.id; description = "tells ops" })
        assertEquals("tells ops", updated.description)
        assertEquals(action, updated.actions!!["ON_DEPLOYMENT_START"]!!.single())

        client.deleteExtension(DeleteExtensionRequest { extensionIdentifier = created.id })
        // orEmpty lets a null items list count the same as an empty one once the extension is
        // gone.
        assertEquals(emptyList<ExtensionSummary>(), client.listExtensions(ListExtensionsRequest { name = "notifier" }).items.orEmpty())
    }

    @Test
    fun `extension associations are created, listed and deleted`() = runBlocking {
        val app = app("associated")
        val ext = client.createExtension(CreateExtensionRequest {
            name = "associable"; actions = mapOf("PRE_START_DEPLOYMENT" to listOf(Action { name = "a"; uri = "arn:aws:sqs:local:0:q" }))
        })
        val created = client.createExtensionAssociation(CreateExtensionAssociationRequest {
            extensionIdentifier = ext.id; resourceIdentifier = app; parameters = mapOf("level" to "high")
        })
        assertEquals(ext.arn, created.extensionArn)
        assertEquals(mapOf("level" to "high"), created.parameters)
        // The resource ARN is expected to end with the application id that was passed as
        // resourceIdentifier.
        assertTrue(created.resourceArn!!.endsWith("/$app"))

        val byResource = ListExtensionAssociationsRequest { resourceIdentifier = app }
        assertEquals(listOf(created.id), client.listExtensionAssociations(byResource).items!!.map { it.id })
        client.deleteExtensionAssociation(DeleteExtensionAssociationRequest { extensionAssociationId = created.id })
        assertEquals(0, client.listExtensionAssociations(byResource).items.orEmpty().size)
    }

    // Deployments and the configuration they serve

    @Test
    fun `a deployment is started, read and stopped into ROLLED_BACK`() = runBlocking {
        val f = fixture("stopped")
        // The slow strategy keeps this deployment in Deploying while the test reads it and then
        // stops it.
        val started = client.startDeployment(StartDeploymentRequest {
            applicationId = f.app; environmentId = f.env; configurationProfileId = f.profile
            configurationVersion = f.version.toString(); deploymentStrategyId = slow; description = "first"
        })
        assertEquals(DeploymentState.Deploying, started.state)
        val got = client.getDeployment(deploymentRequest(f, started.deploymentNumber))
        // The first deployment in a new environment is number 1, and its fields echo the request.
        assertEquals(listOf<Any?>(1, f.version.toString(), slow, "first"),
            listOf(got.deploymentNumber, got.configurationVersion, got.deploymentStrategyId, got.description))

        // The stop response already reports RolledBack, and the read after it must agree and log a
        // RollbackCompleted event.
        assertEquals(DeploymentState.RolledBack, stopDeployment(f, started.deploymentNumber).state)
        val after = client.getDeployment(deploymentRequest(f, started.deploymentNumber))
        assertEquals(DeploymentState.RolledBack, after.state)
        assertTrue(after.eventLog!!.any { it.eventType == DeploymentEventType.RollbackCompleted })
    }

    @Test
    fun `getConfiguration returns the deployed content, and none for the version the caller has`() = runBlocking {
        val f = fixture("served")
        deploy(f, quick)
        val first = getConfiguration(f)
        assertEquals("""{"greeting": "served"}""", first.content?.decodeToString())
        assertEquals(f.version.toString(), first.configurationVersion)
        // Passing back the version just received gives null content, because the caller already
        // has that version.
        assertNull(getConfiguration(f, known = first.configurationVersion).content)
    }

    @Test
    fun `validateConfiguration passes content that meets the schema and refuses content that does not`() = runBlocking {
        val app = app("validated")
        val profile = profile(app)
        val good = version(app, profile, """{"greeting": "hi"}""")
        // A greeting of 42 breaks the schema's "type": "string", so only this version should be
        // refused.
        val bad = version(app, profile, """{"greeting": 42}""")
        val request = ValidateConfigurationRequest { applicationId = app; configurationProfileId = profile; configurationVersion = good.toString() }
        client.validateConfiguration(request)
        assertThrows<BadRequestException> { runBlocking { client.validateConfiguration(request.copy { configurationVersion = bad.toString() }) } }
        Unit
    }

    // Waiters

    @Test
    fun `deployment waiter succeeds on COMPLETE`() = runBlocking {
        val f = fixture("deploy-wait")
        // The quick deployment ends in about a second, well within the up to roughly 10 s that the
        // default polling waits.
        val outcome = client.waitUntilDeploymentComplete(deploymentRequest(f, deploy(f, quick)), polling())
        assertEquals(DeploymentState.Complete, outcome.response.state)
        // More than one attempt shows that at least one poll saw Deploying before Complete.
        assertTrue(outcome.attempts > 1, "should have polled through DEPLOYING")
    }

    @Test
    fun `deployment waiter fails on ROLLED_BACK`() = runBlocking {
        val f = fixture("deploy-rollback")
        // Stopping the deployment before the waiter starts means its first poll already sees
        // RolledBack.
        val number = deploy(f, slow)
        stopDeployment(f, number)
        val failure = assertThrows<RetryFailureException> { runBlocking { client.waitUntilDeploymentComplete(deploymentRequest(f, number), polling()) } }
        // assertThrows also accepts a TooManyAttemptsException, so that case is ruled out here.
        // The waiter must fail on the state it sees, on attempt 1, and not by running out of
        // attempts.
        assertFalse(failure is TooManyAttemptsException)
        assertEquals(1, failure.attempts)
        assertEquals(DeploymentState.RolledBack, (failure.lastResponse as GetDeploymentResponse).state)
    }

    @Test
    fun `environment waiter succeeds on READY_FOR_DEPLOYMENT once a deployment ends`() = runBlocking {
        val f = fixture("env-wait")
        deploy(f, quick)
        val outcome = client.waitUntilEnvironmentReadyForDeployment(environmentRequest(f), polling())
        assertEquals(EnvironmentState.ReadyForDeployment, outcome.response.state)
        assertTrue(outcome.attempts > 1, "should have polled through DEPLOYING")
    }

    @Test
    fun `environment waiter fails on ROLLED_BACK`() = runBlocking {
        val f = fixture("env-rollback")
        // Stopping the slow deployment leaves the environment RolledBack before the waiter starts.
        stopDeployment(f, deploy(f, slow))
        val failure = assertThrows<RetryFailureException> { runBlocking { client.waitUntilEnvironmentReadyForDeployment(environmentRequest(f), polling()) } }
        assertFalse(failure is TooManyAttemptsException)
        assertEquals(EnvironmentState.RolledBack, (failure.lastResponse as GetEnvironmentResponse).state)
    }

    @Test
    fun `a waiter gives up after its attempts with TooManyAttemptsException`() = runBlocking {
        val f = fixture("give-up")
        val number = deploy(f, slow)
        // Three polls with 100–250 ms gaps end in well under a second, long before the slow
        // deployment's roughly 30 s. Every poll therefore sees Deploying.
        val failure = assertThrows<TooManyAttemptsException> { runBlocking { client.waitUntilDeploymentComplete(deploymentRequest(f, number), polling(3)) } }
        assertEquals(3, failure.attempts)
        assertEquals(DeploymentState.Deploying, (failure.lastResponse as GetDeploymentResponse).state)
    }

    // Error paths

    @Test
    fun `an unknown id gives ResourceNotFoundException`() {
        assertThrows<ResourceNotFoundException> { runBlocking { client.getApplication(GetApplicationRequest { applicationId = "nosuchapp" }) } }
    }

    @Test
    fun `a missing name gives BadRequestException`() {
        assertThrows<BadRequestException> { runBlocking { client.createApplication(CreateApplicationRequest { description = "no name" }) } }
    }

    @Test
    fun `a second deployment while one runs gives ConflictException`() = runBlocking {
        val f = fixture("conflict")
        deploy(f, slow)
        // The slow deployment is still running in the same environment, so a second start in that
        // environment is refused.
        assertThrows<ConflictException> { runBlocking { deploy(f, quick) } }
        Unit
    }

    @Test
    fun `content just over 1 MB gives PayloadTooLargeException with its limit and size`() = runBlocking {
        val app = app("too-large")
        val profile = profile(app)
        // 1024 × 1024 + 1 = 1,048,577 bytes, one byte over 1 MB.
        val size = 1024 * 1024 + 1
        val e = assertThrows<PayloadTooLargeException> {
            runBlocking {
                client.createHostedConfigurationVersion(CreateHostedConfigurationVersionRequest {
                    applicationId = app; configurationProfileId = profile; content = ByteArray(size) { 'a'.code.toByte() }; contentType = "text/plain"
                })
            }
        }
        // The limit is reported in kilobytes: 1024 KB is the 1 MB limit.
        assertEquals(1024f, e.limit)
        // 1,048,577 / 1024 ≈ 1024.00098 KB. The 0.001 tolerance absorbs float rounding, yet still
        // sets this value apart from the limit of 1024.
        assertEquals(size / 1024f, e.size, 0.001f)
        assertEquals(BytesMeasure.Kilobytes, e.measure)
    }
}
