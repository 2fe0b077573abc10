/*
 * Builds the PATCH request for updating a configuration profile. The path is
 * applications/{applicationId}/configurationprofiles/{configurationProfileId}, and the body comes
 * from serializeUpdateConfigurationProfileOperationBody.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.UpdateConfigurationProfileRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class UpdateConfigurationProfileOperationSerializer : HttpSerializer.NonStreaming<UpdateConfigurationProfileRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateConfigurationProfileRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
builder.method = HttpMethod.PATCH
        builder.url {
            // Both ids form path segments. A null id throws IllegalArgumentException before any
            // body is serialized.
            requireNotNull(input.applicationId) { "applicationId is bound to the URI and must not be null" }
            requireNotNull(input.configurationProfileId) { "configurationProfileId is bound to the URI and must not be null" }
            path.encodedSegments {
                // Literal segments use Path encoding, while the caller-supplied ids use
                // SmithyLabel encoding.
                add(PercentEncoding.Path.encode("applications"))
                add(PercentEncoding.SmithyLabel.encode(input.applicationId))
                add(PercentEncoding.Path.encode("configurationprofiles"))
                add(PercentEncoding.SmithyLabel.encode(input.configurationProfileId))
            }
        }
        val payload = serializeUpdateConfigurationProfileOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is added only for a non-empty body, and setMissing leaves any value that is
        // already set in place.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}
