/*
 * Turns the HTTP call for creating a configuration profile into a
 * CreateConfigurationProfileResponse. A non-success status goes to
 * throwCreateConfigurationProfileError. Otherwise the whole body is read and, when present,
 * decoded into a fresh builder, and then correctErrors and build produce the result.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.CreateConfigurationProfileResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateConfigurationProfileOperationDeserializer : HttpDeserialize<CreateConfigurationProfileResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateConfigurationProfileResponse {
        val response = call.response
        if (!response.status.isSuccess())
            throwCreateConfigurationProfileError(context, call)

        val builder = CreateConfigurationProfileResponse.Builder()

        val payload = response.body.readAll()
        // A null payload skips decoding, so the response is built from an empty builder.
        if (payload != null) {
            deserializeCreateConfigurationProfileOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
