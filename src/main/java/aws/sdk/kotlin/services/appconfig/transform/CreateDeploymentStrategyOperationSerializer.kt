/*
 * Builds the HTTP request for a CreateDeploymentStrategyRequest: a POST to a fixed,
 * already-encoded path, with a JSON body from serializeCreateDeploymentStrategyOperationBody
 * called with the same context and input.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.CreateDeploymentStrategyRequest
import aws.sdk.kotlin.services.appconfig.serde.serializeCreateDeploymentStrategyOperationBody
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateDeploymentStrategyOperationSerializer : HttpSerialize<CreateDeploymentStrategyRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateDeploymentStrategyRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/deploymentstrategies"
        }
        // The whole body is serialized into a byte array before it is attached, so the request
        // carries a payload of fixed size.
        val payload = serializeCreateDeploymentStrategyOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // The header is set only when no Content-Type is already present.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
