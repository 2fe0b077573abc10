/*
 * Turns the HTTP response of the AppConfig StopDeployment call into either a
 * StopDeploymentResponse or a thrown exception. StopDeploymentOperationDeserializer checks the
 * status first: non-success responses go to throwStopDeploymentError, which reads the restJson1
 * error code and picks a matching exception deserializer. Success bodies go to
 * deserializeStopDeploymentOperationBody, which streams JSON keys into a shared response builder.
 * The class then finishes that builder and builds it, so the body function must run before build.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.model.AppliedExtension
import aws.sdk.kotlin.services.appconfig.model.DeploymentEvent
import aws.sdk.kotlin.services.appconfig.model.DeploymentState
import aws.sdk.kotlin.services.appconfig.model.GrowthType
import aws.sdk.kotlin.services.appconfig.model.StopDeploymentResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Entry point used by the operation pipeline for both outcomes of a StopDeployment call, returning
 * a response only for success statuses.
 */
class StopDeploymentOperationDeserializer : HttpDeserializer.NonStreaming<StopDeploymentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): StopDeploymentResponse {
        // The error function returns Nothing, so only success statuses reach the body.
        if (!call.response.status.isSuccess()) throwStopDeploymentError(context, call, payload)

        // A fresh builder per call, so fields from an earlier response cannot leak into this one.
        val builder = StopDeploymentResponse.Builder()
        // A null payload skips parsing and yields a response whose fields were never set by this
        // code.
        if (payload != null) {
            deserializeStopDeploymentOperationBody(builder, payload)
        }
        // Runs after the body loop so it sees every field the payload set, and before build.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Declared to return Nothing, so every path ends in a throw: a parse failure, a modeled exception,
 * or a generic AppConfigException.
 */
internal fun throwStopDeploymentError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The payload bytes are reattached to the response, so the exception deserializers and the
    // error metadata read the same body that was passed in here.
    val wrappedResponse = call.response.withPayload(payload)
    // A copy of the call carries the rewrapped response; the original call object is left
    // unchanged.
    val wrappedCall = call.copy(response = wrappedResponse)

    // Only the error code and message are pulled from the headers and body here; the full
    // exception fields are read later by the chosen deserializer.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // Any parse failure becomes an AppConfigException wrapping the cause, with null error
        // details because none could be read.
        throw AppConfigException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // Matches the code exactly; for example, "ResourceNotFoundException" selects its own
    // deserializer, while any other string, including an unrecognised one, falls back to a generic
    // AppConfigException carrying only the parsed message.
    val ex = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> AppConfigException(errorDetails.message)
    }

    // Metadata is attached to whichever exception was chosen, using the wrapped response and the
    // parsed details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fills the builder in place from one JSON object; keys may arrive in any order and absent keys
 * leave their builder fields untouched.
 */
