/*
 * Turns the HTTP result of the get-application call into a GetApplicationResponse, or into a
 * thrown exception. A success status sends the body bytes, if any, through
 * deserializeGetApplicationOperationBody to fill a builder. Any other status goes to
 * throwGetApplicationError, which reads the body once and parses the restJson1 error code to
 * choose an exception type.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.model.GetApplicationResponse
import aws.sdk.kotlin.services.appconfig.serde.BadRequestExceptionDeserializer
import aws.sdk.kotlin.services.appconfig.serde.InternalServerExceptionDeserializer
import aws.sdk.kotlin.services.appconfig.serde.ResourceNotFoundExceptionDeserializer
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

class GetApplicationOperationDeserializer : HttpDeserialize<GetApplicationResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetApplicationResponse {
        val response = call.response
        // throwGetApplicationError returns Nothing, so a non-2xx response never reaches the builder.
        if (!response.status.isSuccess()) throwGetApplicationError(context, call)

        val builder = GetApplicationResponse.Builder()
        // When readAll gives null, the builder is left with no fields set, but correctErrors and
        // build still run.
        response.body.readAll()?.let { deserializeGetApplicationOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}

internal suspend fun throwGetApplicationError(context: ExecutionContext, call: HttpCall): Nothing  {
    // The body stream can be read only once, so the bytes are kept here and reused for parsing the
    // error code and for each error deserializer.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    // Error deserializers get this copied call, whose response carries the already read payload.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = AppConfigException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedResponse)
        throw e
    }

    // An unknown code, or one not listed here, falls back to a generic AppConfigException that
    // carries the service's message.
    val e = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> AppConfigException(errorDetails.message)
    }
    // Metadata is attached to whichever exception was chosen, so typed and generic errors both
    // carry the response details.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeGetApplicationOperationBody(builder: GetApplicationResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are rebuilt on every call, and their indexes come from the order in which
    // they are added to OBJ_DESCRIPTOR.
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads fields until findNextFieldIndex returns null at the end of the object; keys with
        // no descriptor are skipped, so extra fields in a response do not break parsing.
        while(true) {
            when (findNextFieldIndex()) {
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                null -> break
                else -> skipValue()
            }
        }
    }
}
