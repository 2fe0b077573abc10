/*
 * Turns an UpdateApplication HTTP response into an UpdateApplicationResponse. A status outside
 * 200..299 is handed to throwUpdateApplicationError. Otherwise the body, when there is one, is
 * read into a builder, which goes through correctErrors before build.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.UpdateApplicationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateApplicationOperationDeserializer : HttpDeserializer.NonStreaming<UpdateApplicationResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateApplicationResponse {
        // The error function returns Nothing, so only success statuses reach the body.
        if (!call.response.status.isSuccess()) throwUpdateApplicationError(context, call, payload)

        val builder = UpdateApplicationResponse.Builder()
        // A null payload skips parsing, and the builder's fields keep their defaults.
        if (payload != null) {
            deserializeUpdateApplicationOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
