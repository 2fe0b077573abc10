/*
 * Turns the update request's optional settings into the JSON object sent as the request body.
 * Field descriptors pair each key with its kind, and the object descriptor groups them.
 * serializeStruct then writes only the members that are non-null on the input, so an input with
 * every member null yields an empty object. The strategy id is not written here, because the
 * caller puts it in the URL path.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.UpdateDeploymentStrategyRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeUpdateDeploymentStrategyOperationBody(context: ExecutionContext, input: UpdateDeploymentStrategyRequest): ByteArray {
    val serializer = JsonSerializer()
    // Descriptors are rebuilt on every call, and their JsonSerialName strings are the exact keys
    // written to the body.
    val DEPLOYMENTDURATIONINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("DeploymentDurationInMinutes"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val FINALBAKETIMEINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("FinalBakeTimeInMinutes"))
    val GROWTHFACTOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Float, JsonSerialName("GrowthFactor"))
    val GROWTHTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("GrowthType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build { 
        field(DEPLOYMENTDURATIONINMINUTES_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(FINALBAKETIMEINMINUTES_DESCRIPTOR)
        field(GROWTHFACTOR_DESCRIPTOR)
        field(GROWTHTYPE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each let skips a null member entirely instead of writing a JSON null, so unset settings
        // are not sent.
        input.deploymentDurationInMinutes?.let { field(DEPLOYMENTDURATIONINMINUTES_DESCRIPTOR, it) }
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.finalBakeTimeInMinutes?.let { field(FINALBAKETIMEINMINUTES_DESCRIPTOR, it) }
        input.growthFactor?.let { field(GROWTHFACTOR_DESCRIPTOR, it) }
        // The enum is written as its value string.
        input.growthType?.let { field(GROWTHTYPE_DESCRIPTOR, it.value) }
    }
    return serializer.toByteArray()
}
