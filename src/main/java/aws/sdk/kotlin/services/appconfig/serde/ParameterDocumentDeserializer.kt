/*
 * Reads one JSON object into a Parameter, taking "Description" as a string and "Dynamic" and
 * "Required" as booleans. Unknown keys are skipped. Afterwards the builder gets correctErrors and
 * is built.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.Parameter
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeParameterDocument(deserializer: Deserializer): Parameter {
    val builder = Parameter.Builder()
    val descriptionDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val dynamicDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("Dynamic"))
    val requiredDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("Required"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(descriptionDescriptor)
        field(dynamicDescriptor)
        field(requiredDescriptor)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Each matching key assigns straight to the builder, so a repeated key keeps its last
            // value: {"Required":true,"Required":false} gives required = false.
            when (findNextFieldIndex()) {
                descriptionDescriptor.index -> builder.description = deserializeString()
                dynamicDescriptor.index -> builder.dynamic = deserializeBoolean()
                requiredDescriptor.index -> builder.required = deserializeBoolean()
                // Keys that never appear are never assigned and keep the builder's defaults.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
