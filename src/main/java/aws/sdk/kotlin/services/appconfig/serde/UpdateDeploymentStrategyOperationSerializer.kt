/*
 * Builds the HTTP request for the deployment-strategy update: a PATCH to
 * deploymentstrategies/{id}, with a JSON body from serializeUpdateDeploymentStrategyOperationBody;
 * the id is checked first because it is the input's only part of the path.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.UpdateDeploymentStrategyRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class UpdateDeploymentStrategyOperationSerializer :
    HttpSerializer.NonStreaming<UpdateDeploymentStrategyRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateDeploymentStrategyRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        // A null id is rejected with IllegalArgumentException before the URL is built, so the
        // label encoder below always receives a value.
        if (input.deploymentStrategyId == null) throw IllegalArgumentException("deploymentStrategyId is bound to the URI and must not be null")
        builder.url{
            path.encodedSegments {
                add(PercentEncoding.Path.encode("deploymentstrategies"))
                add(PercentEncoding.SmithyLabel.encode(input.deploymentStrategyId))
            }
        }
        val payload = serializeUpdateDeploymentStrategyOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // An empty body gets no Content-Type, and setMissing leaves any Content-Type already in
        // the headers unchanged.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
