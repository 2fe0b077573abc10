/*
 * Handles both outcomes of the create-environment call. throwCreateEnvironmentError turns a failed
 * response into a thrown exception. It parses restJson1 error details from the headers and
 * payload, picks an exception deserializer by error code, and attaches error metadata.
 * deserializeCreateEnvironmentOperationBody walks the success JSON object key by key, storing
 * known keys on the builder and skipping the rest.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.model.CreateEnvironmentResponse
import aws.sdk.kotlin.services.appconfig.model.EnvironmentState
import aws.sdk.kotlin.services.appconfig.model.Monitor
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Every path ends in a throw, which is why the return type is Nothing. The payload has already
 * been read by the caller, so it is passed in separately.
 */
internal fun throwCreateEnvironmentError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing  {
    // extract error details from the response payload
    val wrappedResponse = call.response.withPayload(payload)
    // The per-code deserializers get this copy of the call, whose response carries the
    // already-read payload.
    val wrappedCall = call.copy(response = wrappedResponse)
    // The error details are parsed first because their code selects the exception. For example,
    // the code BadRequestException goes to BadRequestExceptionDeserializer. A code that matches no
    // branch, or a null code, falls through to a plain AppConfigException that carries the parsed
    // message.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // When the error body cannot be parsed, the original exception is kept as the cause. The
        // metadata is attached with null details because no details were obtained.
        throw AppConfigException("Failed to parse response as 'restJson1' error", ex)
            .apply { setAseErrorMetadata(wrappedCall.response, null) }
    }

    // determine service specific exception from the error code
    when (errorDetails.code) {
        "ServiceQuotaExceededException" -> throw ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
            .apply { setAseErrorMetadata(wrappedResponse, errorDetails) }
        "BadRequestException" -> throw BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
            .apply { setAseErrorMetadata(wrappedResponse, errorDetails) }
        "InternalServerException" -> throw InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
            .apply { setAseErrorMetadata(wrappedResponse, errorDetails) }
        "ResourceNotFoundException" -> throw ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
            .apply { setAseErrorMetadata(wrappedResponse, errorDetails) }
    }

    // fallback to generic service exception
    throw AppConfigException(errorDetails.message)
        .apply { setAseErrorMetadata(wrappedResponse, errorDetails) }
}

/**
 * Fills the builder in place from a JSON object payload. A key that does not appear in the payload
 * leaves its builder property untouched.
 */
internal fun deserializeCreateEnvironmentOperationBody(builder: CreateEnvironmentResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val APPLICATIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ApplicationId"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
    val MONITORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Monitors"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("State"))
    // Each descriptor's index comes from registering it here, and findNextFieldIndex below returns
    // these indices for the keys it recognises.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPLICATIONID_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(MONITORS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop keeps reading keys until findNextFieldIndex reports the end of the object, so
        // keys can arrive in any order.
        loop@while(true) {
            when(findNextFieldIndex()) {
                APPLICATIONID_DESCRIPTOR.index -> builder.applicationId = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                // Monitors is read as a list of Monitor objects, each decoded by
                // deserializeMonitorDocument. An empty JSON array gives an empty list. A null
                // element fails the whole response with DeserializationException instead of being
                // dropped, so [m1, null] is rejected.
                MONITORS_DESCRIPTOR.index -> builder.monitors = deserializer.deserializeList(MONITORS_DESCRIPTOR) {
                    val col0 = mutableListOf<Monitor>()
                    while(hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            deserializeMonitorDocument(deserializer)
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'Monitors'.")
                        }
                        col0.add(el0)
                    }
                    col0
                }
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // The state string is mapped to EnvironmentState through fromValue.
                STATE_DESCRIPTOR.index -> builder.state = EnvironmentState.fromValue(deserializeString())
                // A null index means the object has ended. The else branch consumes the value of
                // any key not registered above, so unknown keys are ignored instead of breaking
                // the parse.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
