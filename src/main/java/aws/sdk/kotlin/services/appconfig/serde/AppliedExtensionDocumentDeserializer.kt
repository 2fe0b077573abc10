/*
 * Reads one JSON object into an AppliedExtension, matching each key to one of four descriptors.
 * The two ids are read as strings and VersionNumber as an integer. Parameters is read as a nested
 * map that is built completely before it is stored on the builder. Unknown keys are skipped, and
 * correctErrors runs before build once the object ends.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.AppliedExtension
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one applied extension of a deployment's AppliedExtensions list.
 */
internal fun deserializeAppliedExtensionDocument(deserializer: Deserializer): AppliedExtension {
    val builder = AppliedExtension.Builder()
    val EXTENSIONASSOCIATIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ExtensionAssociationId"))
    val EXTENSIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ExtensionId"))
    val PARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Parameters"))
    val VERSIONNUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("VersionNumber"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EXTENSIONASSOCIATIONID_DESCRIPTOR)
        field(EXTENSIONID_DESCRIPTOR)
        field(PARAMETERS_DESCRIPTOR)
        field(VERSIONNUMBER_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                EXTENSIONASSOCIATIONID_DESCRIPTOR.index -> builder.extensionAssociationId = deserializeString()
                EXTENSIONID_DESCRIPTOR.index -> builder.extensionId = deserializeString()
                // On an applied extension, Parameters maps names to plain strings.
                PARAMETERS_DESCRIPTOR.index -> builder.parameters = deserializer.deserializeMap(PARAMETERS_DESCRIPTOR) {
                    // A present but empty Parameters object yields an empty map; an absent one
                    // leaves parameters unset.
                    val col0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val key0 = key()
                        // A null value fails the whole object. For example, {"a":"1","b":null}
                        // throws at b, and no partial map is kept.
                        if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'Parameters'.")
                        // A repeated key keeps the last value read.
                        col0[key0] = deserializeString()
                    }
                    col0
                }
                VERSIONNUMBER_DESCRIPTOR.index -> builder.versionNumber = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
