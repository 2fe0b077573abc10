// One short run through the client: run it against the AppConfig stand-in (see README).
package aws.sdk.kotlin.services.appconfig.example

import aws.sdk.kotlin.services.appconfig.AppConfigClient
import aws.sdk.kotlin.services.appconfig.model.CreateApplicationRequest
import aws.sdk.kotlin.services.appconfig.model.CreateConfigurationProfileRequest
import aws.sdk.kotlin.services.appconfig.model.CreateDeploymentStrategyRequest
import aws.sdk.kotlin.services.appconfig.model.CreateEnvironmentRequest
import aws.sdk.kotlin.services.appconfig.model.CreateHostedConfigurationVersionRequest
import aws.sdk.kotlin.services.appconfig.model.GetConfigurationRequest
import aws.sdk.kotlin.services.appconfig.model.GetDeploymentRequest
import aws.sdk.kotlin.services.appconfig.model.GrowthType
import aws.sdk.kotlin.services.appconfig.model.StartDeploymentRequest
import aws.sdk.kotlin.services.appconfig.model.ValidateConfigurationRequest
import aws.sdk.kotlin.services.appconfig.model.Validator
import aws.sdk.kotlin.services.appconfig.model.ValidatorType
import aws.sdk.kotlin.services.appconfig.waiters.waitUntilDeploymentComplete
import aws.smithy.kotlin.runtime.retries.StandardRetryStrategy
import kotlinx.coroutines.runBlocking
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * JSON Schema attached to the profile below: the document must be an object whose "greeting" is a
 * string. The hosted content {"greeting": "hello"} meets it, so validation is expected to pass;
 * content without "greeting" would be rejected there.
 */
private const val SCHEMA = """{"type": "object", "required": ["greeting"], "properties": {"greeting": {"type": "string"}}}"""

/**
 * Each call feeds ids from earlier responses into the next, so the order is fixed. The application
 * id goes to the environment and profile, the profile id to the version, and the version number to
 * validation and deployment. The deployment number then goes to the waiter, before the final read.
 */
fun main(args: Array<String>) = runBlocking {
    // With no argument, error() throws IllegalStateException carrying the usage text before any
    // client or thread pool exists.
    val endpoint = args.firstOrNull() ?: error("usage: Example <endpoint URL, e.g. http://127.0.0.1:8080>")
    // use closes the client even when a call throws, which shuts down its thread pool.
    AppConfigClient { endpointUrl = endpoint }.use { client ->
        val app = client.createApplication(CreateApplicationRequest { name = "example-app" })
        println("application: $app")
        val env = client.createEnvironment(CreateEnvironmentRequest { applicationId = app.id; name = "example-env" })
        println("environment: $env")
        val profile = client.createConfigurationProfile(CreateConfigurationProfileRequest {
            applicationId = app.id
            name = "example-profile"
            // A "hosted" location means the service stores the content itself, which is why a
            // hosted configuration version is created next.
            locationUri = "hosted"
            validators = listOf(Validator { type = ValidatorType.JsonSchema; content = SCHEMA })
        })
        println("configuration profile: $profile")
        val version = client.createHostedConfigurationVersion(CreateHostedConfigurationVersionRequest {
            applicationId = app.id
            configurationProfileId = profile.id
            // The body is the UTF-8 bytes of the JSON, and contentType tells the service how to
            // read them.
            content = """{"greeting": "hello"}""".encodeToByteArray()
            contentType = "application/json"
        })
        println("hosted configuration version: ${version.versionNumber}")
        val strategy = client.createDeploymentStrategy(CreateDeploymentStrategyRequest {
            name = "example-strategy"
            deploymentDurationInMinutes = 2
            finalBakeTimeInMinutes = 1
            // Linear growth of 50% reaches half the targets and then all of them across the
            // 2-minute duration, then waits the 1-minute bake time before the deployment
            // completes.
            growthFactor = 50f
            growthType = GrowthType.Linear
        })
        println("deployment strategy: $strategy")
        client.validateConfiguration(ValidateConfigurationRequest {
            applicationId = app.id
            configurationProfileId = profile.id
            // The version is sent as a string, so the Int from the hosted version is converted. A
            // rejected configuration throws from the client, so the next print runs only on
            // success.
            configurationVersion = version.versionNumber.toString()
        })
        println("validation: passed")
        val deployment = client.startDeployment(StartDeploymentRequest {
            applicationId = app.id
            environmentId = env.id
            configurationProfileId = profile.id
            configurationVersion = version.versionNumber.toString()
            deploymentStrategyId = strategy.id
        })
        println("deployment ${deployment.deploymentNumber}: ${deployment.state}")
        // The stand-in runs a strategy minute in a second, so poll every second or so rather than
        // the default schedule's half minute.
        val polling = StandardRetryStrategy {
            maxAttempts = 30
            // Each wait starts at 500 ms and is capped at 1 s, so 30 attempts give roughly half a
            // minute at most.
            delayProvider { initialDelay = 500.milliseconds; maxBackoff = 1.seconds }
        }
        val outcome = client.waitUntilDeploymentComplete(GetDeploymentRequest {
            applicationId = app.id
            environmentId = env.id
            deploymentNumber = deployment.deploymentNumber
        }, polling)
        // outcome carries the last GetDeployment response and the number of polls it took.
        println("deployment ${deployment.deploymentNumber}: ${outcome.response.state} after ${outcome.attempts} polls")
        val configuration = client.getConfiguration(GetConfigurationRequest {
            application = app.id
            environment = env.id
            configuration = profile.id
            clientId = "example"
        })
        // content is nullable; without content this prints "null" instead of failing.
        println("deployed configuration (version ${configuration.configurationVersion}): ${configuration.content?.decodeToString()}")
    }
}
