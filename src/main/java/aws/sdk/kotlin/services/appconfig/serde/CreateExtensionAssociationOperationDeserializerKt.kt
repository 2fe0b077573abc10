/*
 * Turns a CreateExtensionAssociation HTTP response into either a thrown exception or a filled
 * response builder. On the error path, the restJson1 error code is read from the headers and
 * payload. That code then picks a typed exception deserializer, with a generic AppConfigException
 * for anything else, and every exception carries metadata from the wrapped response. On the
 * success path, the JSON body is walked field by field, each known field is written into the
 * builder, and unknown fields are skipped.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.model.CreateExtensionAssociationResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Never returns normally: every path ends in a throw, so callers can rely on control not coming
 * back.
 */
internal fun throwCreateExtensionAssociationError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is attached to a copy of the response so that the typed deserializers and the
    // metadata all see the same bytes that were passed in.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // Headers come from the unwrapped call, which has the same headers as the wrapped copy.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // The error details could not be parsed, so the parser failure is kept as the cause and
        // the metadata gets null details.
        val e = AppConfigException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }
    when {
        // Codes are matched as exact strings. Each branch sets metadata on the typed exception
        // before it is thrown.
        errorDetails.code == "ServiceQuotaExceededException" -> throw ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        errorDetails.code == "BadRequestException" -> throw BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        errorDetails.code == "InternalServerException" -> throw InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        errorDetails.code == "ResourceNotFoundException" -> throw ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        else -> {
            // Any code not listed above, including an absent code, reaches this branch because
            // none of the exact comparisons match.
            val e = AppConfigException(errorDetails.message)
            setAseErrorMetadata(e, wrappedResponse, errorDetails)
            throw e
        }
    }
}

/**
 * Fields absent from the JSON leave the builder's existing values untouched, and a field that
 * appears more than once keeps its last value.
 */
internal fun deserializeCreateExtensionAssociationOperationBody(builder: CreateExtensionAssociationResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The indexes matched in the loop below come from registering these descriptors in
    // OBJ_DESCRIPTOR.
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Arn"))
    val EXTENSIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ExtensionArn"))
    val EXTENSIONVERSIONNUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("ExtensionVersionNumber"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
    val PARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Parameters"))
    val RESOURCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ResourceArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(EXTENSIONARN_DESCRIPTOR)
        field(EXTENSIONVERSIONNUMBER_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(PARAMETERS_DESCRIPTOR)
        field(RESOURCEARN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads fields until findNextFieldIndex returns null at the end of the object.
        // Unrecognised fields go to skipValue, so extra server fields do not break parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                EXTENSIONARN_DESCRIPTOR.index -> builder.extensionArn = deserializeString()
                EXTENSIONVERSIONNUMBER_DESCRIPTOR.index -> builder.extensionVersionNumber = deserializeInt()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                // A fresh map is built each time and then assigned, so it replaces any earlier
                // Parameters value rather than merging with it.
                PARAMETERS_DESCRIPTOR.index -> builder.parameters= deserializer.deserializeMap(PARAMETERS_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val key0 = key()
                        // A null entry value fails the whole response rather than being stored;
                        // for example, {"a": null} throws here.
                        if (!nextHasValue()) { throw DeserializationException("Invalid server response, missing required field from 'Parameters'.") }
                        val value0 = deserializeString()
                        // If a key is repeated, the later value overwrites the earlier one.
                        col0[key0] = value0
                    }
                    col0
                }
                RESOURCEARN_DESCRIPTOR.index -> builder.resourceArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
