/*
 * Builds the GET request for ListApplications from a fixed /applications path plus the optional
 * max_results and next_token query parameters taken from the request.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.ListApplicationsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class ListApplicationsOperationSerializer : HttpSerializer.NonStreaming<ListApplicationsRequest> {
    override fun serialize(context: ExecutionContext, input: ListApplicationsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            path.encoded = "/applications"
            // Values are given decoded and encoded with the label encoding. Each parameter is
            // added only when its input is non-null, and maxResults is written as text, so 50
            // becomes "50".
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {

                input.maxResults?.let { variable ->
                    add("max_results", variable.toString())
                }

                input.nextToken?.let { variable ->
                    add("next_token", variable)
                }

            }
        }

        return builder
    }
}
