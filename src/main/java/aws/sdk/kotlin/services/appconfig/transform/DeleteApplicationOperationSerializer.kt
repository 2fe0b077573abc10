/*
 * Builds the DeleteApplication HTTP request: a DELETE with no body, whose path is taken from the
 * request's applicationId.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.DeleteApplicationRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteApplicationOperationSerializer : HttpSerialize<DeleteApplicationRequest> {
    override suspend fun serialize(
        context: ExecutionContext,
        input: DeleteApplicationRequest,
    ): HttpRequestBuilder {

        return HttpRequestBuilder().apply {
            method = HttpMethod.DELETE
            url {
                val segments = mutableListOf<String>()
                // The id is label-encoded so that it stays a single path segment.
                segments.addAll(listOf("applications", input.applicationId.toString().encodeLabel()))
                // The segments are already encoded, so they go into path.encoded as they are; for
                // example, id "abc" gives "/applications/abc".
                path.encoded = segments.joinToString(separator = "/", prefix = "/")
            }
        }
    }
}
