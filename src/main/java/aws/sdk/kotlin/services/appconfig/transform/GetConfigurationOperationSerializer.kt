/*
 * Builds the GET request that fetches the configuration deployed to an environment. Three required
 * path labels name the application, the environment and the profile, and two optional values
 * become query parameters. A null label throws before the builder is made, while a null query
 * value is simply left out, so the request carries only what was set.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.GetConfigurationRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * GET /applications/{application}/environments/{environment}/configurations/{configuration}. The
 * labels take an id or a name, and the client's id and last version go in the query.
 */
internal class GetConfigurationOperationSerializer : HttpSerialize<GetConfigurationRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetConfigurationRequest): HttpRequestBuilder {
        val application = requireNotNull(input.application) { "application is bound to the URI and must not be null" }
        val environment = requireNotNull(input.environment) { "environment is bound to the URI and must not be null" }
        val configuration = requireNotNull(input.configuration) { "configuration is bound to the URI and must not be null" }
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("applications"))
            add(PercentEncoding.SmithyLabel.encode(application))
            add(PercentEncoding.Path.encode("environments"))
            add(PercentEncoding.SmithyLabel.encode(environment))
            add(PercentEncoding.Path.encode("configurations"))
            add(PercentEncoding.SmithyLabel.encode(configuration))
        }
        // client_id is required by the service, but a missing one is left to it to reject.
        builder.url.parameters.decodedParameters(PercentEncoding.SmithyLabel) {
            // When a client passes back the version it already holds, the service can answer with
            // no content, which is what the client test's second getConfiguration call expects.
            input.clientConfigurationVersion?.let { add("client_configuration_version", it) }
            input.clientId?.let { add("client_id", it) }
        }
        return builder
    }
}
