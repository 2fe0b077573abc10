/*
 * Reads one deployment event object from the shared deserializer. Each known key sets the matching
 * builder member, and the two enum members are converted from their string form. The loop ends
 * when the object has no more fields, and the builder is then corrected and built.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.DeploymentEvent
import aws.sdk.kotlin.services.appconfig.model.DeploymentEventType
import aws.sdk.kotlin.services.appconfig.model.TriggeredBy
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Reads one event of a deployment's EventLog. ActionInvocations is not modelled and is skipped.
 */
internal fun deserializeDeploymentEventDocument(deserializer: Deserializer): DeploymentEvent {
    val builder = DeploymentEvent.Builder()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val EVENTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("EventType"))
    val OCCURREDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("OccurredAt"))
    val TRIGGEREDBY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("TriggeredBy"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(EVENTTYPE_DESCRIPTOR)
        field(OCCURREDAT_DESCRIPTOR)
        field(TRIGGEREDBY_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Any key not registered above, ActionInvocations included, goes to skipValue, which
            // consumes its whole value, nested objects and arrays too.
            when (findNextFieldIndex()) {
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                // The enum arrives as a plain string and is handed to
                // DeploymentEventType.fromValue for conversion.
                EVENTTYPE_DESCRIPTOR.index -> builder.eventType = DeploymentEventType.fromValue(deserializeString())
                // The service sends timestamps as ISO 8601 strings, as in the deployment body itself.
                OCCURREDAT_DESCRIPTOR.index -> builder.occurredAt = deserializeInstant(TimestampFormat.ISO_8601)
                // TriggeredBy is converted the same way, through its own fromValue.
                TRIGGEREDBY_DESCRIPTOR.index -> builder.triggeredBy = TriggeredBy.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs after the loop, once every present field has been set.
    builder.correctErrors()
    return builder.build()
}
