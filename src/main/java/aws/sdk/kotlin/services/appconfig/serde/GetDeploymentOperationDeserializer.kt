/*
 * Decodes a GetDeployment reply into its response type. Failure statuses are handed to
 * throwGetDeploymentError, which ends the call by throwing. On success the payload, if any, is
 * parsed into a new builder, then correctErrors runs and build returns the result.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.GetDeploymentResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetDeploymentOperationDeserializer : HttpDeserializer.NonStreaming<GetDeploymentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetDeploymentResponse {
        // The error function returns Nothing, so only success statuses reach the body.
        if (!call.response.status.isSuccess()) throwGetDeploymentError(context, call, payload)

        val builder = GetDeploymentResponse.Builder()
        if (payload != null) {
            deserializeGetDeploymentOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
