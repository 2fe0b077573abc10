/*
 * Builds the HTTP GET request for listing extension associations, with a fixed path, no body, and
 * each filter or paging value from the request sent as a query parameter.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.ListExtensionAssociationsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class ListExtensionAssociationsOperationSerializer : HttpSerialize<ListExtensionAssociationsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListExtensionAssociationsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
                    path = "/extensionassociations"
                    parameters {
                            // Each parameter is appended only when its input value is non-null, so
                            // unset filters are left out of the query string entirely.
                            input.extensionIdentifier?.let { append("extension_identifier", it) }
                            // Numbers are sent in their toString form, so a maxResults of 50
                            // becomes max_results=50.
                            input.extensionVersionNumber?.let { append("extension_version_number", it.toString()) }
                            input.maxResults?.let { append("max_results", it.toString()) }
                            input.nextToken?.let { append("next_token", it) }
                            input.resourceIdentifier?.let { append("resource_identifier", it) }
                        }
                }
        return builder
    }
}
