/*
 * Writes a Parameter as a JSON object using the key names the Parameter deserializer reads. The
 * optional description is left out when null, and both booleans are always written.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.Parameter
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeParameterDocument(serializer: Serializer, input: Parameter) {
    val descriptionDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val dynamicDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("Dynamic"))
    val requiredDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("Required"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(descriptionDescriptor)
        field(dynamicDescriptor)
        field(requiredDescriptor)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.description?.let { field(descriptionDescriptor, it) }
        // Required is written before Dynamic, not in descriptor order; the reader matches by key
        // name, so order does not matter. Example: description null, required true, dynamic false
        // gives {"Required":true,"Dynamic":false}.
        field(requiredDescriptor, input.required)
        field(dynamicDescriptor, input.dynamic)
    }
}
