/*
 * Turns the HTTP result of an UpdateExtension call into an UpdateExtensionResponse: a non-success
 * status goes to throwUpdateExtensionError, which always throws, and otherwise the body is parsed
 * into a builder that is then corrected and built.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.UpdateExtensionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateExtensionOperationDeserializer : HttpDeserialize<UpdateExtensionResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateExtensionResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwUpdateExtensionError(context, call)

        val builder = UpdateExtensionResponse.Builder()
        // readAll can yield null, and then no field is set, so only correctErrors touches the
        // builder before build.
        response.body.readAll()?.let { deserializeUpdateExtensionOperationBody(builder, it) }

        builder.correctErrors()

        return builder.build()
    }
}
