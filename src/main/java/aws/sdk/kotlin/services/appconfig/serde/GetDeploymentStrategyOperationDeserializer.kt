/*
 * Turns the HTTP response of a GetDeploymentStrategy call into either a
 * GetDeploymentStrategyResponse or a thrown AppConfigException. The deserialize method sends
 * non-success statuses to throwGetDeploymentStrategyError. That function reads the restJson1 error
 * code and picks a matching exception deserializer. Success responses go to
 * deserializeGetDeploymentStrategyOperationBody, which fills a builder field by field from the
 * JSON body. The builder then passes through correctErrors and build, so body parsing must finish
 * before those two calls.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.model.GetDeploymentStrategyResponse
import aws.sdk.kotlin.services.appconfig.model.GrowthType
import aws.sdk.kotlin.services.appconfig.model.ReplicateTo
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class GetDeploymentStrategyOperationDeserializer : HttpDeserializer.NonStreaming<GetDeploymentStrategyResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetDeploymentStrategyResponse {
        // The error function returns Nothing, so only success statuses reach the body.
        if (!call.response.status.isSuccess()) throwGetDeploymentStrategyError(context, call, payload)

        // A fresh builder is made for each call; with a null payload none of its fields are set,
        // and it still goes through correctErrors and build.
        val builder = GetDeploymentStrategyResponse.Builder()
        if (payload != null) {
            deserializeGetDeploymentStrategyOperationBody(builder, payload)
        }
        // Runs only after every parsed field has been written to the builder, right before build.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * The Nothing return type means every path throws: either the parse failure or the exception
 * chosen by error code.
 */
internal fun throwGetDeploymentStrategyError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The body bytes are put back on the response so the specific exception deserializers and the
    // error metadata can read them from the call.
    val responseWithBody = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = responseWithBody)

    // Pulls the error code and message from the headers and JSON body; any exception here means
    // the response is not a readable restJson1 error, so it becomes the cause of a generic
    // AppConfigException whose metadata has no error details.
    val errorDetails = try { RestJsonErrorDeserializer.deserialize(call.response.headers, payload) } catch (ex: Exception) {
        throw AppConfigException("Failed to parse response as 'restJson1' error", ex).apply { setAseErrorMetadata(this, wrappedCall.response, errorDetails = null) }
    }

    // The code string selects the exception type, e.g. ResourceNotFoundException goes to
    // ResourceNotFoundExceptionDeserializer; any unlisted or null code becomes a plain
    // AppConfigException with only the parsed message, and each branch attaches the same response
    // and details before the result is thrown.
    throw when (errorDetails.code) {
        "BadRequestException" -> {
            val deserializer = BadRequestExceptionDeserializer()
            deserializer.deserialize(context, wrappedCall, payload).apply { setAseErrorMetadata(this, responseWithBody, errorDetails) }
        }
        "InternalServerException" -> {
            val deserializer = InternalServerExceptionDeserializer()
            deserializer.deserialize(context, wrappedCall, payload).apply { setAseErrorMetadata(this, responseWithBody, errorDetails) }
        }
        "ResourceNotFoundException" -> {
            val deserializer = ResourceNotFoundExceptionDeserializer()
            deserializer.deserialize(context, wrappedCall, payload).apply { setAseErrorMetadata(this, responseWithBody, errorDetails) }
        }
        else -> AppConfigException(errorDetails.message).apply { setAseErrorMetadata(this, responseWithBody, errorDetails) }
    }
}

/**
 * Reads the JSON object in one pass and writes each recognized member into the builder.
 */
internal fun deserializeGetDeploymentStrategyOperationBody(builder: GetDeploymentStrategyResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Each descriptor pairs a JSON member name with a serial kind; the object descriptor built
    // from them lets findNextFieldIndex report which member comes next.
    val DEPLOYMENTDURATIONINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("DeploymentDurationInMinutes"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val FINALBAKETIMEINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("FinalBakeTimeInMinutes"))
    val GROWTHFACTOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Float, JsonSerialName("GrowthFactor"))
    val GROWTHTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("GrowthType"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val REPLICATETO_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ReplicateTo"))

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
            // Yields the index of the next described member, null at the end of the object, or
            // another value for undescribed members, whose values are skipped rather than failing
            // the parse.
            when (findNextFieldIndex()) {
                DEPLOYMENTDURATIONINMINUTES_DESCRIPTOR.index -> builder.deploymentDurationInMinutes = deserializeInt()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                FINALBAKETIMEINMINUTES_DESCRIPTOR.index -> builder.finalBakeTimeInMinutes = deserializeInt()
                GROWTHFACTOR_DESCRIPTOR.index -> builder.growthFactor = deserializeFloat()
                // Enums arrive as JSON strings and fromValue maps them, so the GrowthType string
                // in the body becomes the matching GrowthType value.
                GROWTHTYPE_DESCRIPTOR.index -> builder.growthType = GrowthType.fromValue(deserializeString())
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                REPLICATETO_DESCRIPTOR.index -> builder.replicateTo = ReplicateTo.fromValue(deserializeString())

                // Members missing from the body leave their builder properties untouched.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
