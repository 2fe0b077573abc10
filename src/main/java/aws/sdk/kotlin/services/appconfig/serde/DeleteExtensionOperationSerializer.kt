/*
 * Builds the DELETE request for one extension from its required identifier and its optional
 * version number.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.DeleteExtensionRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * DELETE /extensions/{extensionIdentifier}; the version to delete, when given, goes in the query.
 */
internal class DeleteExtensionOperationSerializer : HttpSerializer.NonStreaming<DeleteExtensionRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteExtensionRequest): HttpRequestBuilder {
        val extensionIdentifier = requireNotNull(input.extensionIdentifier) { "extensionIdentifier is bound to the URI and must not be null" }
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("extensions"))
            add(PercentEncoding.SmithyLabel.encode(extensionIdentifier))
        }
        // Query values are given here in decoded form and are encoded with the Smithy label rules
        // when the URL is built.
        builder.url.parameters.decodedParameters(PercentEncoding.SmithyLabel) {
            // For example, versionNumber 2 adds version=2; a null versionNumber adds no parameter,
            // so no query is sent.
            input.versionNumber?.let { add("version", it.toString()) }
        }
        return builder
    }
}
