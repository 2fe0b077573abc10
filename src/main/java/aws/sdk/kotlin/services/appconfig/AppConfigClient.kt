/*
 * Sends AppConfig operations over HTTP. Each public operation hands its input to a new serializer,
 * which builds an HttpRequestBuilder. send() turns that into a java.net.http request against the
 * configured endpoint and wraps the answer as an HttpCall. A new deserializer then turns that call
 * into the typed response or throws. Config fixes the endpoint once, when the companion invoke
 * builds the client, and every call shares one ExecutionContext and one HttpClient whose work runs
 * on the client's own cached thread pool, which close() shuts down.
 */
package aws.sdk.kotlin.services.appconfig

import aws.sdk.kotlin.services.appconfig.model.CreateApplicationRequest
import aws.sdk.kotlin.services.appconfig.model.CreateApplicationResponse
import aws.sdk.kotlin.services.appconfig.model.CreateConfigurationProfileRequest
import aws.sdk.kotlin.services.appconfig.model.CreateConfigurationProfileResponse
import aws.sdk.kotlin.services.appconfig.model.CreateDeploymentStrategyRequest
import aws.sdk.kotlin.services.appconfig.model.CreateDeploymentStrategyResponse
import aws.sdk.kotlin.services.appconfig.model.CreateEnvironmentRequest
import aws.sdk.kotlin.services.appconfig.model.CreateEnvironmentResponse
import aws.sdk.kotlin.services.appconfig.model.CreateExtensionAssociationRequest
import aws.sdk.kotlin.services.appconfig.model.CreateExtensionAssociationResponse
import aws.sdk.kotlin.services.appconfig.model.CreateExtensionRequest
import aws.sdk.kotlin.services.appconfig.model.CreateExtensionResponse
import aws.sdk.kotlin.services.appconfig.model.CreateHostedConfigurationVersionRequest
import aws.sdk.kotlin.services.appconfig.model.CreateHostedConfigurationVersionResponse
import aws.sdk.kotlin.services.appconfig.model.DeleteApplicationRequest
import aws.sdk.kotlin.services.appconfig.model.DeleteApplicationResponse
import aws.sdk.kotlin.services.appconfig.model.DeleteConfigurationProfileRequest
import aws.sdk.kotlin.services.appconfig.model.DeleteConfigurationProfileResponse
import aws.sdk.kotlin.services.appconfig.model.DeleteDeploymentStrategyRequest
import aws.sdk.kotlin.services.appconfig.model.DeleteDeploymentStrategyResponse
import aws.sdk.kotlin.services.appconfig.model.DeleteEnvironmentRequest
import aws.sdk.kotlin.services.appconfig.model.DeleteEnvironmentResponse
import aws.sdk.kotlin.services.appconfig.model.DeleteExtensionAssociationRequest
import aws.sdk.kotlin.services.appconfig.model.DeleteExtensionAssociationResponse
import aws.sdk.kotlin.services.appconfig.model.DeleteExtensionRequest
import aws.sdk.kotlin.services.appconfig.model.DeleteExtensionResponse
import aws.sdk.kotlin.services.appconfig.model.GetAccountSettingsRequest
import aws.sdk.kotlin.services.appconfig.model.GetAccountSettingsResponse
import aws.sdk.kotlin.services.appconfig.model.GetApplicationRequest
import aws.sdk.kotlin.services.appconfig.model.GetApplicationResponse
import aws.sdk.kotlin.services.appconfig.model.GetConfigurationRequest
import aws.sdk.kotlin.services.appconfig.model.GetConfigurationResponse
import aws.sdk.kotlin.services.appconfig.model.GetDeploymentRequest
import aws.sdk.kotlin.services.appconfig.model.GetDeploymentResponse
import aws.sdk.kotlin.services.appconfig.model.GetDeploymentStrategyRequest
import aws.sdk.kotlin.services.appconfig.model.GetDeploymentStrategyResponse
import aws.sdk.kotlin.services.appconfig.model.GetEnvironmentRequest
import aws.sdk.kotlin.services.appconfig.model.GetEnvironmentResponse
import aws.sdk.kotlin.services.appconfig.model.GetHostedConfigurationVersionRequest
import aws.sdk.kotlin.services.appconfig.model.GetHostedConfigurationVersionResponse
import aws.sdk.kotlin.services.appconfig.model.ListApplicationsRequest
import aws.sdk.kotlin.services.appconfig.model.ListApplicationsResponse
import aws.sdk.kotlin.services.appconfig.model.ListConfigurationProfilesRequest
import aws.sdk.kotlin.services.appconfig.model.ListConfigurationProfilesResponse
import aws.sdk.kotlin.services.appconfig.model.ListExtensionAssociationsRequest
import aws.sdk.kotlin.services.appconfig.model.ListExtensionAssociationsResponse
import aws.sdk.kotlin.services.appconfig.model.ListExtensionsRequest
import aws.sdk.kotlin.services.appconfig.model.ListExtensionsResponse
import aws.sdk.kotlin.services.appconfig.model.ListHostedConfigurationVersionsRequest
import aws.sdk.kotlin.services.appconfig.model.ListHostedConfigurationVersionsResponse
import aws.sdk.kotlin.services.appconfig.model.StartDeploymentRequest
import aws.sdk.kotlin.services.appconfig.model.StartDeploymentResponse
import aws.sdk.kotlin.services.appconfig.model.StopDeploymentRequest
import aws.sdk.kotlin.services.appconfig.model.StopDeploymentResponse
import aws.sdk.kotlin.services.appconfig.model.UpdateAccountSettingsRequest
import aws.sdk.kotlin.services.appconfig.model.UpdateAccountSettingsResponse
import aws.sdk.kotlin.services.appconfig.model.UpdateApplicationRequest
import aws.sdk.kotlin.services.appconfig.model.UpdateApplicationResponse
import aws.sdk.kotlin.services.appconfig.model.UpdateConfigurationProfileRequest
import aws.sdk.kotlin.services.appconfig.model.UpdateConfigurationProfileResponse
import aws.sdk.kotlin.services.appconfig.model.UpdateDeploymentStrategyRequest
import aws.sdk.kotlin.services.appconfig.model.UpdateDeploymentStrategyResponse
import aws.sdk.kotlin.services.appconfig.model.UpdateEnvironmentRequest
import aws.sdk.kotlin.services.appconfig.model.UpdateEnvironmentResponse
import aws.sdk.kotlin.services.appconfig.model.UpdateExtensionRequest
import aws.sdk.kotlin.services.appconfig.model.UpdateExtensionResponse
import aws.sdk.kotlin.services.appconfig.model.ValidateConfigurationRequest
import aws.sdk.kotlin.services.appconfig.model.ValidateConfigurationResponse
import aws.sdk.kotlin.services.appconfig.serde.CreateConfigurationProfileOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.CreateEnvironmentOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.CreateEnvironmentOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.CreateExtensionAssociationOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.CreateExtensionAssociationOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.CreateExtensionOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.CreateExtensionOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.CreateHostedConfigurationVersionOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.CreateHostedConfigurationVersionOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.DeleteDeploymentStrategyOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.DeleteDeploymentStrategyOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.DeleteEnvironmentOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.DeleteEnvironmentOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.DeleteExtensionAssociationOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.DeleteExtensionAssociationOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.DeleteExtensionOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.DeleteExtensionOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.GetAccountSettingsOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.GetAccountSettingsOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.GetDeploymentOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.GetDeploymentOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.GetDeploymentStrategyOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.GetDeploymentStrategyOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.GetEnvironmentOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.GetEnvironmentOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.ListApplicationsOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.ListApplicationsOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.ListConfigurationProfilesOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.ListConfigurationProfilesOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.ListExtensionAssociationsOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.ListExtensionAssociationsOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.ListExtensionsOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.ListExtensionsOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.ListHostedConfigurationVersionsOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.ListHostedConfigurationVersionsOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.StartDeploymentOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.StartDeploymentOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.StopDeploymentOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.StopDeploymentOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.UpdateAccountSettingsOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.UpdateAccountSettingsOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.UpdateApplicationOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.UpdateApplicationOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.UpdateConfigurationProfileOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.UpdateConfigurationProfileOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.UpdateDeploymentStrategyOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.UpdateDeploymentStrategyOperationSerializer
import aws.sdk.kotlin.services.appconfig.serde.UpdateEnvironmentOperationDeserializer
import aws.sdk.kotlin.services.appconfig.serde.UpdateEnvironmentOperationSerializer
import aws.sdk.kotlin.services.appconfig.transform.CreateApplicationOperationDeserializer
import aws.sdk.kotlin.services.appconfig.transform.CreateApplicationOperationSerializer
import aws.sdk.kotlin.services.appconfig.transform.CreateConfigurationProfileOperationSerializer
import aws.sdk.kotlin.services.appconfig.transform.CreateDeploymentStrategyOperationDeserializer
import aws.sdk.kotlin.services.appconfig.transform.CreateDeploymentStrategyOperationSerializer
import aws.sdk.kotlin.services.appconfig.transform.DeleteApplicationOperationDeserializer
import aws.sdk.kotlin.services.appconfig.transform.DeleteApplicationOperationSerializer
import aws.sdk.kotlin.services.appconfig.transform.DeleteConfigurationProfileOperationDeserializer
import aws.sdk.kotlin.services.appconfig.transform.DeleteConfigurationProfileOperationSerializer
import aws.sdk.kotlin.services.appconfig.transform.GetApplicationOperationDeserializer
import aws.sdk.kotlin.services.appconfig.transform.GetApplicationOperationSerializer
import aws.sdk.kotlin.services.appconfig.transform.GetConfigurationOperationDeserializer
import aws.sdk.kotlin.services.appconfig.transform.GetConfigurationOperationSerializer
import aws.sdk.kotlin.services.appconfig.transform.GetHostedConfigurationVersionOperationDeserializer
import aws.sdk.kotlin.services.appconfig.transform.GetHostedConfigurationVersionOperationSerializer
import aws.sdk.kotlin.services.appconfig.transform.UpdateExtensionOperationDeserializer
import aws.sdk.kotlin.services.appconfig.transform.UpdateExtensionOperationSerializer
import aws.sdk.kotlin.services.appconfig.transform.ValidateConfigurationOperationDeserializer
import aws.sdk.kotlin.services.appconfig.transform.ValidateConfigurationOperationSerializer
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlinx.coroutines.future.await
import java.io.Closeable
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Client for the AppConfig service: each operation goes through its serializer, is sent to
 * [Config.endpointUrl], and the answer goes through its deserializer, which throws the typed
 * exception for a service error.
 */
