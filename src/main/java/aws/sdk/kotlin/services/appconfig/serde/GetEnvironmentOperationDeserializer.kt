/*
 * Turns a GetEnvironment HTTP response into a GetEnvironmentResponse. Non-success statuses go to
 * throwGetEnvironmentError, and successful bodies are parsed into a builder that is corrected and
 * then built.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.GetEnvironmentResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class GetEnvironmentOperationDeserializer : HttpDeserializer.NonStreaming<GetEnvironmentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetEnvironmentResponse {
        if (!call.response.status.isSuccess()) throwGetEnvironmentError(context, call, payload)

        val builder = GetEnvironmentResponse.Builder()
        // A null payload skips parsing and leaves the builder's fields unset.
        if (payload != null) {
            deserializeGetEnvironmentOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
