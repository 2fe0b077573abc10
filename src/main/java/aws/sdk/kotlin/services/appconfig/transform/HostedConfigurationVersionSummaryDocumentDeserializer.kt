/*
 * Reads one hosted configuration version summary object from a JSON-backed deserializer into a
 * model instance. Six field descriptors name the expected JSON keys and are registered in an
 * object descriptor. The struct reader then yields the index of each key it meets, and a loop
 * routes that index to the matching builder property until the object ends.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.HostedConfigurationVersionSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeHostedConfigurationVersionSummaryDocument(deserializer: Deserializer): HostedConfigurationVersionSummary {
    val builder = HostedConfigurationVersionSummary.Builder()
    val APPLICATIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ApplicationId"))
    val CONFIGURATIONPROFILEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ConfigurationProfileId"))
    val CONTENTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ContentType"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val VERSIONLABEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("VersionLabel"))
    val VERSIONNUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("VersionNumber"))

    // The descriptors are rebuilt on every call. The when below matches on the index each one gets
    // when registered here, so a key left out of this list is skipped as unknown.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPLICATIONID_DESCRIPTOR)
        field(CONFIGURATIONPROFILEID_DESCRIPTOR)
        field(CONTENTTYPE_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(VERSIONLABEL_DESCRIPTOR)
        field(VERSIONNUMBER_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        builder@ while (true) {
            // null marks the end of the object. Keys not declared above are skipped, and a
            // repeated key overwrites the earlier value.
            when (findNextFieldIndex()) {
                APPLICATIONID_DESCRIPTOR.index -> builder.applicationId = deserializeString()
                CONFIGURATIONPROFILEID_DESCRIPTOR.index -> builder.configurationProfileId = deserializeString()
                CONTENTTYPE_DESCRIPTOR.index -> builder.contentType = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                VERSIONLABEL_DESCRIPTOR.index -> builder.versionLabel = deserializeString()
                VERSIONNUMBER_DESCRIPTOR.index -> builder.versionNumber = deserializeInt()
                null -> break@builder
                else -> skipValue()
            }
        }
    }

    // Fields absent from the input keep their builder defaults when correctErrors runs and the
    // result is built.
    return builder.apply { correctErrors() }.build()
}
