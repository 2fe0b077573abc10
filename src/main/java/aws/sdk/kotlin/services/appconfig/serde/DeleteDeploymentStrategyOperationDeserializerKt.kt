/*
 * Turns a failed DeleteDeploymentStrategy HTTP response into a thrown exception. The payload is
 * parsed as a restJson1 error, and its code picks a typed exception deserializer; a code that
 * matches none of them becomes a plain AppConfigException. Every path ends in a throw, and each
 * exception gets error metadata from the wrapped response.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

fun throwDeleteDeploymentStrategyError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt around the payload bytes that were already read, so the per-code
    // deserializers and the metadata step can still see the body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error envelope cannot be parsed there is no code to branch on, so a generic
        // exception wrapping the cause is thrown with null error details.
        throw AppConfigException("Failed to parse response as 'restJson1' error", ex).also { setAseErrorMetadata(it, wrappedCall.response, null) }
    }

    when (errorDetails.code) {
        "BadRequestException" -> {
            val deserializer = BadRequestExceptionDeserializer()
            throw deserializer.deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        }
        "InternalServerException" -> {
            val deserializer = InternalServerExceptionDeserializer()
            throw deserializer.deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        }
        "ResourceNotFoundException" -> {
            val deserializer = ResourceNotFoundExceptionDeserializer()
            throw deserializer.deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        }
    }

    // This line is reached for any code other than the three above, including a missing code, and
    // it keeps the service's message.
    throw AppConfigException(errorDetails.message).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
}
