/*
 * Reads one extension summary object at the deserializer's current position into an
 * ExtensionSummary. It takes four string members and an integer version number, and skips any key
 * not registered in the object descriptor.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.ExtensionSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one extension summary, as found in ListExtensions' Items. A missing VersionNumber stays 0.
 */
internal fun deserializeExtensionSummaryDocument(deserializer: Deserializer): ExtensionSummary {
    val builder = ExtensionSummary.Builder()
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Arn"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val VERSIONNUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("VersionNumber"))
    // The five fields registered here are the only keys findNextFieldIndex can match; any other
    // key gets no matching index and reaches skipValue.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(VERSIONNUMBER_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // VersionNumber is read as a JSON number into an Int. A key that appears twice
                // keeps its last value, since each read overwrites the builder member.
                VERSIONNUMBER_DESCRIPTOR.index -> builder.versionNumber = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs once the loop has read every present field.
    builder.correctErrors()
    return builder.build()
}
