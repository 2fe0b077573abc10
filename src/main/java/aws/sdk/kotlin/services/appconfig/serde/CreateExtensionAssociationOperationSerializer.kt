/*
 * Builds the HTTP request for CreateExtensionAssociation as a POST to a fixed path. The JSON body
 * comes from serializeCreateExtensionAssociationOperationBody, and no input field is placed in the
 * URL.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.CreateExtensionAssociationRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateExtensionAssociationOperationSerializer : HttpSerializer.NonStreaming<CreateExtensionAssociationRequest> {
    override fun serialize(context: ExecutionContext, input: CreateExtensionAssociationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is constant, and every input value travels in the body.
            path.encoded = "/extensionassociations"
        }
        builder.body = HttpBody.fromBytes(serializeCreateExtensionAssociationOperationBody(context, input))

        // The Content-Type is added only for a non-empty body, and setMissing keeps any value that
        // was already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
