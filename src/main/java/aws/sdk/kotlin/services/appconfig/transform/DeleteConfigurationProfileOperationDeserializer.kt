/*
 * Reads the DeleteConfigurationProfile response. A non-success status goes to
 * throwDeleteConfigurationProfileError, whose Nothing return means it only ever throws. A success
 * yields an empty response built from its builder.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.DeleteConfigurationProfileResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteConfigurationProfileOperationDeserializer : HttpDeserialize<DeleteConfigurationProfileResponse> {
    override suspend fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
    ): DeleteConfigurationProfileResponse {
        if (!call.response.status.isSuccess()) {
            throwDeleteConfigurationProfileError(context, call)
        }

        // Nothing from the body or headers is read on success; the builder only goes through
        // correctErrors before build.
        val builder = DeleteConfigurationProfileResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
