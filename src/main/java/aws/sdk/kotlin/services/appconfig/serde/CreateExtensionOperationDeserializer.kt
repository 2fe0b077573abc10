/*
 * Maps a CreateExtension reply to a response object. Error statuses go to
 * throwCreateExtensionError, which never returns. Success bodies are parsed into the builder, and
 * a missing payload still yields a response, built from a builder no body has touched.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.CreateExtensionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateExtensionOperationDeserializer : HttpDeserializer.NonStreaming<CreateExtensionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateExtensionResponse {
        // The error function returns Nothing, so only success statuses reach the body.
        if (!call.response.status.isSuccess()) throwCreateExtensionError(context, call, payload)

        val builder = CreateExtensionResponse.Builder()
        if (payload != null) {
            deserializeCreateExtensionOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
