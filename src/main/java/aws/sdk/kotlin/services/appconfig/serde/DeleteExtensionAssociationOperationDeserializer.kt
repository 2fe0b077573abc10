/*
 * Reads a DeleteExtensionAssociation response. A non-success status is passed to
 * throwDeleteExtensionAssociationError, which always throws. A success status yields an empty
 * response, because nothing is taken from the headers or the body.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.DeleteExtensionAssociationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteExtensionAssociationOperationDeserializer : HttpDeserializer.NonStreaming<DeleteExtensionAssociationResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteExtensionAssociationResponse {
        val response = call.response
        // The status is checked before the builder is created, so error responses never reach the
        // success path.
        if (!response.status.isSuccess()) throwDeleteExtensionAssociationError(context, call, payload)
        val builder = DeleteExtensionAssociationResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
