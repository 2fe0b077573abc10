/*
 * Builds the POST request that uploads a new hosted configuration version. Two required ids form
 * the path, optional metadata members become headers, and the content bytes become the body
 * unchanged.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.CreateHostedConfigurationVersionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * The content is the raw body, not JSON: its metadata travels in headers and Content-Type is the
 * caller's own, so no JSON type is filled in.
 */
internal class CreateHostedConfigurationVersionOperationSerializer : HttpSerializer.NonStreaming<CreateHostedConfigurationVersionRequest> {
    override fun serialize(context: ExecutionContext, input: CreateHostedConfigurationVersionRequest): HttpRequestBuilder {
        val applicationId = requireNotNull(input.applicationId) { "applicationId is bound to the URI and must not be null" }
        // Both labels are checked before the builder exists, so a request missing either one fails
        // without a partial request.
        val configurationProfileId = requireNotNull(input.configurationProfileId) { "configurationProfileId is bound to the URI and must not be null" }
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("applications"))
            add(PercentEncoding.SmithyLabel.encode(applicationId))
            add(PercentEncoding.Path.encode("configurationprofiles"))
            add(PercentEncoding.SmithyLabel.encode(configurationProfileId))
            add(PercentEncoding.Path.encode("hostedconfigurationversions"))
        }
        input.contentType?.let { builder.headers.append("Content-Type", it) }
        input.description?.let { builder.headers.append("Description", it) }
        // The number is sent as its decimal text, so 3 becomes the header value 3.
        input.latestVersionNumber?.let { builder.headers.append("Latest-Version-Number", it.toString()) }
        input.versionLabel?.let { builder.headers.append("VersionLabel", it) }
        // With no content, the builder's default body is kept; nothing here derives Content-Type
        // from the content.
        input.content?.let { builder.body = HttpBody.fromBytes(it) }
        return builder
    }
}
