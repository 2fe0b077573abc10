/*
 * Converts a ListApplications reply into a response. A non-success status never reaches the
 * builder, because throwListApplicationsError throws. Otherwise the body, when present, is parsed
 * into the builder, and correctErrors is called on it before build.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.ListApplicationsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListApplicationsOperationDeserializer : HttpDeserializer.NonStreaming<ListApplicationsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListApplicationsResponse {
        // The error function returns Nothing, so only success statuses reach the body.
        if (!call.response.status.isSuccess()) throwListApplicationsError(context, call, payload)

        val builder = ListApplicationsResponse.Builder()
        if (payload != null) {
            deserializeListApplicationsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
