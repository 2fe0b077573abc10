/*
 * Reads a CreateExtensionAssociation reply. A non-success status goes, with the same context, call
 * and payload, to the operation's error function, which throws. A success fills a fresh response
 * builder from the body, and a null payload builds the response without reading anything.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.CreateExtensionAssociationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateExtensionAssociationOperationDeserializer : HttpDeserializer.NonStreaming<CreateExtensionAssociationResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateExtensionAssociationResponse {
        // The error function returns Nothing, so only success statuses reach the body.
        if (!call.response.status.isSuccess()) throwCreateExtensionAssociationError(context, call, payload)

        val builder = CreateExtensionAssociationResponse.Builder()
        if (payload != null) {
            deserializeCreateExtensionAssociationOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
