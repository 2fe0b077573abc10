/*
 * Turns a DeleteDeploymentStrategy reply into a response without reading any body: non-success
 * statuses are passed to the throwing error function, and success builds from an empty builder.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.DeleteDeploymentStrategyResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteDeploymentStrategyOperationDeserializer : HttpDeserializer.NonStreaming<DeleteDeploymentStrategyResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteDeploymentStrategyResponse {
        // payload is used only on this error path; on success it is ignored even when it is
        // non-null.
        if (!call.response.status.isSuccess()) throwDeleteDeploymentStrategyError(context, call, payload)
        val builder = DeleteDeploymentStrategyResponse.Builder()
        // The service answers 204 with no body, so nothing is read.
        builder.correctErrors()
        return builder.build()
    }
}
