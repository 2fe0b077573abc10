/*
 * Builds the GET request that lists the hosted configuration versions of one configuration
 * profile. applicationId and configurationProfileId are required and go in the path. maxResults,
 * nextToken and versionLabel are optional query parameters. The path is fixed before the query is
 * added, and no body is set.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.ListHostedConfigurationVersionsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * GET .../configurationprofiles/{configurationProfileId}/hostedconfigurationversions; the optional
 * members go in the query and a null one is left out.
 */
internal class ListHostedConfigurationVersionsOperationSerializer : HttpSerializer.NonStreaming<ListHostedConfigurationVersionsRequest> {
    override fun serialize(context: ExecutionContext, input: ListHostedConfigurationVersionsRequest): HttpRequestBuilder {
        // Both path members are checked before the builder is made, so a null one throws
        // IllegalArgumentException and nothing is sent.
        val applicationId = requireNotNull(input.applicationId) { "applicationId is bound to the URI and must not be null" }
        val configurationProfileId = requireNotNull(input.configurationProfileId) { "configurationProfileId is bound to the URI and must not be null" }
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("applications"))
            add(PercentEncoding.SmithyLabel.encode(applicationId))
            add(PercentEncoding.Path.encode("configurationprofiles"))
            add(PercentEncoding.SmithyLabel.encode(configurationProfileId))
            add(PercentEncoding.Path.encode("hostedconfigurationversions"))
        }
        // Values are added in decoded form and encoded with SmithyLabel. Example: maxResults 50,
        // nextToken null and versionLabel "v1" give the parameters max_results=50 and
        // version_label=v1, with next_token absent.
        builder.url.parameters.decodedParameters(PercentEncoding.SmithyLabel) {
            // maxResults is an Int and is sent as its decimal text.
            input.maxResults?.let { add("max_results", it.toString()) }
            input.nextToken?.let { add("next_token", it) }
            input.versionLabel?.let { add("version_label", it) }
        }
        return builder
    }
}
