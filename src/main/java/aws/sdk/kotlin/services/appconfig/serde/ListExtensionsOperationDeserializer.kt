/*
 * Entry point for ListExtensions responses: non-success statuses are handed to
 * throwListExtensionsError, and otherwise the JSON body is read into a new builder that is then
 * corrected and built.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.ListExtensionsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListExtensionsOperationDeserializer : HttpDeserializer.NonStreaming<ListExtensionsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListExtensionsResponse {
        if (!call.response.status.isSuccess())
            throwListExtensionsError(context, call, payload)

        val builder = ListExtensionsResponse.Builder()
        // A missing payload still yields a response, built from an untouched builder.
        if (payload != null) {
            deserializeListExtensionsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
