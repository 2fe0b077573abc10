/*
 * Turns the HTTP result of a create-environment call into a CreateEnvironmentResponse. A
 * non-success status goes to throwCreateEnvironmentError, which never returns. Otherwise a builder
 * is filled from the body, if there is one, and then built.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.CreateEnvironmentResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateEnvironmentOperationDeserializer : HttpDeserializer.NonStreaming<CreateEnvironmentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateEnvironmentResponse {
        val response = call.response
        // throwCreateEnvironmentError returns Nothing, so the code below runs only for success
        // statuses.
        if (!response.status.isSuccess()) throwCreateEnvironmentError(context, call, payload)

        val builder = CreateEnvironmentResponse.Builder()
        // A success response with no payload still yields a response, with every field left unset
        // on the builder.
        if (payload != null) {
            deserializeCreateEnvironmentOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
