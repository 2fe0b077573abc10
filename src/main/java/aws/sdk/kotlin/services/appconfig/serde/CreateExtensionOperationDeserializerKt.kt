/*
 * Handles both outcomes of a CreateExtension call for CreateExtensionOperationDeserializer. On a
 * failure status, throwCreateExtensionError reads the error code and message, picks the matching
 * typed exception deserializer, attaches response metadata and throws. On success,
 * deserializeCreateExtensionOperationBody walks the JSON object one field at a time and writes
 * each known member into the caller's builder. The caller then corrects and builds that builder.
 * Both functions work from the payload the caller already read from the response.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.model.Action
import aws.sdk.kotlin.services.appconfig.model.CreateExtensionResponse
import aws.sdk.kotlin.services.appconfig.model.Parameter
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
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Always throws: a code this operation can answer with becomes its typed exception, any other
 * code a plain AppConfigException carrying the service's message.
 */
internal fun throwCreateExtensionError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The body was already read into payload; the wrapped call lets each error deserializer read it again.
    val wrappedResponse = call.response.withPayload(payload)
    // The copy carries the wrapped response, so the typed deserializers below see the same bytes
    // as payload.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // The error code and message are taken from the response headers and the payload.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // An unreadable error body keeps the parse failure as cause; there are no error details to attach.
        throw AppConfigException("Failed to parse response as 'restJson1' error", ex)
            .apply { setAseErrorMetadata(wrappedCall.response, null) }
    }

    // For example, a code of ConflictException goes to ConflictExceptionDeserializer.
    // ResourceNotFoundException is not listed for this operation, so it falls to the else branch
    // and becomes a plain AppConfigException.
    val ex: AppConfigException = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> AppConfigException(errorDetails.message)
    }
    // Metadata is attached after the branch, so typed and plain exceptions alike carry the
    // response and the parsed error details.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fields absent from the payload leave the builder unchanged, and unknown fields are skipped.
 */
internal fun deserializeCreateExtensionOperationBody(builder: CreateExtensionResponse.Builder, payload: ByteArray) {
    // Reads from the start of the payload; every nested helper below shares this one deserializer
    // and advances its position.
    val deserializer = JsonDeserializer(payload)
    val ACTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Actions"))
    // Describes the list held under each Actions key; it has no name of its own.
    val ACTIONS_LIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Arn"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val PARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Parameters"))
    val VERSIONNUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("VersionNumber"))
    // Only fields registered here get an index that findNextFieldIndex can return; any other key
    // in the payload matches none of them.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONS_DESCRIPTOR)
        field(ARN_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PARAMETERS_DESCRIPTOR)
        field(VERSIONNUMBER_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Each turn consumes one key. A known index reads its value into the builder, and null
            // means the object has ended.
            when (findNextFieldIndex()) {
                // Actions maps an action point (a plain string key) to its list of actions.
                ACTIONS_DESCRIPTOR.index -> builder.actions = deserializer.deserializeMap(ACTIONS_DESCRIPTOR) {
                    // For example, {"Actions":{"K":[{…},{…}]}} yields a map from K to a list of
                    // two Actions; an empty object yields an empty map rather than null.
                    val map0 = mutableMapOf<String, List<Action>>()
                    while (hasNextEntry()) {
                        val key0 = key()
                        // As elsewhere in serde, a null value or element fails the response rather than being dropped.
                        if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'Actions'.")
                        // Each key's value is read with the unnamed list descriptor, whose
                        // elements are Action objects.
                        map0[key0] = deserializer.deserializeList(ACTIONS_LIST_DESCRIPTOR) {
                            val col1 = mutableListOf<Action>()
                            while (hasNextElement()) {
                                if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'Actions'.")
                                // deserializeActionDocument reads one whole Action object from the
                                // shared deserializer, leaving it at the next element.
                                col1.add(deserializeActionDocument(deserializer))
                            }
                            col1
                        }
                    }
                    map0
                }
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // Parameters maps a plain string key to one Parameter object, each read by
                // deserializeParameterDocument from the shared deserializer.
                PARAMETERS_DESCRIPTOR.index -> builder.parameters = deserializer.deserializeMap(PARAMETERS_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, Parameter>()
                    while (hasNextEntry()) {
                        val key0 = key()
                        if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'Parameters'.")
                        map0[key0] = deserializeParameterDocument(deserializer)
                    }
                    map0
                }
                VERSIONNUMBER_DESCRIPTOR.index -> builder.versionNumber = deserializeInt()
                // The caller runs correctErrors and build after this returns, so nothing is
                // finished here.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
