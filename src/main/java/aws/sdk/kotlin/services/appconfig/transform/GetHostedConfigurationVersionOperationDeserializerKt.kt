/*
 * Converts a failed hosted configuration version reply into a thrown exception. The body is read
 * once, and its error code picks a typed deserializer. Every path ends in a throw that carries the
 * response metadata.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.serde.BadRequestExceptionDeserializer
import aws.sdk.kotlin.services.appconfig.serde.InternalServerExceptionDeserializer
import aws.sdk.kotlin.services.appconfig.serde.ResourceNotFoundExceptionDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal suspend fun throwGetHostedConfigurationVersionError(
    context: ExecutionContext,
    call: HttpCall,
): Nothing {
    // The body is read only here. The wrapped response and call below carry these bytes so the
    // typed deserializers can read the payload again.
    val payload = call.response.body.readAll()

    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the body cannot be parsed as a restJson1 error, a generic exception is thrown with
        // null error details attached.
        throw AppConfigException("Failed to parse response as 'restJson1' error", ex).apply {
            setAseErrorMetadata(wrappedResponse, null)
        }
    }

    val ex = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" ->
            InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" ->
            ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> AppConfigException(errorDetails.message)
    }

    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}
