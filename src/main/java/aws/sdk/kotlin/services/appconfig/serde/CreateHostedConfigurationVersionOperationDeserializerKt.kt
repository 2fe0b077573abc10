/*
 * Converts a failed response into a thrown exception. The error code and message are parsed from
 * headers and payload in the restJson1 format. The code selects the matching modeled exception
 * deserializer, and unknown codes fall back to a generic AppConfigException. Error metadata is
 * attached before throwing, and the return type Nothing means callers never continue past the
 * call.
 */
@file:JvmName("CreateHostedConfigurationVersionOperationDeserializerKt")

package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal fun throwCreateHostedConfigurationVersionError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is attached to the response so the modeled deserializers, which receive
    // wrappedCall, and the metadata step see the same bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // When the error document itself cannot be parsed, a generic exception keeps the parse
        // failure as its cause. Its metadata then gets null error details.
        val baseException = AppConfigException("Failed to parse response as 'restJson1' error", ex)
        baseException.setAseErrorMetadata(wrappedCall.response, null)
        throw baseException
    }

    // For example, the code "ConflictException" picks ConflictExceptionDeserializer. Any code not
    // listed keeps only the parsed message.
    val exception = when(errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "PayloadTooLargeException" -> PayloadTooLargeExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> AppConfigException(errorDetails.message)
    }
    // Metadata is set for every branch, modeled or generic, before the throw.
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}
