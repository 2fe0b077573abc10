package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.CreateDeploymentStrategyResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateDeploymentStrategyOperationDeserializer : HttpDeserialize<CreateDeploymentStrategyResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateDeploymentStrategyResponse {
        val response = call.response

        // Non-success statuses go to throwCreateDeploymentStrategyError before the body is read.
        if (!response.status.isSuccess()) {
            throwCreateDeploymentStrategyError(context, call)
        }

        val builder = CreateDeploymentStrategyResponse.Builder()

        val responseBody = response.body
        // A null read skips body parsing and leaves the builder unset.
        responseBody.readAll()?.let {
            deserializeCreateDeploymentStrategyOperationBody(builder, it)
        }
        // This runs whether or not a body was parsed.
        builder.correctErrors()

        return builder.build()
    }
}
