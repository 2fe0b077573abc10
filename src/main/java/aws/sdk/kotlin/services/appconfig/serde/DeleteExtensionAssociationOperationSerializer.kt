/*
 * Builds the DELETE request that removes an extension association. The path is a fixed literal
 * segment followed by the association id, and the request has no headers or body.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.DeleteExtensionAssociationRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class DeleteExtensionAssociationOperationSerializer : HttpSerializer.NonStreaming<DeleteExtensionAssociationRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteExtensionAssociationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("extensionassociations"))
            // A null id throws IllegalArgumentException before anything is sent. The id is
            // label-encoded, which escapes '/' and similar characters so the id cannot add extra
            // path segments.
            add(PercentEncoding.SmithyLabel.encode(input.extensionAssociationId ?: throw IllegalArgumentException("extensionAssociationId is bound to the URI and must not be null")))
        }
        return builder
    }
}
