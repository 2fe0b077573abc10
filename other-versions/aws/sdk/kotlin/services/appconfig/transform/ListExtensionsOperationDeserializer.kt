/*
 * Converts an HTTP call into a ListExtensionsResponse: a non-success status is passed to
 * throwListExtensionsError before any body is read, and otherwise the body is parsed into a
 * builder that is then built.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.ListExtensionsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class ListExtensionsOperationDeserializer : HttpDeserialize<ListExtensionsResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ListExtensionsResponse  {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwListExtensionsError(context, call)
        }

        val builder = ListExtensionsResponse.Builder()
        val payload = response.body.readAll()
        // A null payload skips parsing, leaving the builder unfilled before correctErrors and
        // build.
        if (payload != null) {
            deserializeListExtensionsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
