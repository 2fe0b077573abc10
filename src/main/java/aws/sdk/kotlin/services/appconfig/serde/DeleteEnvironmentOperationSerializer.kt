/*
 * Builds the DELETE request for an environment. For ids app1 and env1, the path is
 * /applications/app1/environments/env1. When deletion protection is set, its value also goes out
 * as a header.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.DeleteEnvironmentRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class DeleteEnvironmentOperationSerializer : HttpSerializer.NonStreaming<DeleteEnvironmentRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteEnvironmentRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("applications"))
            // Both ids are bound to the URI, so either one being null throws
            // IllegalArgumentException before the request is built. Each id is label-encoded so
            // that it stays a single segment.
            add(PercentEncoding.SmithyLabel.encode(input.applicationId ?: throw IllegalArgumentException("applicationId is bound to the URI and must not be null")))
            add(PercentEncoding.Path.encode("environments"))
            add(PercentEncoding.SmithyLabel.encode(input.environmentId ?: throw IllegalArgumentException("environmentId is bound to the URI and must not be null")))
        }
        // The header is added only when the field is non-null, and it sends the enum's string
        // value; if the field is left unset, no header is sent at all.
        input.deletionProtectionCheck?.let { builder.headers.append("x-amzn-deletion-protection-check", it.value) }
        return builder
    }
}
