/*
 * Builds the JSON request body for creating an extension from a CreateExtensionRequest and returns
 * it as bytes. Field descriptors name each top-level key and its kind, and the object descriptor
 * groups them. serializeStruct then writes only the properties that are non-null, and hands action
 * and parameter values to their own document serializers.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.CreateExtensionRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeCreateExtensionOperationBody(context: ExecutionContext, input: CreateExtensionRequest): kotlin.ByteArray {
    val serializer = JsonSerializer()
    // Actions is a map whose values are lists, so it needs this map descriptor plus the list
    // descriptor below for each entry.
    val ACTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Actions"))
    // descriptor for the list held under each action map key
    val ACTIONS_C0_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val PARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Parameters"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONS_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PARAMETERS_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each property sits behind a null check, so a null property leaves its key out of the
        // JSON rather than writing a null.
        input.actions?.let { complexMap0 ->
            mapField(ACTIONS_DESCRIPTOR) {
                for ((hc2k1, hc2v1) in complexMap0) {
                    // Each action key becomes a JSON array, and every element in it is written
                    // through serializeActionDocument; an empty list gives an empty array.
                    listEntry(hc2k1, ACTIONS_C0_DESCRIPTOR) {
                        for (el1 in hc2v1) {
                            this.serializeSdkSerializable(el1.asSdkSerializable(::serializeActionDocument))
                        }
                    }
                }
            }
        }
        input.description?.let {
            field(DESCRIPTION_DESCRIPTOR, it)
        }
        input.name?.let {
            field(NAME_DESCRIPTOR, it)
        }
        input.parameters?.let { hc0m0 ->
            mapField(PARAMETERS_DESCRIPTOR) {
                for ((hc0k1, hc0v1) in hc0m0) {
                    // Parameter values are objects, not plain strings, so each goes through
                    // serializeParameterDocument, while tag values below are written directly as
                    // strings.
                    entry(hc0k1, hc0v1.asSdkSerializable(::serializeParameterDocument))
                }
            }
        }
        input.tags?.let { tagsList ->
            mapField(TAGS_DESCRIPTOR) {
                for ((key, value) in tagsList) {
                    entry(key, value)
                }
            }
        }
    }
    // The bytes are read only after serializeStruct has returned and the object is closed.
    return serializer.toByteArray()
}
