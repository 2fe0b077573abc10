/*
 * Builds the POST request that asks the service to run a profile's validators against one stored
 * version. Two required ids fill the path, which ends in a literal validators segment. The version
 * goes only in the query, as a string, and no body is sent.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.ValidateConfigurationRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * POST .../configurationprofiles/{configurationProfileId}/validators with no body: the version to
 * validate goes in the query.
 */
internal class ValidateConfigurationOperationSerializer : HttpSerialize<ValidateConfigurationRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ValidateConfigurationRequest): HttpRequestBuilder {
        // A null id throws IllegalArgumentException before the builder exists.
        val applicationId = requireNotNull(input.applicationId) { "applicationId is bound to the URI and must not be null" }
        val configurationProfileId = requireNotNull(input.configurationProfileId) { "configurationProfileId is bound to the URI and must not be null" }
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("applications"))
            add(PercentEncoding.SmithyLabel.encode(applicationId))
            add(PercentEncoding.Path.encode("configurationprofiles"))
            add(PercentEncoding.SmithyLabel.encode(configurationProfileId))
            // For ids a1 and p1, the path reads
            // /applications/a1/configurationprofiles/p1/validators.
            add(PercentEncoding.Path.encode("validators"))
        }
        // configuration_version is required by the service, but a missing one is left to it to reject.
        builder.url.parameters.decodedParameters(PercentEncoding.SmithyLabel) {
            // Callers pass the version number as text, so version 2 is sent as
            // configuration_version=2.
            input.configurationVersion?.let { add("configuration_version", it) }
        }
        return builder
    }
}
