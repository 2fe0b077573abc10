/*
 * Turns the HTTP response of the update-configuration-profile call into either a filled
 * UpdateConfigurationProfileResponse or a thrown exception. deserialize branches on the status:
 * failures go to throwUpdateConfigurationProfileError, and successes go to
 * deserializeUpdateConfigurationProfileOperationBody, which copies JSON fields into a response
 * builder. On the error path the error code from the payload picks a matching exception
 * deserializer, and AppConfigException is the fallback. The same payload bytes are passed
 * unchanged down whichever path is taken.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.model.UpdateConfigurationProfileResponse
import aws.sdk.kotlin.services.appconfig.model.Validator
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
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

class UpdateConfigurationProfileOperationDeserializer : HttpDeserializer.NonStreaming<UpdateConfigurationProfileResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateConfigurationProfileResponse {
        // The error function returns Nothing, so only success statuses reach the body.
        if (!call.response.status.isSuccess()) throwUpdateConfigurationProfileError(context, call, payload)

        // The builder starts empty, so a null payload yields a response with every field unset
        // instead of an error.
        val builder = UpdateConfigurationProfileResponse.Builder()
        if (payload != null) {
            deserializeUpdateConfigurationProfileOperationBody(builder, payload)
        }
        // Runs on both the null and non-null payload paths, right before build.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwUpdateConfigurationProfileError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The already-read payload is attached to the response, and the call is copied with it, so the
    // exception deserializers and the error metadata below work from the same bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error body cannot be parsed, for example because it is malformed JSON, a generic
    // AppConfigException wrapping the parse failure is thrown, with its metadata set from a null
    // ErrorDetails.
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = AppConfigException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedCall.response, errorDetails = null)
        throw e
    }

    // The code must match one of these three strings exactly. For example,
    // "ResourceNotFoundException" uses ResourceNotFoundExceptionDeserializer, while any other
    // code, such as "ThrottlingException", falls through to the generic exception below.
    when (errorDetails.code) {
        "BadRequestException" -> {
            val deserializer = BadRequestExceptionDeserializer()
            val e = deserializer.deserialize(context, wrappedCall, payload)
            e.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw e
        }
        "InternalServerException" -> {
            val deserializer = InternalServerExceptionDeserializer()
            val e = deserializer.deserialize(context, wrappedCall, payload)
            e.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw e
        }
        "ResourceNotFoundException" -> {
            val deserializer = ResourceNotFoundExceptionDeserializer()
            val e = deserializer.deserialize(context, wrappedCall, payload)
            e.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw e
        }
    }

    // Fallback for unrecognised codes, which keeps only the message and the metadata from the
    // parsed details.
    val e = AppConfigException(errorDetails.message)
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}

/**
 * The descriptors are rebuilt on every call. The when below matches on each descriptor's index, so
 * every field handled there must also be registered in OBJ_DESCRIPTOR.
 */
internal fun deserializeUpdateConfigurationProfileOperationBody(builder: UpdateConfigurationProfileResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val APPLICATIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ApplicationId"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
    val KMSKEYARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyArn"))
    val KMSKEYIDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyIdentifier"))
    val LOCATIONURI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LocationUri"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val RETRIEVALROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RetrievalRoleArn"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    // Validators is the only non-string field and is read as a list rather than with
    // deserializeString.
    val VALIDATORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Validators"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPLICATIONID_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(KMSKEYARN_DESCRIPTOR)
        field(KMSKEYIDENTIFIER_DESCRIPTOR)
        field(LOCATIONURI_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(RETRIEVALROLEARN_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
        field(VALIDATORS_DESCRIPTOR)
    }

    // Fields are consumed in whatever order the JSON presents them. If a key repeats, the later
    // value overwrites the earlier one in the builder.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                APPLICATIONID_DESCRIPTOR.index -> builder.applicationId = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                KMSKEYARN_DESCRIPTOR.index -> builder.kmsKeyArn = deserializeString()
                KMSKEYIDENTIFIER_DESCRIPTOR.index -> builder.kmsKeyIdentifier = deserializeString()
                LOCATIONURI_DESCRIPTOR.index -> builder.locationUri = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                RETRIEVALROLEARN_DESCRIPTOR.index -> builder.retrievalRoleArn = deserializeString()
                TYPE_DESCRIPTOR.index -> builder.type = deserializeString()
                VALIDATORS_DESCRIPTOR.index -> builder.validators =
                    deserializer.deserializeList(VALIDATORS_DESCRIPTOR) {
                        val col0 = mutableListOf<Validator>()
                        while (hasNextElement()) {
                            // A null element aborts the whole response with
                            // DeserializationException instead of being skipped or stored as null.
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'Validators'.")
                            }
                            val el0 = deserializeValidatorDocument(deserializer)
                            col0.add(el0)
                        }
                        col0
                    }
                // A null index means the object has no more fields. Keys that match no descriptor
                // reach the else branch and are skipped, so unexpected fields do not fail parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

}
