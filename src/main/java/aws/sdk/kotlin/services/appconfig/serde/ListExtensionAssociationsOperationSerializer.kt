/*
 * Builds the GET request for ListExtensionAssociations: a fixed path with no labels and no body,
 * where each optional request field that is set becomes one query parameter.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.ListExtensionAssociationsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class ListExtensionAssociationsOperationSerializer : HttpSerializer.NonStreaming<ListExtensionAssociationsRequest> {
    override fun serialize(context: ExecutionContext, input: ListExtensionAssociationsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET

        builder.url {
            path.encoded = "/extensionassociations"
            // Null fields are left out entirely, and numbers are sent as their decimal text, so
            // extensionVersionNumber 3 and maxResults 10 give extension_version_number=3 and
            // max_results=10, encoded with the SmithyLabel scheme.
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                input.extensionIdentifier?.let { add("extension_identifier", it) }
                input.extensionVersionNumber?.let { add("extension_version_number", it.toString()) }
                input.maxResults?.let { add("max_results", it.toString()) }
                input.nextToken?.let { add("next_token", it) }
                input.resourceIdentifier?.let { add("resource_identifier", it) }
            }
        }

        return builder
    }
}