public class AppConfigClient private constructor(public val config: Config) : Closeable {
    public class Config private constructor(builder: Builder) {
        /** Where requests go, e.g. "http://127.0.0.1:8080"; the code fixes no address. */
        public val endpointUrl: String = requireNotNull(builder.endpointUrl) { "endpointUrl must be set" }.trimEnd('/')

        /**
         * Mutable DSL target for Config, whose only setting is endpointUrl.
         */
        @aws.smithy.kotlin.runtime.SdkDsl
        public class Builder {
            // Stays null until the caller sets it; leaving it null makes build() throw through
            // requireNotNull.
            public var endpointUrl: String? = null

            // Internal, so code outside the module creates a Config only through AppConfigClient's
            // invoke.
            internal fun build(): Config = Config(this)
        }
    }

    public companion object {
        /**
         * Applies block to a fresh Config.Builder and builds it. Each call creates a new client
         * with its own thread pool and HttpClient, so every returned client needs its own close();
         * Example gets this from use.
         */
        public operator fun invoke(block: Config.Builder.() -> Unit): AppConfigClient =
            AppConfigClient(Config.Builder().apply(block).build())
    }

    // The client's own threads, so close() can release them.
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    /**
     * The HttpClient's asynchronous sends and completions run on the executor above, so those
     * threads belong to this client and stop being taken up once close() shuts the pool down.
     */
    private val httpClient: HttpClient = HttpClient.newBuilder().executor(executor).build()
    /**
     * One context is passed to every serializer and deserializer on this client, including calls
     * made at the same time from different coroutines.
     */
    private val context = ExecutionContext()

