/*
 * Fills a PayloadTooLargeException builder from a JSON error body with the keys "Limit", "Size",
 * "Measure" and "Message". It only sets builder fields. The caller calls correctErrors and build
 * afterwards, which is why this takes the builder rather than returning an exception.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.BytesMeasure
import aws.sdk.kotlin.services.appconfig.model.PayloadTooLargeException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializePayloadTooLargeExceptionError(builder: PayloadTooLargeException.Builder, payload: ByteArray) {
        // Parses the raw bytes directly, so the payload must hold the JSON object itself.
        val deserializer = JsonDeserializer(payload)
        val limitDescriptor = SdkFieldDescriptor(SerialKind.Float, JsonSerialName("Limit"))
        val measureDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Measure"))
        val messageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
        val sizeDescriptor = SdkFieldDescriptor(SerialKind.Float, JsonSerialName("Size"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(limitDescriptor)
            field(measureDescriptor)
            field(messageDescriptor)
            field(sizeDescriptor)
        }
        // Unknown keys are skipped, and a repeated key overwrites the earlier value.
        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
            loop@while (true) {
                when (findNextFieldIndex()) {
                    // Limit and Size are read as Float, so {"Limit":1.5} sets limit to 1.5f.
                    limitDescriptor.index -> builder.limit = deserializeFloat()
                    // Measure is read as a plain string and mapped through BytesMeasure.fromValue.
                    measureDescriptor.index -> builder.measure = BytesMeasure.fromValue(deserializeString())
                    messageDescriptor.index -> builder.message = deserializeString()
                    sizeDescriptor.index -> builder.size = deserializeFloat()
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }
}
