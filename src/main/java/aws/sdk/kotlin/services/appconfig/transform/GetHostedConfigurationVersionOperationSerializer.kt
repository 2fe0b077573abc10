/*
 * Builds the GET request for one hosted configuration version. All three identifiers go into the
 * URL path, and no body, query or headers are set.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.GetHostedConfigurationVersionRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetHostedConfigurationVersionOperationSerializer :
    HttpSerialize<GetHostedConfigurationVersionRequest> {
    override suspend fun serialize(
        context: ExecutionContext,
        input: GetHostedConfigurationVersionRequest,
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            // Each identifier is label-encoded before joining, so each one stays a single path
            // segment. For example, ids abc and xyz with version 3 give
            // /applications/abc/configurationprofiles/xyz/hostedconfigurationversions/3.
            path.encoded = listOf<String>(
                "applications",
                input.applicationId.toString().encodeLabel(),
                "configurationprofiles",
                input.configurationProfileId.toString().encodeLabel(),
                "hostedconfigurationversions",
                input.versionNumber.toString().encodeLabel(),
            ).joinToString(
                prefix = "/",
                separator = "/",
            )
        }

        return builder
    }
}
