/*
 * Turns the HTTP response of the AppConfig StartDeployment call into a StartDeploymentResponse, or
 * throws a matching exception. The class checks the status first. Non-success responses go to
 * throwStartDeploymentError, which reads the restJson1 error code and hands off to a per-code
 * error deserializer, or falls back to a generic AppConfigException. Success bodies go to
 * deserializeStartDeploymentOperationBody, which fills the builder the class created from the JSON
 * fields; the class then calls correctErrors and build. A null payload skips body parsing and goes
 * straight to correctErrors and build.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.model.AppliedExtension
import aws.sdk.kotlin.services.appconfig.model.DeploymentEvent
import aws.sdk.kotlin.services.appconfig.model.DeploymentState
import aws.sdk.kotlin.services.appconfig.model.GrowthType
import aws.sdk.kotlin.services.appconfig.model.StartDeploymentResponse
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
 * Non-streaming deserializer: it receives the whole response body at once as a byte array, which
 * may be null.
 */
class StartDeploymentOperationDeserializer : HttpDeserializer.NonStreaming<StartDeploymentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): StartDeploymentResponse {
        // The error function returns Nothing, so only success statuses reach the body.
        if (!call.response.status.isSuccess()) throwStartDeploymentError(context, call, payload)

        // A fresh builder per call, so no response state is shared between calls; the body
        // function writes into this instance.
        val builder = StartDeploymentResponse.Builder()
        if (payload != null) {
            deserializeStartDeploymentOperationBody(builder, payload)
        }
        // Runs after every JSON field has been applied, so it sees the parsed values, and it runs
        // before build.
        builder.correctErrors()
        return builder.build()
    }
}

private fun throwStartDeploymentError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The body has already been read into payload, so it is attached to a copied response and
    // call; the error deserializers and the metadata below then read the same bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // Error code and message come from the headers and the body. If that parsing throws, the
    // caller gets an AppConfigException with the parse failure as its cause, and the metadata is
    // set without error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw AppConfigException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // Dispatch on the parsed code; for example, code "ConflictException" builds the error with
    // ConflictExceptionDeserializer, attaches metadata and throws it. Any code not listed,
    // including an absent one, falls through to the generic exception below.
    when (errorDetails.code) {
        "BadRequestException" -> {
            // Error metadata is attached only after the specific exception has been built from the
            // wrapped call, using the details parsed above.
            val err = BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }

        "InternalServerException" -> {
            val err = InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }

        "ConflictException" -> {
            val err = ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }

        "ResourceNotFoundException" -> {
            val err = ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }

        else -> {}
    }

    // Fallback for unrecognised codes: a plain AppConfigException carrying the parsed message plus
    // the same metadata as the typed errors.
    val e = AppConfigException(errorDetails.message)
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

private fun deserializeStartDeploymentOperationBody(
    builder: StartDeploymentResponse.Builder,
    payload: ByteArray,
) {
    // Reads the success body as JSON; descriptors are rebuilt on each call as local values.
    val deserializer = JsonDeserializer(payload)
    // Each descriptor pairs the JSON key to match with the kind of value expected; the when
    // branches below compare against these descriptors' indexes.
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

    // Collects the field descriptors so findNextFieldIndex can map incoming JSON keys to one of
    // them.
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
        // Reads one field per pass, in whatever order the JSON gives them, until
        // findNextFieldIndex reports no more fields.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                APPLICATIONID_DESCRIPTOR.index -> builder.applicationId = deserializeString()
                // Builds the list element by element. A null element throws
                // DeserializationException, so one null in the array fails the whole response
                // rather than being dropped.
                APPLIEDEXTENSIONS_DESCRIPTOR.index -> builder.appliedExtensions = deserializer.deserializeList(APPLIEDEXTENSIONS_DESCRIPTOR) {
                    val col0 = mutableListOf<AppliedExtension>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) deserializeAppliedExtensionDocument(deserializer) else throw DeserializationException("Invalid server response, missing required field from 'AppliedExtensions'.")
                        col0.add(el0)
                    }
                    col0
                }
                // Timestamps are expected as ISO 8601 strings, not epoch numbers.
                COMPLETEDAT_DESCRIPTOR.index -> builder.completedAt = deserializeInstant(TimestampFormat.ISO_8601)
                CONFIGURATIONLOCATIONURI_DESCRIPTOR.index -> builder.configurationLocationUri = deserializeString()
                CONFIGURATIONNAME_DESCRIPTOR.index -> builder.configurationName = deserializeString()
                CONFIGURATIONPROFILEID_DESCRIPTOR.index -> builder.configurationProfileId = deserializeString()
                CONFIGURATIONVERSION_DESCRIPTOR.index -> builder.configurationVersion = deserializeString()
                // Integer fields are read with deserializeInt; a field absent from the JSON leaves
                // the builder property untouched.
                DEPLOYMENTDURATIONINMINUTES_DESCRIPTOR.index -> builder.deploymentDurationInMinutes = deserializeInt()
                DEPLOYMENTNUMBER_DESCRIPTOR.index -> builder.deploymentNumber = deserializeInt()
                DEPLOYMENTSTRATEGYID_DESCRIPTOR.index -> builder.deploymentStrategyId = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ENVIRONMENTID_DESCRIPTOR.index -> builder.environmentId = deserializeString()
                // Same element rule as AppliedExtensions: each event is parsed by
                // deserializeDeploymentEventDocument, and a null entry aborts with
                // DeserializationException.
                EVENTLOG_DESCRIPTOR.index -> builder.eventLog = deserializer.deserializeList(EVENTLOG_DESCRIPTOR) {
                    val col0 = mutableListOf<DeploymentEvent>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) deserializeDeploymentEventDocument(deserializer) else throw DeserializationException("Invalid server response, missing required field from 'EventLog'.")
                        col0.add(el0)
                    }
                    col0
                }
                FINALBAKETIMEINMINUTES_DESCRIPTOR.index -> builder.finalBakeTimeInMinutes = deserializeInt()
                // GrowthFactor and PercentageComplete are declared Float and read as Float.
                GROWTHFACTOR_DESCRIPTOR.index -> builder.growthFactor = deserializeFloat()
                // The enum arrives as a JSON string and GrowthType.fromValue maps it to the model
                // type.
                GROWTHTYPE_DESCRIPTOR.index -> builder.growthType = deserializeString().let { GrowthType.fromValue(it) }
                KMSKEYARN_DESCRIPTOR.index -> builder.kmsKeyArn = deserializeString()
                KMSKEYIDENTIFIER_DESCRIPTOR.index -> builder.kmsKeyIdentifier = deserializeString()
                PERCENTAGECOMPLETE_DESCRIPTOR.index -> builder.percentageComplete = deserializeFloat()
                STARTEDAT_DESCRIPTOR.index -> builder.startedAt = deserializeInstant(TimestampFormat.ISO_8601)
                // The deployment state is read the same way as GrowthType: a string passed through
                // DeploymentState.fromValue.
                STATE_DESCRIPTOR.index -> builder.state = deserializeString().let { DeploymentState.fromValue(it) }
                VERSIONLABEL_DESCRIPTOR.index -> builder.versionLabel = deserializeString()
                // null ends the object and leaves the loop. Keys that match no descriptor go to
                // the else branch, whose skipValue consumes their value so parsing continues past
                // them.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
