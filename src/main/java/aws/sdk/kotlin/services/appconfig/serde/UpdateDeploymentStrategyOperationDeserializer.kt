/*
 * Turns an UpdateDeploymentStrategy response into an UpdateDeploymentStrategyResponse, in the same
 * way as the UpdateApplication deserializer. A status outside 200..299 goes to
 * throwUpdateDeploymentStrategyError, and a present body is parsed into the builder.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.UpdateDeploymentStrategyResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateDeploymentStrategyOperationDeserializer : HttpDeserializer.NonStreaming<UpdateDeploymentStrategyResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateDeploymentStrategyResponse {
        // The error function returns Nothing, so only success statuses reach the body.
        if (!call.response.status.isSuccess()) throwUpdateDeploymentStrategyError(context, call, payload)

        val builder = UpdateDeploymentStrategyResponse.Builder()
        if (payload != null) {
            deserializeUpdateDeploymentStrategyOperationBody(builder, payload)
        }
        // Runs whether or not a body was parsed, so a response without a payload still passes
        // through it before build.
        builder.correctErrors()
        return builder.build()
    }
}
