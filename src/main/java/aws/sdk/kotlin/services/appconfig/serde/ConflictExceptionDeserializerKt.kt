/*
 * Turns a raw JSON error body into field values on a ConflictException builder. A JsonDeserializer
 * is created over the bytes, and keys are read until findNextFieldIndex returns null; if Message
 * appears twice the later value wins. The function does not build: ConflictExceptionDeserializer
 * calls it only when the payload is non-null, then runs correctErrors and build on the same
 * builder.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.ConflictException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Fills the caller's builder from the error body; only "Message" is read, other keys are skipped.
 */
internal fun deserializeConflictExceptionError(builder: ConflictException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val messageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(messageDescriptor)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                messageDescriptor.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