    /**
     * Every operation below has this shape: a new serializer builds the request from input, send()
     * performs it, and a new deserializer reads the HttpCall, returning the response or throwing
     * the typed service exception. Nothing but context and httpClient carries over between calls.
     * Example reads id from this response to address everything it creates next.
     */
    public suspend fun createApplication(input: CreateApplicationRequest): CreateApplicationResponse =
        CreateApplicationOperationDeserializer().deserialize(context, send(CreateApplicationOperationSerializer().serialize(context, input)))

    /**
     * Validators in the input travel with this request. Example attaches its JSON Schema here, and
     * the service applies it when validateConfiguration names a version of this profile.
     */
    public suspend fun createConfigurationProfile(input: CreateConfigurationProfileRequest): CreateConfigurationProfileResponse =
        CreateConfigurationProfileOperationDeserializer().deserialize(context, send(CreateConfigurationProfileOperationSerializer().serialize(context, input)))

    /**
     * Example's request carries no application id; the strategy id returned here is what
     * startDeployment refers to.
     */
    public suspend fun createDeploymentStrategy(input: CreateDeploymentStrategyRequest): CreateDeploymentStrategyResponse =
        CreateDeploymentStrategyOperationDeserializer().deserialize(context, send(CreateDeploymentStrategyOperationSerializer().serialize(context, input)))

