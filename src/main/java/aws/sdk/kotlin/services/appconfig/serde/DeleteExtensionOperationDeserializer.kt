/*
 * Reads a DeleteExtension response. Any non-success status hands the call, context and payload to
 * throwDeleteExtensionError. A success status builds an empty response without reading any header
 * or body data.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.DeleteExtensionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteExtensionOperationDeserializer : HttpDeserializer.NonStreaming<DeleteExtensionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteExtensionResponse {
        val response = call.response
        // This check decides between the error path and the success path, and it runs before any
        // response object is created.
        if (!response.status.isSuccess()) throwDeleteExtensionError(context, call, payload)
        val builder = DeleteExtensionResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
