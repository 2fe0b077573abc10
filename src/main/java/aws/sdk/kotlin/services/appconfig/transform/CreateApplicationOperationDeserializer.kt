/*
 * Reads the HTTP result of the create-application call under the restJson1 protocol. deserialize
 * sends a non-success status to throwCreateApplicationError; otherwise it fills a
 * CreateApplicationResponse builder from the JSON body through
 * deserializeCreateApplicationOperationBody. The error path reads the body once and attaches that
 * payload to a copied call, so a specific error deserializer can read it again. It then picks that
 * deserializer by error code and always ends by throwing.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.model.CreateApplicationResponse
import aws.sdk.kotlin.services.appconfig.serde.BadRequestExceptionDeserializer
import aws.sdk.kotlin.services.appconfig.serde.InternalServerExceptionDeserializer
import aws.sdk.kotlin.services.appconfig.serde.ServiceQuotaExceededExceptionDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class CreateApplicationOperationDeserializer : HttpDeserialize<CreateApplicationResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateApplicationResponse {
        val response = call.response
        // throwCreateApplicationError returns Nothing, so a non-2xx response never reaches the builder.
        if (!response.status.isSuccess()) throwCreateApplicationError(context, call)

        val builder = CreateApplicationResponse.Builder()
        // A null body leaves description, id and name unset rather than failing; otherwise the
        // bytes go to the body decoder before correctErrors runs on the builder.
        response.body.readAll()?.let { deserializeCreateApplicationOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}

internal suspend fun throwCreateApplicationError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()

    // Generated operations always map to an `AppConfigException`, but we need to be able
    // to unmarshal a wide range of errors. Pass the full call to each error unmarshaller
    // by coercing the unmarshalled `response` with the payload we already extracted
    val wrappedResponse = call.response.withPayload(payload)
    // wrappedCall differs from call only in its response, so each per-code deserializer below sees
    // the payload that was already read.
    val wrappedCall = call.copy(response = wrappedResponse)

    // Headers and payload are parsed into an error code and message; any exception here, such as
    // malformed JSON, becomes a generic AppConfigException that carries the wrapped response
    // metadata with no error details.
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw AppConfigException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    // Example: the code BadRequestException yields that modeled exception, while an unlisted code
    // such as ThrottlingException falls to the else branch and gives a generic AppConfigException
    // holding only the parsed message.
    val exception = when (errorDetails.code) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        else -> AppConfigException(errorDetails.message)
    }

    // Metadata is set on whichever exception was chosen, so both modeled and generic errors carry
    // the response and the parsed details.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

/**
 * The field descriptors map JSON member names to the indexes that findNextFieldIndex reports in
 * the loop below.
 */
internal fun deserializeCreateApplicationOperationBody(builder: CreateApplicationResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex returns null once the object has no more members, which ends the
            // loop; members not described above are skipped, so unknown fields do not stop
            // parsing.
            when (findNextFieldIndex()) {
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
