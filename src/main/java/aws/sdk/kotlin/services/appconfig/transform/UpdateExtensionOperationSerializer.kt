/*
 * Builds the HTTP request that updates an extension. It is a PATCH whose path carries the
 * label-encoded extension identifier, and whose JSON body comes from
 * serializeUpdateExtensionOperationBody.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.UpdateExtensionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class UpdateExtensionOperationSerializer : HttpSerialize<UpdateExtensionRequest> {
    public override suspend fun serialize(context: ExecutionContext, input: UpdateExtensionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        builder.url {
            // The identifier is label-encoded so it is placed as a single path segment after
            // /extensions/.
            path.encoded = "/extensions/${input.extensionIdentifier.toString().encodeLabel()}"
        }
        val serializedBody = serializeUpdateExtensionOperationBody(context, input)
        builder.body = ByteArrayContent(serializedBody)
        // setMissing keeps any Content-Type already on the builder, so the JSON type is only a
        // default.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
