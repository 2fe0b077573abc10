/*
 * Reads an UpdateAccountSettings reply. Non-success statuses go to
 * throwUpdateAccountSettingsError, which throws a typed exception for BadRequestException and
 * InternalServerException codes and a plain AppConfigException otherwise. A successful body has
 * its DeletionProtection member read into the builder before build.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.UpdateAccountSettingsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateAccountSettingsOperationDeserializer : HttpDeserializer.NonStreaming<UpdateAccountSettingsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateAccountSettingsResponse {
        // The error function returns Nothing, so only success statuses reach the body.
        if (!call.response.status.isSuccess()) throwUpdateAccountSettingsError(context, call, payload)

        val builder = UpdateAccountSettingsResponse.Builder()
        if (payload != null) {
            deserializeUpdateAccountSettingsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
