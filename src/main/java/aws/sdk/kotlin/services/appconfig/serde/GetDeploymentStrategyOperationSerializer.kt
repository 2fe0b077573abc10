/*
 * Builds the HTTP request for GetDeploymentStrategy: a GET with no body, whose path is the literal
 * segment deploymentstrategies followed by the request's deploymentStrategyId. The id is required,
 * so a null id fails with IllegalArgumentException before any request is produced.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.GetDeploymentStrategyRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

public class GetDeploymentStrategyOperationSerializer : HttpSerializer.NonStreaming<GetDeploymentStrategyRequest> {
    override fun serialize(context: ExecutionContext, input: GetDeploymentStrategyRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            val deploymentStrategyId = requireNotNull(input.deploymentStrategyId) { "deploymentStrategyId is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("deploymentstrategies"))
                // The id goes through the label encoder rather than the path encoder; for example,
                // an id of abc yields the path /deploymentstrategies/abc.
                add(PercentEncoding.SmithyLabel.encode(deploymentStrategyId))
            }
        }
        return builder
    }
}
