/*
 * Produces a GetAccountSettingsResponse from an HTTP reply. A failed status becomes a thrown
 * exception through throwGetAccountSettingsError, which maps BadRequestException and
 * InternalServerException codes to typed errors. On success, a body has its DeletionProtection
 * member read into the builder, and a null body leaves it unset.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.GetAccountSettingsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetAccountSettingsOperationDeserializer : HttpDeserializer.NonStreaming<GetAccountSettingsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetAccountSettingsResponse {
        // The error function returns Nothing, so only success statuses reach the body.
        if (!call.response.status.isSuccess()) throwGetAccountSettingsError(context, call, payload)

        val builder = GetAccountSettingsResponse.Builder()
        if (payload != null) {
            deserializeGetAccountSettingsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
