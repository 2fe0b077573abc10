/*
 * Reads one JSON object into a ConfigurationProfileSummary. Five string members are stored as
 * read. ValidatorTypes is a JSON array collected into a new list, with each string passing through
 * ValidatorType.fromValue, before the list is set on the builder. Keys are matched through
 * findNextFieldIndex, unknown keys are skipped, and the loop stops on a null index. correctErrors
 * then runs before build.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.ConfigurationProfileSummary
import aws.sdk.kotlin.services.appconfig.model.ValidatorType
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one configuration profile summary, as found in ListConfigurationProfiles' Items.
 */
internal fun deserializeConfigurationProfileSummaryDocument(deserializer: Deserializer): ConfigurationProfileSummary {
    val builder = ConfigurationProfileSummary.Builder()
    val APPLICATIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ApplicationId"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
    val LOCATIONURI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LocationUri"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val VALIDATORTYPES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ValidatorTypes"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPLICATIONID_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(LOCATIONURI_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
        field(VALIDATORTYPES_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A repeated key overwrites the earlier value on the builder, here and in the
                // other string branches.
                APPLICATIONID_DESCRIPTOR.index -> builder.applicationId = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                LOCATIONURI_DESCRIPTOR.index -> builder.locationUri = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // Type is a free string here (e.g. AWS.Freeform), not the ValidatorType enum.
                TYPE_DESCRIPTOR.index -> builder.type = deserializeString()
                // An absent ValidatorTypes key leaves the member unset, while an empty array gives
                // an empty list.
                VALIDATORTYPES_DESCRIPTOR.index -> builder.validatorTypes =
                    deserializer.deserializeList(VALIDATORTYPES_DESCRIPTOR) {
                        val col0 = mutableListOf<ValidatorType>()
                        while (hasNextElement()) {
                            // As elsewhere in serde, a null element fails the response rather than being dropped.
                            val el0 = if (nextHasValue()) ValidatorType.fromValue(deserializeString()) else throw DeserializationException("Invalid server response, missing required field from 'ValidatorTypes'.")
                            // Elements are appended in array order, and duplicates are kept.
                            col0.add(el0)
                        }
                        col0
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs whether or not any key was found, so an empty object {} still reaches build.
    builder.correctErrors()
    return builder.build()
}
