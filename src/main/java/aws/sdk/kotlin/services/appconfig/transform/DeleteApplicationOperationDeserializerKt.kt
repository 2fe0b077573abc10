/*
 * Turns a failed DeleteApplication HTTP response into a thrown AppConfigException. The body is
 * buffered once and the error code is parsed from the headers and JSON payload. That code picks a
 * modeled exception deserializer, which reads the same buffered bytes. Unmatched codes become a
 * plain AppConfigException with the parsed message.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.serde.BadRequestExceptionDeserializer
import aws.sdk.kotlin.services.appconfig.serde.InternalServerExceptionDeserializer
import aws.sdk.kotlin.services.appconfig.serde.ResourceNotFoundExceptionDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal suspend fun throwDeleteApplicationError(
    context: ExecutionContext,
    call: HttpCall,
): Nothing {
    // The body stream is read only here; the wrapped response and call carry these buffered bytes,
    // so each exception deserializer below can read the payload again.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A body that is not a parseable restJson1 error still ends as an AppConfigException, with
        // the parse failure as its cause and null error details in its metadata.
        val e = AppConfigException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    val ex: AppConfigException = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> AppConfigException(errorDetails.message)
    }
    // Set after the when, so modeled and fallback exceptions alike carry the response and parsed
    // details.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}
