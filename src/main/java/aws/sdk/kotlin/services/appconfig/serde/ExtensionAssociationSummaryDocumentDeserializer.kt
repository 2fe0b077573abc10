/*
 * Reads one extension association summary object at the deserializer's current position, copying
 * ExtensionArn, Id and ResourceArn into a builder. Other keys are skipped, and absent ones leave
 * their member unset.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.ExtensionAssociationSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one extension association summary, as found in ListExtensionAssociations' Items.
 */
internal fun deserializeExtensionAssociationSummaryDocument(deserializer: Deserializer): ExtensionAssociationSummary {
    val builder = ExtensionAssociationSummary.Builder()
    val EXTENSIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ExtensionArn"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
    val RESOURCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ResourceArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EXTENSIONARN_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(RESOURCEARN_DESCRIPTOR)
    }
    // findNextFieldIndex returns the index of the next registered key, or null once the object
    // closes, which ends the loop.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                EXTENSIONARN_DESCRIPTOR.index -> builder.extensionArn = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                RESOURCEARN_DESCRIPTOR.index -> builder.resourceArn = deserializeString()
                // Breaking out at null hands control back to deserializeStruct for the end of the
                // object.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs after all fields are read and before build.
    builder.correctErrors()
    return builder.build()
}
