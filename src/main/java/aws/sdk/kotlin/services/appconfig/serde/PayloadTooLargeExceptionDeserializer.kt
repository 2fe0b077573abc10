/*
 * Turns an HTTP error response into a PayloadTooLargeException. It parses the body bytes into a
 * fresh builder when there are any, then calls correctErrors and builds.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.PayloadTooLargeException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class PayloadTooLargeExceptionDeserializer : HttpDeserializer.NonStreaming<PayloadTooLargeException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PayloadTooLargeException {
        call.response
        val builder = PayloadTooLargeException.Builder()
        // With no body, the exception is built from builder defaults alone.
        if (payload != null) {
            deserializePayloadTooLargeExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