    /**
     * Needs the application id returned by createApplication; the environment id it returns
     * addresses deployments and getConfiguration.
     */
    public suspend fun createEnvironment(input: CreateEnvironmentRequest): CreateEnvironmentResponse =
        CreateEnvironmentOperationDeserializer().deserialize(context, send(CreateEnvironmentOperationSerializer().serialize(context, input)))

    public suspend fun createExtension(input: CreateExtensionRequest): CreateExtensionResponse =
        CreateExtensionOperationDeserializer().deserialize(context, send(CreateExtensionOperationSerializer().serialize(context, input)))

    public suspend fun createExtensionAssociation(input: CreateExtensionAssociationRequest): CreateExtensionAssociationResponse =
        CreateExtensionAssociationOperationDeserializer().deserialize(context, send(CreateExtensionAssociationOperationSerializer().serialize(context, input)))

    /**
     * The input's content bytes become the request body that send() reads in full with readAll.
     * The response's versionNumber names this version in validateConfiguration and
     * startDeployment.
     */
    public suspend fun createHostedConfigurationVersion(input: CreateHostedConfigurationVersionRequest): CreateHostedConfigurationVersionResponse =
        CreateHostedConfigurationVersionOperationDeserializer().deserialize(context, send(CreateHostedConfigurationVersionOperationSerializer().serialize(context, input)))

    public suspend fun deleteApplication(input: DeleteApplicationRequest): DeleteApplicationResponse =
        DeleteApplicationOperationDeserializer().deserialize(context, send(DeleteApplicationOperationSerializer().serialize(context, input)))

    public suspend fun deleteConfigurationProfile(input: DeleteConfigurationProfileRequest): DeleteConfigurationProfileResponse =
        DeleteConfigurationProfileOperationDeserializer().deserialize(context, send(DeleteConfigurationProfileOperationSerializer().serialize(context, input)))

    public suspend fun deleteDeploymentStrategy(input: DeleteDeploymentStrategyRequest): DeleteDeploymentStrategyResponse =
        DeleteDeploymentStrategyOperationDeserializer().deserialize(context, send(DeleteDeploymentStrategyOperationSerializer().serialize(context, input)))

    public suspend fun deleteEnvironment(input: DeleteEnvironmentRequest): DeleteEnvironmentResponse =
        DeleteEnvironmentOperationDeserializer().deserialize(context, send(DeleteEnvironmentOperationSerializer().serialize(context, input)))

    public suspend fun deleteExtension(input: DeleteExtensionRequest): DeleteExtensionResponse =
        DeleteExtensionOperationDeserializer().deserialize(context, send(DeleteExtensionOperationSerializer().serialize(context, input)))

