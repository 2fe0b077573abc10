/*
 * Encodes a CreateDeploymentStrategyRequest as a JSON object body and returns it as bytes. The
 * function first builds one descriptor per JSON key and registers all of them in an object
 * descriptor. It then writes the request's non-null properties into a single struct and returns
 * the serializer's output.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.CreateDeploymentStrategyRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeCreateDeploymentStrategyOperationBody(context: ExecutionContext, input: CreateDeploymentStrategyRequest): ByteArray {
    val serializer = JsonSerializer()
    val DEPLOYMENTDURATIONINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("DeploymentDurationInMinutes"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val FINALBAKETIMEINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("FinalBakeTimeInMinutes"))
    val GROWTHFACTOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Float, JsonSerialName("GrowthFactor"))
    val GROWTHTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("GrowthType"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val REPLICATETO_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ReplicateTo"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))
    // The object descriptor must include every field descriptor, because the field calls inside
    // serializeStruct refer to these same descriptor instances.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEPLOYMENTDURATIONINMINUTES_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(FINALBAKETIMEINMINUTES_DESCRIPTOR)
        field(GROWTHFACTOR_DESCRIPTOR)
        field(GROWTHTYPE_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(REPLICATETO_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    // Each property is written only when it is non-null, through ?.let, so an unset property adds
    // no key at all rather than a JSON null. For example, a request with only name set produces an
    // object holding just the Name key.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.deploymentDurationInMinutes?.let { field(DEPLOYMENTDURATIONINMINUTES_DESCRIPTOR, it) }
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.finalBakeTimeInMinutes?.let { field(FINALBAKETIMEINMINUTES_DESCRIPTOR, it) }
        input.growthFactor?.let { field(GROWTHFACTOR_DESCRIPTOR, it) }
        // Enum properties are written as their wire string from value, not as the Kotlin constant
        // name.
        input.growthType?.let { field(GROWTHTYPE_DESCRIPTOR, it.value) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        input.replicateTo?.let { field(REPLICATETO_DESCRIPTOR, it.value) }
        // Tags is written as a nested JSON object with one string entry per map pair, in the map's
        // iteration order. An empty map still writes the Tags key with no entries.
        input.tags?.let {
            mapField(TAGS_DESCRIPTOR) {
                for ((key, value) in it) {
                    entry(key, value)
                }
            }
        }
    }
    // This runs after serializeStruct has closed the object, so the bytes hold the complete JSON
    // body.
    return serializer.toByteArray()
}
