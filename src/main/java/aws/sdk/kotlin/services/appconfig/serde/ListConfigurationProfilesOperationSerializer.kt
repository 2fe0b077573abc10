/*
 * Builds the GET request for ListConfigurationProfiles, placing the application id in the path and
 * the optional paging and type filters in the query string.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.ListConfigurationProfilesRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class ListConfigurationProfilesOperationSerializer : HttpSerializer.NonStreaming<ListConfigurationProfilesRequest> {
    override fun serialize(context: ExecutionContext, input: ListConfigurationProfilesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            // The id is part of the path, so a null value fails here with IllegalArgumentException
            // before any segment is added.
            require(input.applicationId != null) { "applicationId is bound to the URI and must not be null" }
            // For applicationId "abc" the path is /applications/abc/configurationprofiles. The
            // literal segments use path encoding and the id uses the label encoding.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("applications"))
                add(PercentEncoding.SmithyLabel.encode(input.applicationId))
                add(PercentEncoding.Path.encode("configurationprofiles"))
            }
            // Each of max_results, next_token and type is added only when non-null, so a request
            // with none of them set sends no query parameters.
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {

                input.maxResults?.let { variable ->
                    add("max_results", variable.toString())
                }

                input.nextToken?.let { variable ->
                    add("next_token", variable)
                }

                input.type?.let { variable ->
                    add("type", variable)
                }

            }
        }

        return builder
    }
}
