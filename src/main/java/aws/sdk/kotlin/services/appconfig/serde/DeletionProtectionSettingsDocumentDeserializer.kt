/*
 * Reads the deletion protection settings object at the deserializer's current position into a
 * DeletionProtectionSettings. Each key is matched against the two field descriptors, and any other
 * key is skipped.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.DeletionProtectionSettings
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads the DeletionProtection object of the account settings responses; absent keys stay null.
 */
internal fun deserializeDeletionProtectionSettingsDocument(deserializer: Deserializer): DeletionProtectionSettings {
    val builder = DeletionProtectionSettings.Builder()
    val ENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("Enabled"))
    val PROTECTIONPERIODINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("ProtectionPeriodInMinutes"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENABLED_DESCRIPTOR)
        field(PROTECTIONPERIODINMINUTES_DESCRIPTOR)
    }
    // The struct is read from wherever the caller's deserializer stands, so the caller's next read
    // starts past this object.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ENABLED_DESCRIPTOR.index -> builder.enabled = deserializeBoolean()
                PROTECTIONPERIODINMINUTES_DESCRIPTOR.index -> builder.protectionPeriodInMinutes = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs once every present field has been read, just before build.
    builder.correctErrors()
    return builder.build()
}
