/*
 * Builds the DELETE request that removes one configuration profile of an application. Both ids are
 * required and go into the path as percent-encoded labels, and the request has no body. The
 * optional deletion-protection check travels as a header.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.DeleteConfigurationProfileRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * DELETE /applications/{applicationId}/configurationprofiles/{configurationProfileId}, no body.
 */
internal class DeleteConfigurationProfileOperationSerializer : HttpSerialize<DeleteConfigurationProfileRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteConfigurationProfileRequest): HttpRequestBuilder {
        // A null id throws IllegalArgumentException here, before any builder exists, because a
        // path label cannot be left out.
        val applicationId = requireNotNull(input.applicationId) { "applicationId is bound to the URI and must not be null" }
        val configurationProfileId = requireNotNull(input.configurationProfileId) { "configurationProfileId is bound to the URI and must not be null" }
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        // encodedSegments takes text that is already encoded, so each piece is encoded first.
        // SmithyLabel escapes characters such as '/', so an id stays a single segment.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("applications"))
            add(PercentEncoding.SmithyLabel.encode(applicationId))
            add(PercentEncoding.Path.encode("configurationprofiles"))
            add(PercentEncoding.SmithyLabel.encode(configurationProfileId))
        }
        // Sent only when set, as the enum's wire string.
        input.deletionProtectionCheck?.let { builder.headers.append("x-amzn-deletion-protection-check", it.value) }
        return builder
    }
}
