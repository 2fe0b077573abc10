/*
 * Maps a failed DeleteEnvironment response to a thrown exception. The restJson1 error code is read
 * from the response and matched against four known errors: bad request, internal server, conflict
 * and resource not found. Each match has its own deserializer. Anything else, including a parse
 * failure, becomes a generic AppConfigException, and every thrown exception carries metadata taken
 * from the payload-backed response.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

fun throwDeleteEnvironmentError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload was already read as bytes, so the response is wrapped with them again; otherwise
    // the typed deserializers and the metadata would see no body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A parse failure leaves no error details, so null metadata is attached along with the
        // original exception as the cause.
        throw AppConfigException("Failed to parse response as 'restJson1' error", ex).also { setAseErrorMetadata(it, wrappedCall.response, null) }
    }

    // Each known code builds a fresh deserializer, and its result is thrown right away, so only
    // one branch can ever run.
    when (errorDetails.code) {
        "BadRequestException" -> {
            val deserializer = BadRequestExceptionDeserializer()
            throw deserializer.deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        }
        "InternalServerException" -> {
            val deserializer = InternalServerExceptionDeserializer()
            throw deserializer.deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        }
        "ConflictException" -> {
            val deserializer = ConflictExceptionDeserializer()
            throw deserializer.deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        }
        "ResourceNotFoundException" -> {
            val deserializer = ResourceNotFoundExceptionDeserializer()
            throw deserializer.deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        }
    }

    // Unknown or absent codes fall through to here. Example: code "ThrottlingException" matches no
    // branch, so an AppConfigException with the service's message is thrown.
    throw AppConfigException(errorDetails.message).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
}
