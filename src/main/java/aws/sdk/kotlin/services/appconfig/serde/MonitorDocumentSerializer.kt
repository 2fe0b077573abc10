/*
 * Writes a Monitor as a JSON object under the same key names the Monitor deserializer reads.
 * "AlarmArn" is always written, and "AlarmRoleArn" is written only when it is set.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.Monitor
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeMonitorDocument(serializer: Serializer, input: Monitor) {
    val alarmArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AlarmArn"))
    val alarmRoleArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AlarmRoleArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(alarmArnDescriptor)
        field(alarmRoleArnDescriptor)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Written with no null check, unlike the role ARN below.
        field(alarmArnDescriptor, input.alarmArn)
        // A null role ARN is left out of the output rather than written as a JSON null.
        input.alarmRoleArn?.let { field(alarmRoleArnDescriptor, it) }
    }
}