    public suspend fun deleteExtensionAssociation(input: DeleteExtensionAssociationRequest): DeleteExtensionAssociationResponse =
        DeleteExtensionAssociationOperationDeserializer().deserialize(context, send(DeleteExtensionAssociationOperationSerializer().serialize(context, input)))

    public suspend fun getAccountSettings(input: GetAccountSettingsRequest): GetAccountSettingsResponse =
        GetAccountSettingsOperationDeserializer().deserialize(context, send(GetAccountSettingsOperationSerializer().serialize(context, input)))

    public suspend fun getApplication(input: GetApplicationRequest): GetApplicationResponse =
        GetApplicationOperationDeserializer().deserialize(context, send(GetApplicationOperationSerializer().serialize(context, input)))

    /**
     * The response's content is raw bytes; decoding them is left to the caller, as Example does
     * with decodeToString.
     */
    public suspend fun getConfiguration(input: GetConfigurationRequest): GetConfigurationResponse =
        GetConfigurationOperationDeserializer().deserialize(context, send(GetConfigurationOperationSerializer().serialize(context, input)))

    /**
     * Addressed by application id, environment id and deploymentNumber; the response's state shows
     * how far the deployment has got.
     */
    public suspend fun getDeployment(input: GetDeploymentRequest): GetDeploymentResponse =
        GetDeploymentOperationDeserializer().deserialize(context, send(GetDeploymentOperationSerializer().serialize(context, input)))

    public suspend fun getDeploymentStrategy(input: GetDeploymentStrategyRequest): GetDeploymentStrategyResponse =
        GetDeploymentStrategyOperationDeserializer().deserialize(context, send(GetDeploymentStrategyOperationSerializer().serialize(context, input)))

    public suspend fun getEnvironment(input: GetEnvironmentRequest): GetEnvironmentResponse =
        GetEnvironmentOperationDeserializer().deserialize(context, send(GetEnvironmentOperationSerializer().serialize(context, input)))

    public suspend fun getHostedConfigurationVersion(input: GetHostedConfigurationVersionRequest): GetHostedConfigurationVersionResponse =
        GetHostedConfigurationVersionOperationDeserializer().deserialize(context, send(GetHostedConfigurationVersionOperationSerializer().serialize(context, input)))

    public suspend fun listApplications(input: ListApplicationsRequest): ListApplicationsResponse =
        ListApplicationsOperationDeserializer().deserialize(context, send(ListApplicationsOperationSerializer().serialize(context, input)))

    public suspend fun listConfigurationProfiles(input: ListConfigurationProfilesRequest): ListConfigurationProfilesResponse =
        ListConfigurationProfilesOperationDeserializer().deserialize(context, send(ListConfigurationProfilesOperationSerializer().serialize(context, input)))

    public suspend fun listExtensionAssociations(input: ListExtensionAssociationsRequest): ListExtensionAssociationsResponse =
        ListExtensionAssociationsOperationDeserializer().deserialize(context, send(ListExtensionAssociationsOperationSerializer().serialize(context, input)))

    public suspend fun listExtensions(input: ListExtensionsRequest): ListExtensionsResponse =
        ListExtensionsOperationDeserializer().deserialize(context, send(ListExtensionsOperationSerializer().serialize(context, input)))

    public suspend fun listHostedConfigurationVersions(input: ListHostedConfigurationVersionsRequest): ListHostedConfigurationVersionsResponse =
        ListHostedConfigurationVersionsOperationDeserializer().deserialize(context, send(ListHostedConfigurationVersionsOperationSerializer().serialize(context, input)))

    /**
     * Ties an environment, a profile, a configuration version and a strategy together. The
     * deploymentNumber in the response is the key that getDeployment needs.
     */
    public suspend fun startDeployment(input: StartDeploymentRequest): StartDeploymentResponse =
        StartDeploymentOperationDeserializer().deserialize(context, send(StartDeploymentOperationSerializer().serialize(context, input)))

    public suspend fun stopDeployment(input: StopDeploymentRequest): StopDeploymentResponse =
        StopDeploymentOperationDeserializer().deserialize(context, send(StopDeploymentOperationSerializer().serialize(context, input)))

