/*
 * Converts an UpdateExtension HTTP response either into a thrown exception or into fields on an
 * UpdateExtensionResponse builder. On the error path, throwUpdateExtensionError reads the body
 * into bytes and puts those bytes into a copied call, so the per-code deserializers can read the
 * payload again. It then parses the restJson1 error code and message, picks an exception by code,
 * attaches error metadata and throws. On the success path, deserializeUpdateExtensionOperationBody
 * declares one descriptor per JSON key and walks the object key by key, writing each known key
 * into the builder. Nested maps and lists drop null entries as they go.
 */
@file:JvmName("UpdateExtensionOperationDeserializerKt")

package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.Action
import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.model.Parameter
import aws.sdk.kotlin.services.appconfig.model.UpdateExtensionResponse
import aws.sdk.kotlin.services.appconfig.serde.BadRequestExceptionDeserializer
import aws.sdk.kotlin.services.appconfig.serde.ConflictExceptionDeserializer
import aws.sdk.kotlin.services.appconfig.serde.InternalServerExceptionDeserializer
import aws.sdk.kotlin.services.appconfig.serde.ResourceNotFoundExceptionDeserializer
import aws.sdk.kotlin.services.appconfig.serde.deserializeActionDocument
import aws.sdk.kotlin.services.appconfig.serde.deserializeParameterDocument
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwUpdateExtensionError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read into bytes only here; wrappedCall carries the same bytes so each exception
    // deserializer below parses the payload that was already read.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // A payload or header set that cannot be read as a restJson1 error becomes a generic
    // AppConfigException that keeps the cause; its metadata gets null error details because none
    // were parsed.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw AppConfigException("Failed to parse response as 'restJson1' error", ex)
            .also { it.setAseErrorMetadata(wrappedResponse, null) }
    }

    // The code is matched as an exact string, so "ConflictException" goes to
    // ConflictExceptionDeserializer, and any code not listed falls back to AppConfigException
    // carrying only the parsed message.
    val e = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> AppConfigException(errorDetails.message)
    }

    // Every branch, typed or generic, gets the response and parsed error details attached before
    // the throw.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeUpdateExtensionOperationBody(builder: UpdateExtensionResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // JsonSerialName gives the exact JSON key each descriptor matches, and OBJ_DESCRIPTOR groups
    // them so findNextFieldIndex can say which descriptor the next key belongs to.
    val ACTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Actions"))
    // Has no name because it describes the list value inside each Actions entry, not a key of the
    // outer object.
    val ACTIONS_LIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Arn"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val PARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Parameters"))
    val VERSIONNUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("VersionNumber"))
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
        // Each pass consumes one key and its value; the loop ends only when findNextFieldIndex
        // reports no more fields.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Actions maps a string to a list of Action documents, so {"K":[a,null,b]} yields
                // K to [a,b], and {"K":null} leaves K out of the map.
                ACTIONS_DESCRIPTOR.index -> builder.actions = buildMap {
                    deserializer.deserializeMap(ACTIONS_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val key0 = key()
                            val value0 = if (nextHasValue()) {
                                deserializer.deserializeList(ACTIONS_LIST_DESCRIPTOR) {
                                    val col0 = mutableListOf<Action>()
                                    while (hasNextElement()) {
                                        val el0 = if (nextHasValue()) {
                                            deserializeActionDocument(deserializer)
                                        } else {
                                            // The JSON null must still be consumed so that the
                                            // reader moves on to the next element.
                                            deserializeNull()
                                            null
                                        }
                                        if (el0 != null) { col0.add(el0) }
                                    }
                                    return@deserializeList col0
                                }
                            } else {
                                deserializeNull()
                                null
                            }
                            if (value0 != null) {
                                put(key0, value0)
                            }
                        }
                    }
                }
                // The string fields are assigned directly, so a key that appears twice keeps its
                // last value.
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // Parameters follows the same pattern with one Parameter document per key, and
                // keys whose value is null are left out.
                PARAMETERS_DESCRIPTOR.index -> builder.parameters = buildMap<String, Parameter> {
                    deserializer.deserializeMap(PARAMETERS_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val key0 = key()
                            val value0 = if (nextHasValue()) {
                                deserializeParameterDocument(deserializer)
                            } else {
                                deserializeNull()
                                null
                            }
                            if (value0 != null) {
                                put(key0, value0)
                            }
                        }
                    }
                }
                VERSIONNUMBER_DESCRIPTOR.index -> builder.versionNumber = deserializeInt()
                // Null means the object has ended; any key not declared above reaches else and is
                // skipped, so extra fields do not stop parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
