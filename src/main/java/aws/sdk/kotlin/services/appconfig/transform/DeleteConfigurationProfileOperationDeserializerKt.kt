/*
 * Turns a failed DeleteConfigurationProfile response into a thrown AppConfigException. It follows
 * the same steps as the DeleteApplication error path and also maps ConflictException. The buffered
 * payload serves both the error-code parse and the chosen exception deserializer.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.serde.BadRequestExceptionDeserializer
import aws.sdk.kotlin.services.appconfig.serde.ConflictExceptionDeserializer
import aws.sdk.kotlin.services.appconfig.serde.InternalServerExceptionDeserializer
import aws.sdk.kotlin.services.appconfig.serde.ResourceNotFoundExceptionDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal suspend fun throwDeleteConfigurationProfileError(
    context: ExecutionContext,
    call: HttpCall,
): Nothing {
    // The body can be read only once, so it is buffered here; the wrapped response and call let
    // the matched deserializer read the same bytes.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // Unparseable error bodies still surface as AppConfigException, with the parse failure as
        // the cause and no parsed details in the metadata.
        val e = AppConfigException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // Matching is exact on the code string; any code not listed, including one with different
    // casing, falls to the generic exception carrying the server message.
    val ex: AppConfigException = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> AppConfigException(errorDetails.message)
    }
    // Metadata is attached after the exception is chosen, so every branch carries the wrapped
    // response and parsed error details.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}