    public suspend fun updateAccountSettings(input: UpdateAccountSettingsRequest): UpdateAccountSettingsResponse =
        UpdateAccountSettingsOperationDeserializer().deserialize(context, send(UpdateAccountSettingsOperationSerializer().serialize(context, input)))

    public suspend fun updateApplication(input: UpdateApplicationRequest): UpdateApplicationResponse =
        UpdateApplicationOperationDeserializer().deserialize(context, send(UpdateApplicationOperationSerializer().serialize(context, input)))

    public suspend fun updateConfigurationProfile(input: UpdateConfigurationProfileRequest): UpdateConfigurationProfileResponse =
        UpdateConfigurationProfileOperationDeserializer().deserialize(context, send(UpdateConfigurationProfileOperationSerializer().serialize(context, input)))

    public suspend fun updateDeploymentStrategy(input: UpdateDeploymentStrategyRequest): UpdateDeploymentStrategyResponse =
        UpdateDeploymentStrategyOperationDeserializer().deserialize(context, send(UpdateDeploymentStrategyOperationSerializer().serialize(context, input)))

    public suspend fun updateEnvironment(input: UpdateEnvironmentRequest): UpdateEnvironmentResponse =
        UpdateEnvironmentOperationDeserializer().deserialize(context, send(UpdateEnvironmentOperationSerializer().serialize(context, input)))

    public suspend fun updateExtension(input: UpdateExtensionRequest): UpdateExtensionResponse =
        UpdateExtensionOperationDeserializer().deserialize(context, send(UpdateExtensionOperationSerializer().serialize(context, input)))

    /**
     * Returns normally when the service accepts the version. A rejection reaches the caller as the
     * exception its deserializer throws, not as a field of the response.
     */
    public suspend fun validateConfiguration(input: ValidateConfigurationRequest): ValidateConfigurationResponse =
        ValidateConfigurationOperationDeserializer().deserialize(context, send(ValidateConfigurationOperationSerializer().serialize(context, input)))

    /** Sends the built request and gives back the call the deserializers read. */
    private suspend fun send(request: HttpRequestBuilder): HttpCall {
        // The whole body is read into memory first, because the java.net.http body publisher here
        // is built from a byte array. A null result means there is no body and selects noBody()
        // below.
        val bytes = request.body.readAll()
        val outgoing = HttpRequest.newBuilder(URI.create(config.endpointUrl + request.url.encodedPathAndQuery))
            .method(request.method.name, bytes?.let { HttpRequest.BodyPublishers.ofByteArray(it) } ?: HttpRequest.BodyPublishers.noBody())
        // Each value of each header is added separately, so a name with several values sends all
        // of them in order. java.net.http refuses restricted names such as Host or Content-Length
        // with IllegalArgumentException, so the HttpClient must set those, not the serializer.
        request.headers.names().forEach { name -> request.headers.getAll(name).forEach { outgoing.header(name, it) } }
        // sendAsync runs on the client's executor, and await suspends the coroutine rather than
        // blocking a thread. Any status code completes normally here, so error statuses reach the
        // deserializer to be turned into typed exceptions. Only a failed exchange throws from
        // await.
        val answer = httpClient.sendAsync(outgoing.build(), java.net.http.HttpResponse.BodyHandlers.ofByteArray()).await()

        val headers = Headers()
        // Names and values are copied as java.net.http reports them, with one append per value, so
        // repeated headers keep every value.
        answer.headers().map().forEach { (name, values) -> values.forEach { headers.append(name, it) } }
        // A zero-length answer becomes HttpBody.Empty rather than a body of zero bytes, so
        // deserializers test for one form of "no content".
        val body = answer.body().takeIf { it.isNotEmpty() }?.let { HttpBody.fromBytes(it) } ?: HttpBody.Empty
        // The original request builder is paired with the response, so a deserializer can read
        // both.
        return HttpCall(request, HttpResponse(HttpStatusCode(answer.statusCode()), headers, body))
    }

    override fun close() {
        // Only the executor is shut down. shutdown() lets running tasks finish but accepts no new
        // ones, and calling close() a second time has no further effect.
        executor.shutdown()
    }
}
