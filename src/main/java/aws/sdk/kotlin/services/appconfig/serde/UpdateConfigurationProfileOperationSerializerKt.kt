/*
 * Builds the JSON body of an UpdateConfigurationProfile request from its optional members. The
 * four strings are written as they are, and the validators list is written element by element
 * through serializeValidatorDocument. Null members are left out, and members appear in the order
 * of the calls below.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.UpdateConfigurationProfileRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * The two ids of the path are not repeated here. Only the members the caller set are sent.
 */
internal fun serializeUpdateConfigurationProfileOperationBody(context: ExecutionContext, input: UpdateConfigurationProfileRequest): ByteArray {
    // A new serializer is made for each call, so no serializer state is shared between requests.
    val serializer = JsonSerializer()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val KMSKEYIDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyIdentifier"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val RETRIEVALROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RetrievalRoleArn"))
    // Validators is described as a List so that listField writes it as a JSON array.
    val VALIDATORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Validators"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(KMSKEYIDENTIFIER_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(RETRIEVALROLEARN_DESCRIPTOR)
        field(VALIDATORS_DESCRIPTOR)
    }
    // A request with only name "p1" gives {"Name":"p1"}, and one with nothing set gives {}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.kmsKeyIdentifier?.let { field(KMSKEYIDENTIFIER_DESCRIPTOR, it) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        input.retrievalRoleArn?.let { field(RETRIEVALROLEARN_DESCRIPTOR, it) }
        // Only a null list leaves the key out; an empty one is still sent, as [].
        input.validators?.let {
            listField(VALIDATORS_DESCRIPTOR) {
                for (el0 in it) {
                    // Each validator is paired with serializeValidatorDocument, which writes it as
                    // one nested JSON object inside the array, in the list's order.
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeValidatorDocument))
                }
            }
        }
    }
    // The caller gets the finished JSON text as bytes.
    return serializer.toByteArray()
}
