/*
 * Decodes a ListExtensionAssociations reply. Error statuses pass the context, the call and the
 * already-read payload to throwListExtensionAssociationsError, which throws. Success statuses fill
 * a new response builder from the payload, skipping the read when it is null, then call
 * correctErrors and return the built response.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.ListExtensionAssociationsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListExtensionAssociationsOperationDeserializer : HttpDeserializer.NonStreaming<ListExtensionAssociationsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListExtensionAssociationsResponse {
        // The error function returns Nothing, so only success statuses reach the body.
        if (!call.response.status.isSuccess()) throwListExtensionAssociationsError(context, call, payload)

        val builder = ListExtensionAssociationsResponse.Builder()
        if (payload != null) {
            deserializeListExtensionAssociationsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
