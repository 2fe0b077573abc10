package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.DeleteApplicationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteApplicationOperationDeserializer : HttpDeserialize<DeleteApplicationResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteApplicationResponse {
        // The error function returns Nothing, so the builder below runs only on success.
        if (!call.response.status.isSuccess()) {
            throwDeleteApplicationError(context, call)
        }

        val builder = DeleteApplicationResponse.Builder()
        // The service answers 204 with no body, so nothing is read.
        builder.correctErrors()
        return builder.build()
    }
}
