/*
 * Encodes a CreateExtensionAssociationRequest into one JSON object for the request body. Only
 * non-null input fields are written, so null ones are left out entirely rather than emitted as
 * JSON null. The two string maps, Parameters and Tags, are written entry by entry as nested
 * objects.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.CreateExtensionAssociationRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

/**
 * With every input field null, the result is an empty JSON object.
 */
internal fun serializeCreateExtensionAssociationOperationBody(context: ExecutionContext, input: CreateExtensionAssociationRequest): ByteArray {

    val serializer = JsonSerializer()
    val EXTENSIONIDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ExtensionIdentifier"))
    val EXTENSIONVERSIONNUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("ExtensionVersionNumber"))
    val PARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Parameters"))
    val RESOURCEIDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ResourceIdentifier"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EXTENSIONIDENTIFIER_DESCRIPTOR)
        field(EXTENSIONVERSIONNUMBER_DESCRIPTOR)
        field(PARAMETERS_DESCRIPTOR)
        field(RESOURCEIDENTIFIER_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.extensionIdentifier?.let { field(EXTENSIONIDENTIFIER_DESCRIPTOR, it) }
        input.extensionVersionNumber?.let { field(EXTENSIONVERSIONNUMBER_DESCRIPTOR, it) }
        // A non-null but empty map still writes the Parameters key with an empty nested object.
        // Entries follow the map's own iteration order.
        input.parameters?.let {
            mapField(PARAMETERS_DESCRIPTOR) {
                for ((key0, value0) in it) {
                    entry(key0, value0)
                }
            }
        }
        input.resourceIdentifier?.let { field(RESOURCEIDENTIFIER_DESCRIPTOR, it) }
        // Tags follows the same rules as Parameters: it is omitted when null and written as an
        // empty object when empty.
        input.tags?.let {
            mapField(TAGS_DESCRIPTOR) {
                for ((key0, value0) in it) {
                    entry(key0, value0)
                }
            }
        }
    }
    // Called after serializeStruct returns, so the object is closed before its bytes are taken.
    return serializer.toByteArray()
}
