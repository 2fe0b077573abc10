/*
 * Reads a DeleteEnvironment response. A non-success status goes to throwDeleteEnvironmentError,
 * which always throws. On success, an empty response is built without reading any header or body
 * field, because the response type carries nothing from the call.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.DeleteEnvironmentResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteEnvironmentOperationDeserializer : HttpDeserializer.NonStreaming<DeleteEnvironmentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteEnvironmentResponse {
        val response = call.response
        // The status check comes first, so the payload is only looked at on the error path.
        if (!response.status.isSuccess()) throwDeleteEnvironmentError(context, call, payload)
        val builder = DeleteEnvironmentResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
