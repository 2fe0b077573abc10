/*
 * Turns the HTTP result of the create-deployment-strategy call into either a response object or a
 * thrown exception. The deserializer checks the status first, and any non-success status goes to
 * the error function, which always throws. On success the body is read fully and passed, with a
 * fresh builder, to the body function. That function fills builder fields from matching JSON keys
 * before the builder is corrected and built.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.model.CreateDeploymentStrategyResponse
import aws.sdk.kotlin.services.appconfig.model.GrowthType
import aws.sdk.kotlin.services.appconfig.model.ReplicateTo
import aws.sdk.kotlin.services.appconfig.serde.BadRequestExceptionDeserializer
import aws.sdk.kotlin.services.appconfig.serde.InternalServerExceptionDeserializer
import aws.sdk.kotlin.services.appconfig.serde.ServiceQuotaExceededExceptionDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class CreateDeploymentStrategyOperationDeserializer : HttpDeserialize<CreateDeploymentStrategyResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateDeploymentStrategyResponse {
        val response = call.response

        // Stops here for any status that isSuccess rejects; the error function's Nothing return
        // type means the lines below run only for successful responses.
        if (!response.status.isSuccess()) {
            throwCreateDeploymentStrategyError(context, call)
        }

        val builder = CreateDeploymentStrategyResponse.Builder()

        val responseBody = response.body
        // If readAll yields null, body parsing is skipped and the builder keeps only its defaults.
        responseBody.readAll()?.let {
            deserializeCreateDeploymentStrategyOperationBody(builder, it)
        }
        // Runs on both paths, with or without a body, so every response passes through it before
        // build.
        builder.correctErrors()

        return builder.build()
    }
}

/**
 * Never returns normally: every branch ends in a throw.
 */
internal suspend fun throwCreateDeploymentStrategyError(context: ExecutionContext, call: HttpCall): Nothing {
    // Reading consumes the body stream, so the bytes are kept and the response is rebuilt around
    // them. This lets the specific exception deserializers read the payload again.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error envelope cannot be parsed, a generic AppConfigException is thrown with the
    // parse failure as its cause. It still carries metadata from the wrapped response.
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw AppConfigException("Failed to parse response as 'restJson1' error", ex)
            .also { it.setAseErrorMetadata(wrappedResponse) }
    }
    // Codes are matched as exact strings; for example "BadRequestException" goes to its own
    // deserializer. Any code not listed falls back to a generic exception holding only the parsed
    // message.
    val exception = when (errorDetails.code) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        else -> AppConfigException(errorDetails.message)
    }
    // Attaches response and error details to whichever exception was chosen, so specific and
    // generic errors carry the same metadata.
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeCreateDeploymentStrategyOperationBody(builder: CreateDeploymentStrategyResponse.Builder, payload: ByteArray) {
    val DEPLOYMENTDURATIONINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("DeploymentDurationInMinutes"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val FINALBAKETIMEINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("FinalBakeTimeInMinutes"))
    // GrowthFactor is read as a Float, while both minute counts are read as Int.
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

    // A local extension so the loop can use the descriptors and builder from the enclosing
    // function without passing them.
    fun JsonDeserializer.deserializeCreateDeploymentStrategyOperationBodyDocument() {
        deserializeStruct(OBJ_DESCRIPTOR) {
            // findNextFieldIndex returns null at the end of the object, which breaks the loop.
            // Keys with no descriptor are skipped via skipValue, so extra fields in the JSON do
            // not stop parsing.
            while(true) {
                when (findNextFieldIndex()) {
                    DEPLOYMENTDURATIONINMINUTES_DESCRIPTOR.index -> builder.deploymentDurationInMinutes = deserializeInt()
                    DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                    FINALBAKETIMEINMINUTES_DESCRIPTOR.index -> builder.finalBakeTimeInMinutes = deserializeInt()
                    GROWTHFACTOR_DESCRIPTOR.index -> builder.growthFactor = deserializeFloat()
                    // Enum fields arrive as JSON strings and are converted through the enum's
                    // fromValue.
                    GROWTHTYPE_DESCRIPTOR.index -> builder.growthType = GrowthType.fromValue(deserializeString())
                    ID_DESCRIPTOR.index -> builder.id = deserializeString()
                    NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                    REPLICATETO_DESCRIPTOR.index -> builder.replicateTo = ReplicateTo.fromValue(deserializeString())
                    null -> break
                    else -> skipValue()
                }
            }
        }
    }

    // Parses the whole payload in one pass, writing straight into the caller's builder.
    JsonDeserializer(payload).deserializeCreateDeploymentStrategyOperationBodyDocument()
}
