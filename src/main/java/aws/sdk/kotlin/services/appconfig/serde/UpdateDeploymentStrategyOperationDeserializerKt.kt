/*
 * Turns an UpdateDeploymentStrategy response into either a thrown AppConfigException or a filled
 * response builder. throwUpdateDeploymentStrategyError parses the error code from the headers and
 * payload, then maps it to one of three typed exceptions or a generic one.
 * deserializeUpdateDeploymentStrategyOperationBody reads the success body field by field into the
 * caller's builder. Both work on a payload that has already been read into memory.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.model.GrowthType
import aws.sdk.kotlin.services.appconfig.model.ReplicateTo
import aws.sdk.kotlin.services.appconfig.model.UpdateDeploymentStrategyResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Always throws: a code this operation can answer with becomes its typed exception, any other
 * code a plain AppConfigException carrying the service's message.
 */
internal fun throwUpdateDeploymentStrategyError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The body was already read into payload; the wrapped call lets each error deserializer read it again.
    val wrappedResponse = call.response.withPayload(payload)
    // The copy keeps the rest of the call and swaps only the response, and the typed deserializers
    // below receive this copied call.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // The headers are passed alongside the payload because, under restJson1, the error code
        // may come from either the response headers or the body.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // An unreadable error body keeps the parse failure as cause; there are no error details to attach.
        throw AppConfigException("Failed to parse response as 'restJson1' error", ex)
            .apply { setAseErrorMetadata(wrappedCall.response, null) }
    }

    // The match is on the exact code string. For example, "ResourceNotFoundException" goes to its
    // own deserializer, while "ConflictException" or a missing code falls to the generic case.
    val ex: AppConfigException = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> AppConfigException(errorDetails.message)
    }
    // The metadata is attached to the exception from every branch, typed or generic, so the
    // details parsed above reach the caller either way.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fields absent from the payload leave the builder unchanged, and unknown fields are skipped.
 */
internal fun deserializeUpdateDeploymentStrategyOperationBody(builder: UpdateDeploymentStrategyResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Each SerialKind tells the deserializer which JSON type to expect under that key: Integer for
    // the two minute counts, Float for the growth factor and Enum for the two enum members.
    val DEPLOYMENTDURATIONINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("DeploymentDurationInMinutes"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val FINALBAKETIMEINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("FinalBakeTimeInMinutes"))
    val GROWTHFACTOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Float, JsonSerialName("GrowthFactor"))
    val GROWTHTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("GrowthType"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val REPLICATETO_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ReplicateTo"))
    // findNextFieldIndex matches JSON keys against the names registered here, and a key that was
    // not registered yields neither a known index nor null.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEPLOYMENTDURATIONINMINUTES_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(FINALBAKETIMEINMINUTES_DESCRIPTOR)
        field(GROWTHFACTOR_DESCRIPTOR)
        field(GROWTHTYPE_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(REPLICATETO_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // For {"DeploymentDurationInMinutes":30} the builder gets 30, and every other
                // member stays unset.
                DEPLOYMENTDURATIONINMINUTES_DESCRIPTOR.index -> builder.deploymentDurationInMinutes = deserializeInt()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                FINALBAKETIMEINMINUTES_DESCRIPTOR.index -> builder.finalBakeTimeInMinutes = deserializeInt()
                GROWTHFACTOR_DESCRIPTOR.index -> builder.growthFactor = deserializeFloat()
                // Enum members arrive as strings and are converted by the enum type's fromValue.
                GROWTHTYPE_DESCRIPTOR.index -> builder.growthType = GrowthType.fromValue(deserializeString())
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                REPLICATETO_DESCRIPTOR.index -> builder.replicateTo = ReplicateTo.fromValue(deserializeString())
                // Null means the object has no more keys, which ends the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
