/*
 * Turns the HTTP result of creating a configuration profile into either a
 * CreateConfigurationProfileResponse or a thrown exception. deserialize checks the status first. A
 * failed status goes to throwCreateConfigurationProfileError, which never returns. A successful
 * status has its JSON body applied to a response builder by
 * deserializeCreateConfigurationProfileOperationBody. The error path reads the error code and
 * message from the headers and body, then hands the four known codes to their own deserializers
 * and uses a general AppConfigException for the rest. Each thrown exception gets the response and
 * error details attached as metadata.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.model.CreateConfigurationProfileResponse
import aws.sdk.kotlin.services.appconfig.model.Validator
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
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

class CreateConfigurationProfileOperationDeserializer : HttpDeserializer.NonStreaming<CreateConfigurationProfileResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateConfigurationProfileResponse {
        val response = call.response

        // throwCreateConfigurationProfileError returns Nothing, so on a failed status the builder
        // below is never created.
        if (!response.status.isSuccess()) {
            throwCreateConfigurationProfileError(context, call, payload)
        }

        val builder = CreateConfigurationProfileResponse.Builder()

        // A null payload sets no fields, and the builder still goes through correctErrors and
        // build.
        if (payload != null) {
            deserializeCreateConfigurationProfileOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}

private fun throwCreateConfigurationProfileError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload was already read, so it is attached to a copy of the response and call. The
    // per-code deserializers and the error metadata then see a response that still carries those
    // bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error body or headers cannot be parsed, the cause is wrapped in an AppConfigException
    // whose metadata has no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = AppConfigException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    // Matching needs the exact code string. Any other code, such as "ThrottlingException", skips
    // every branch and reaches the general exception below.
    when (errorDetails.code) {
        "ServiceQuotaExceededException" -> {
            val err = ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }
        "BadRequestException" -> {
            val err = BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }
        "InternalServerException" -> {
            val err = InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }
        "ResourceNotFoundException" -> {
            val err = ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }
    }

    // The fallback keeps only the parsed message, with the code and other details kept in the
    // attached metadata.
    val err = AppConfigException(errorDetails.message)
    setAseErrorMetadata(err, wrappedResponse, errorDetails)
    throw err
}

@Suppress("NAME_SHADOWING", "UNUSED_EXPRESSION", "UNUSED_VARIABLE")
private fun deserializeCreateConfigurationProfileOperationBody(builder: CreateConfigurationProfileResponse.Builder, payload: ByteArray) {
    // Each descriptor's index comes from the order of the field calls in the build block, and the
    // when below matches on those indexes.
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

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are handled in whatever order the JSON gives them, until findNextFieldIndex
        // returns null at the end of the object. Keys not in the descriptor fall to skipValue, so
        // extra server fields do not stop parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // When a key appears twice, the later value replaces the earlier one on the
                // builder.
                APPLICATIONID_DESCRIPTOR.index -> builder.applicationId = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                KMSKEYARN_DESCRIPTOR.index -> builder.kmsKeyArn = deserializeString()
                KMSKEYIDENTIFIER_DESCRIPTOR.index -> builder.kmsKeyIdentifier = deserializeString()
                LOCATIONURI_DESCRIPTOR.index -> builder.locationUri = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                RETRIEVALROLEARN_DESCRIPTOR.index -> builder.retrievalRoleArn = deserializeString()
                TYPE_DESCRIPTOR.index -> builder.type = deserializeString()
                // Each list element is parsed by deserializeValidatorDocument. A JSON null element
                // throws, so a list such as [{...}, null] fails the whole response rather than
                // being dropped.
                VALIDATORS_DESCRIPTOR.index -> builder.validators = deserializer.deserializeList(VALIDATORS_DESCRIPTOR) {
                    val col0 = mutableListOf<Validator>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            val el0 = deserializeValidatorDocument(deserializer)
                            col0.add(el0)
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'Validators'.")
                        }
                    }
                    // The collected list, which can be empty for "Validators": [], becomes the
                    // builder's validators.
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
