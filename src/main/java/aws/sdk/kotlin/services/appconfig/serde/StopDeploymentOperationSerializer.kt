/*
 * Builds the DELETE request that stops a deployment. All three path values are required, and the
 * deployment number is turned into its decimal text as the last segment. The optional revert flag
 * travels in a header, and no body is set.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.StopDeploymentRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * DELETE .../deployments/{deploymentNumber}; allowRevert, when set, goes in the Allow-Revert header.
 */
internal class StopDeploymentOperationSerializer : HttpSerializer.NonStreaming<StopDeploymentRequest> {
    override fun serialize(context: ExecutionContext, input: StopDeploymentRequest): HttpRequestBuilder {
        val applicationId = requireNotNull(input.applicationId) { "applicationId is bound to the URI and must not be null" }
        val environmentId = requireNotNull(input.environmentId) { "environmentId is bound to the URI and must not be null" }
        // A null deploymentNumber fails here just like the two ids, before the builder exists.
        val deploymentNumber = requireNotNull(input.deploymentNumber) { "deploymentNumber is bound to the URI and must not be null" }
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("applications"))
            add(PercentEncoding.SmithyLabel.encode(applicationId))
            add(PercentEncoding.Path.encode("environments"))
            add(PercentEncoding.SmithyLabel.encode(environmentId))
            add(PercentEncoding.Path.encode("deployments"))
            // For deploymentNumber 7 the path ends in .../deployments/7.
            add(PercentEncoding.SmithyLabel.encode(deploymentNumber.toString()))
        }
        // Boolean.toString() gives the "true"/"false" the header expects.
        input.allowRevert?.let { builder.headers.append("Allow-Revert", it.toString()) }
        // When allowRevert is null the header is left out entirely rather than sent as false.
        return builder
    }
}
