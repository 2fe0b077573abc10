/*
 * Builds the GET request for the account settings: a fixed method and path, with no headers, query
 * or body set here.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.GetAccountSettingsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * GET /settings: the request has no members, so nothing but the fixed path is sent.
 */
internal class GetAccountSettingsOperationSerializer : HttpSerializer.NonStreaming<GetAccountSettingsRequest> {
    override fun serialize(context: ExecutionContext, input: GetAccountSettingsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        // The path is set as one already-encoded string, since it holds no labels to escape.
        builder.url.path.encoded = "/settings"
        return builder
    }
}
