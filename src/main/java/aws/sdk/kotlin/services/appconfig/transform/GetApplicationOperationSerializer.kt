/*
 * Builds a bodiless GET request that addresses one application by its id under the applications
 * path.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.GetApplicationRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetApplicationOperationSerializer : HttpSerialize<GetApplicationRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetApplicationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET

        builder.url {
            // For example, the id abc gives the path /applications/abc; encodeLabel escapes the id
            // first so it stays a single path label.
            path.encoded = listOf("applications", input.applicationId.toString().encodeLabel()).joinToString(prefix="/", separator="/")
        }

        return builder
    }
}
