/*
 * Turns the HTTP response of the environment update into an UpdateEnvironmentResponse. A
 * non-success status goes to throwUpdateEnvironmentError, which always throws, so the builder is
 * only reached on success.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.UpdateEnvironmentResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateEnvironmentOperationDeserializer : HttpDeserializer.NonStreaming<UpdateEnvironmentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateEnvironmentResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwUpdateEnvironmentError(context, call, payload)
        }
        val builder = UpdateEnvironmentResponse.Builder()
        // With a null payload, every field keeps the builder's default.
        if (payload != null) {
            deserializeUpdateEnvironmentOperationBody(builder, payload)
        }
        // correctErrors runs on both paths, just before build.
        builder.correctErrors()
        return builder.build()
    }
}
