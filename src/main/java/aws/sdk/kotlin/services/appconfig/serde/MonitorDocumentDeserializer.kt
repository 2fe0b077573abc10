/*
 * Reads one JSON object into a Monitor by matching its "AlarmArn" and "AlarmRoleArn" keys to
 * builder properties, then calls correctErrors on the builder and builds it.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.Monitor
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeMonitorDocument(deserializer: Deserializer): Monitor {
    val builder = Monitor.Builder()
    val alarmArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AlarmArn"))
    val alarmRoleArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AlarmRoleArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(alarmArnDescriptor)
        field(alarmRoleArnDescriptor)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Keys can come in any order, and keys not in OBJ_DESCRIPTOR are skipped, so extra
            // fields do not stop parsing.
            when (findNextFieldIndex()) {
                alarmArnDescriptor.index -> builder.alarmArn = deserializeString()
                alarmRoleArnDescriptor.index -> builder.alarmRoleArn = deserializeString()
                // A null index ends the loop as the end of the object; absent keys leave builder
                // defaults.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
