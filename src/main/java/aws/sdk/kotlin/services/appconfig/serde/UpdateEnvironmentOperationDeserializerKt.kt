/*
 * Reads the environment-update response: either turns an error response into a typed exception or
 * fills the response builder from a success body. For errors, the restJson1 error code is parsed,
 * matched against three known codes, and any other code becomes a generic AppConfigException, with
 * metadata attached before every throw. For success, the JSON reader walks the top-level object
 * key by key, setting known members and skipping the rest.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.model.EnvironmentState
import aws.sdk.kotlin.services.appconfig.model.Monitor
import aws.sdk.kotlin.services.appconfig.model.UpdateEnvironmentResponse
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * The return type is Nothing because every branch throws.
 */
internal fun throwUpdateEnvironmentError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error body itself cannot be parsed, the cause is wrapped in a generic
    // AppConfigException whose metadata has no error details, since none were parsed.
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw AppConfigException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    when {
        // Codes are compared exactly and case-sensitively; a null code matches none of them and
        // reaches else.
        errorDetails.code.equals("BadRequestException") -> {
            val ex = BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
            setAseErrorMetadata(ex, wrappedResponse, errorDetails)
            throw ex
        }
        errorDetails.code.equals("InternalServerException") -> {
            val ex = InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
            setAseErrorMetadata(ex, wrappedResponse, errorDetails)
            throw ex
        }
        errorDetails.code.equals("ResourceNotFoundException") -> {
            val ex = ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
            setAseErrorMetadata(ex, wrappedResponse, errorDetails)
            throw ex
        }
        else -> {
            // An unknown code keeps the service's message but gets no typed subclass.
            val ex = AppConfigException(errorDetails.message)
            setAseErrorMetadata(ex, wrappedResponse, errorDetails)
            throw ex
        }
    }
}

/**
 * Only keys present in the body are set; absent keys leave the builder untouched.
 */
internal fun deserializeUpdateEnvironmentOperationBody(builder: UpdateEnvironmentResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val APPLICATIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ApplicationId"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
    val MONITORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Monitors"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("State"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build { 
        field(APPLICATIONID_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(MONITORS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex returns null at the end of the object, which ends the loop; keys
        // missing from OBJ_DESCRIPTOR go to else and are skipped with skipValue.
        loop@while (true) {
            when (findNextFieldIndex()) {
                APPLICATIONID_DESCRIPTOR.index -> builder.applicationId = deserializeString() 
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString() 
                ID_DESCRIPTOR.index -> builder.id = deserializeString() 
                // Elements are read through deserializeMonitorDocument, and a null element raises
                // DeserializationException instead of being stored; an empty array gives an empty
                // list.
                MONITORS_DESCRIPTOR.index -> builder.monitors =
                    deserializer.deserializeList(MONITORS_DESCRIPTOR) {
                        val col0 = mutableListOf<Monitor>()
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) { deserializeMonitorDocument(deserializer) } else { throw DeserializationException("Invalid server response, missing required field from 'Monitors'.") }
                            col0.add(el0)
                        }
                        col0
                    }
                NAME_DESCRIPTOR.index -> builder.name = deserializeString() 
                STATE_DESCRIPTOR.index -> builder.state = EnvironmentState.fromValue(deserializeString()) 
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
