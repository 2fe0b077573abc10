/*
 * Produces the GET /extensions request for ListExtensions with no body, so the only work is
 * choosing which query parameters to send.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.ListExtensionsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class ListExtensionsOperationSerializer : HttpSerializer.NonStreaming<ListExtensionsRequest> {
    override fun serialize(context: ExecutionContext, input: ListExtensionsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET

        builder.url {
            path.encoded = "/extensions"
            // Only non-null inputs are added, so a request with just name set sends only name;
            // maxResults 25 is sent as max_results=25, and values are encoded using the
            // SmithyLabel scheme.
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                input.maxResults?.let { add("max_results", it.toString()) }
                input.name?.let { add("name", it) }
                input.nextToken?.let { add("next_token", it) }
            }
        }

        return builder
    }
}