internal fun deserializeStopDeploymentOperationBody(builder: StopDeploymentResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Each descriptor pairs a JSON key name with its value kind; the key strings must match the
    // server's JSON exactly, or that key falls to the skip branch below.
    val APPLICATIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ApplicationId"))
    val APPLIEDEXTENSIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AppliedExtensions"))
    val COMPLETEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CompletedAt"))
    val CONFIGURATIONLOCATIONURI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ConfigurationLocationUri"))
    val CONFIGURATIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ConfigurationName"))
    val CONFIGURATIONPROFILEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ConfigurationProfileId"))
    val CONFIGURATIONVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ConfigurationVersion"))
    val DEPLOYMENTDURATIONINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("DeploymentDurationInMinutes"))
    val DEPLOYMENTNUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("DeploymentNumber"))
    val DEPLOYMENTSTRATEGYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeploymentStrategyId"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val ENVIRONMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EnvironmentId"))
    val EVENTLOG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("EventLog"))
    val FINALBAKETIMEINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("FinalBakeTimeInMinutes"))
    val GROWTHFACTOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Float, JsonSerialName("GrowthFactor"))
    val GROWTHTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("GrowthType"))
    val KMSKEYARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyArn"))
    val KMSKEYIDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyIdentifier"))
    val PERCENTAGECOMPLETE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Float, JsonSerialName("PercentageComplete"))
    val STARTEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StartedAt"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("State"))
    val VERSIONLABEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("VersionLabel"))
    // Every descriptor is registered on the object descriptor; the when below compares the next
    // key against each descriptor's index, so a descriptor left out here could never match its
    // branch.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPLICATIONID_DESCRIPTOR)
        field(APPLIEDEXTENSIONS_DESCRIPTOR)
        field(COMPLETEDAT_DESCRIPTOR)
        field(CONFIGURATIONLOCATIONURI_DESCRIPTOR)
        field(CONFIGURATIONNAME_DESCRIPTOR)
        field(CONFIGURATIONPROFILEID_DESCRIPTOR)
        field(CONFIGURATIONVERSION_DESCRIPTOR)
        field(DEPLOYMENTDURATIONINMINUTES_DESCRIPTOR)
        field(DEPLOYMENTNUMBER_DESCRIPTOR)
        field(DEPLOYMENTSTRATEGYID_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ENVIRONMENTID_DESCRIPTOR)
        field(EVENTLOG_DESCRIPTOR)
        field(FINALBAKETIMEINMINUTES_DESCRIPTOR)
        field(GROWTHFACTOR_DESCRIPTOR)
        field(GROWTHTYPE_DESCRIPTOR)
        field(KMSKEYARN_DESCRIPTOR)
        field(KMSKEYIDENTIFIER_DESCRIPTOR)
        field(PERCENTAGECOMPLETE_DESCRIPTOR)
        field(STARTEDAT_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
        field(VERSIONLABEL_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads keys until the struct reports no more fields.
        loop@while (true) {
            when (findNextFieldIndex()) {
                APPLICATIONID_DESCRIPTOR.index -> builder.applicationId = deserializeString() 
                // Each list element must be non-null; a JSON null inside AppliedExtensions aborts
                // the whole parse with a DeserializationException instead of being dropped.
                APPLIEDEXTENSIONS_DESCRIPTOR.index -> builder.appliedExtensions = deserializer.deserializeList(APPLIEDEXTENSIONS_DESCRIPTOR) { 
                    val col0 = mutableListOf<AppliedExtension>() 
                    while (hasNextElement()) {
                        // Each element is read as a nested object by its own document deserializer
                        // sharing this JsonDeserializer, so the read position advances past the
                        // element.
                        val el0 = if (nextHasValue()) deserializeAppliedExtensionDocument(deserializer)
                        else throw DeserializationException("Invalid server response, missing required field from 'AppliedExtensions'.")
                        col0.add(el0)
                    }
                    col0
                 } 
                // CompletedAt and StartedAt are both read as ISO 8601 strings, not epoch numbers.
                COMPLETEDAT_DESCRIPTOR.index -> builder.completedAt = deserializeInstant(TimestampFormat.ISO_8601) 
                CONFIGURATIONLOCATIONURI_DESCRIPTOR.index -> builder.configurationLocationUri = deserializeString() 
                CONFIGURATIONNAME_DESCRIPTOR.index -> builder.configurationName = deserializeString() 
                CONFIGURATIONPROFILEID_DESCRIPTOR.index -> builder.configurationProfileId = deserializeString() 
                CONFIGURATIONVERSION_DESCRIPTOR.index -> builder.configurationVersion = deserializeString() 
                DEPLOYMENTDURATIONINMINUTES_DESCRIPTOR.index -> builder.deploymentDurationInMinutes = deserializeInt() 
                DEPLOYMENTNUMBER_DESCRIPTOR.index -> builder.deploymentNumber = deserializeInt() 
                DEPLOYMENTSTRATEGYID_DESCRIPTOR.index -> builder.deploymentStrategyId = deserializeString() 
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString() 
                ENVIRONMENTID_DESCRIPTOR.index -> builder.environmentId = deserializeString() 
                // Same element rule as AppliedExtensions: any null entry in EventLog throws rather
                // than producing a shorter list.
                EVENTLOG_DESCRIPTOR.index -> builder.eventLog = deserializer.deserializeList(EVENTLOG_DESCRIPTOR) { 
                    val col0 = mutableListOf<DeploymentEvent>() 
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) deserializeDeploymentEventDocument(deserializer)
                        else throw DeserializationException("Invalid server response, missing required field from 'EventLog'.")
                        col0.add(el0)
                    }
                    col0
                 } 
                FINALBAKETIMEINMINUTES_DESCRIPTOR.index -> builder.finalBakeTimeInMinutes = deserializeInt() 
                // GrowthFactor and PercentageComplete are read as Float, not Double.
                GROWTHFACTOR_DESCRIPTOR.index -> builder.growthFactor = deserializeFloat() 
                // The enum arrives as a JSON string and is mapped through GrowthType.fromValue;
                // State below follows the same pattern with DeploymentState.
                GROWTHTYPE_DESCRIPTOR.index -> builder.growthType = GrowthType.fromValue(deserializeString()) 
                KMSKEYARN_DESCRIPTOR.index -> builder.kmsKeyArn = deserializeString() 
                KMSKEYIDENTIFIER_DESCRIPTOR.index -> builder.kmsKeyIdentifier = deserializeString() 
                PERCENTAGECOMPLETE_DESCRIPTOR.index -> builder.percentageComplete = deserializeFloat() 
                STARTEDAT_DESCRIPTOR.index -> builder.startedAt = deserializeInstant(TimestampFormat.ISO_8601) 
                STATE_DESCRIPTOR.index -> builder.state = DeploymentState.fromValue(deserializeString()) 
                VERSIONLABEL_DESCRIPTOR.index -> builder.versionLabel = deserializeString() 
                // A null index means the object has ended, so the labelled break leaves the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
