/*
 * Builds the DELETE request that removes a deployment strategy. The path is one fixed literal
 * segment followed by the strategy id, and the request has no headers or body.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.DeleteDeploymentStrategyRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class DeleteDeploymentStrategyOperationSerializer : HttpSerializer.NonStreaming<DeleteDeploymentStrategyRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteDeploymentStrategyRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("deployementstrategies"))
            // A null id throws IllegalArgumentException before any request is sent. Label encoding
            // escapes characters such as '/', so the id stays a single path segment.
            add(PercentEncoding.SmithyLabel.encode(input.deploymentStrategyId ?: throw IllegalArgumentException("deploymentStrategyId is bound to the URI and must not be null")))
        }
        return builder
    }
}
