/*
 * Encodes an extension update request as a JSON object. Each field is written only when its
 * request property is non-null, so absent properties are left out rather than sent as null.
 * Actions becomes a map whose values are lists of action documents, and Parameters becomes a map
 * of parameter documents; each element is written by its own serde function. Writes must come
 * between beginStruct and endStruct, and toByteArray reads the finished bytes afterward.
 */
@file:JvmName("UpdateExtensionOperationSerializerKt")

package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.UpdateExtensionRequest
import aws.sdk.kotlin.services.appconfig.serde.serializeActionDocument
import aws.sdk.kotlin.services.appconfig.serde.serializeParameterDocument
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeUpdateExtensionOperationBody(
    context: ExecutionContext,
    input: UpdateExtensionRequest
): ByteArray {
    val serializer = JsonSerializer()
    val ACTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Actions"))
    // This descriptor has no serial name because it describes the list value inside each Actions
    // entry, not a named key.
    val ACTIONS_C0_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val PARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Parameters"))
    val VERSIONNUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("VersionNumber"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONS_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(PARAMETERS_DESCRIPTOR)
        field(VERSIONNUMBER_DESCRIPTOR)
    }
    val rootStruct = serializer.beginStruct(OBJ_DESCRIPTOR)
    input.actions?.let { actions ->
        rootStruct.mapField(ACTIONS_DESCRIPTOR) {
            // Each map key becomes a JSON key whose value is an array. For example, actions {k:
            // [a1, a2]} yields "Actions": {"k": [a1, a2]}, with a1 and a2 encoded by
            // serializeActionDocument in list order.
            actions.forEach { (key, value) ->
                listEntry(key, ACTIONS_C0_DESCRIPTOR) {
                    value.forEach { el ->
                        serializeSdkSerializable(el.asSdkSerializable(::serializeActionDocument))
                    }
                }
            }
        }
    }
    input.description?.let { rootStruct.field(DESCRIPTION_DESCRIPTOR, it) }
    input.parameters?.let { parameters ->
        rootStruct.mapField(PARAMETERS_DESCRIPTOR) {
            // Each parameter value is encoded as an object by serializeParameterDocument under its
            // own map key.
            parameters.forEach { (key, value) ->
                entry(key, value.asSdkSerializable(::serializeParameterDocument))
            }
        }
    }
    input.versionNumber?.let { rootStruct.field(VERSIONNUMBER_DESCRIPTOR, it) }
    // Closes the root object; this must run before toByteArray so the returned bytes form a
    // complete JSON object.
    rootStruct.endStruct()
    return serializer.toByteArray()
}
