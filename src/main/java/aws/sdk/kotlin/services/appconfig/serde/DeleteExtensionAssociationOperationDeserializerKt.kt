/*
 * Converts a failed DeleteExtensionAssociation response into a thrown exception. The restJson1
 * error code, parsed from the headers and payload, selects one of three typed deserializers. An
 * unmatched code or an unreadable envelope ends in a generic AppConfigException. Every exception
 * thrown here has error metadata attached from the response rebuilt around the payload.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

fun throwDeleteExtensionAssociationError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rewrapped with the payload bytes that were already read, so the body is
    // still available to the typed deserializers.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // The envelope could not be parsed, so there are no details to attach; null is passed and
        // the parse exception is kept as the cause.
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

    // Any other code, or no code at all, ends here with the service-supplied message.
    throw AppConfigException(errorDetails.message).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
}
