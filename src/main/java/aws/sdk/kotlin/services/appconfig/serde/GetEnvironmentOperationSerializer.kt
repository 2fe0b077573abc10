/*
 * Builds the GET request for one environment from two required path members, applicationId and
 * then environmentId, with no query or body. A null member fails requireNotNull with
 * IllegalArgumentException before the builder exists.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.GetEnvironmentRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * GET /applications/{applicationId}/environments/{environmentId}.
 */
internal class GetEnvironmentOperationSerializer : HttpSerializer.NonStreaming<GetEnvironmentRequest> {
    override fun serialize(context: ExecutionContext, input: GetEnvironmentRequest): HttpRequestBuilder {
        val applicationId = requireNotNull(input.applicationId) { "applicationId is bound to the URI and must not be null" }
        val environmentId = requireNotNull(input.environmentId) { "environmentId is bound to the URI and must not be null" }
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        // The segments form /applications/{applicationId}/environments/{environmentId}. The ids
        // use SmithyLabel encoding, while the fixed words use Path encoding.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("applications"))
            add(PercentEncoding.SmithyLabel.encode(applicationId))
            add(PercentEncoding.Path.encode("environments"))
            add(PercentEncoding.SmithyLabel.encode(environmentId))
        }
        return builder
    }
}
