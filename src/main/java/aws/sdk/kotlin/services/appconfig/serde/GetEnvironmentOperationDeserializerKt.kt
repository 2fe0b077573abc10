/*
 * Handles both outcomes of a GetEnvironment call, each from the payload already read off the
 * response. throwGetEnvironmentError parses the error code, picks a typed exception for three
 * known codes or a plain AppConfigException otherwise, attaches error metadata and throws.
 * deserializeGetEnvironmentOperationBody walks a JSON object field by field, storing strings, a
 * monitor list and the state enum into the response builder while skipping unknown keys. The two
 * functions share no state.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.model.EnvironmentState
import aws.sdk.kotlin.services.appconfig.model.GetEnvironmentResponse
import aws.sdk.kotlin.services.appconfig.model.Monitor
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
 * Always throws: a code this operation can answer with becomes its typed exception, any other
 * code a plain AppConfigException carrying the service's message.
 */
internal fun throwGetEnvironmentError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The body was already read into payload; the wrapped call lets each error deserializer read it again.
    val wrappedResponse = call.response.withPayload(payload)
    // The copy differs from call only in its response, so the typed deserializers see the same
    // call together with a readable body.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // Headers are passed along with the payload so the error code can be taken from either
        // one.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // An unreadable error body keeps the parse failure as cause; there are no error details to attach.
        throw AppConfigException("Failed to parse response as 'restJson1' error", ex)
            .apply { setAseErrorMetadata(wrappedCall.response, null) }
    }

    // Only exact codes match: "ConflictException", for example, is not listed here, so it becomes
    // a plain AppConfigException carrying the service message.
    val ex: AppConfigException = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> AppConfigException(errorDetails.message)
    }
    // Metadata is set after the when, so typed and fallback exceptions carry the same response
    // details.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fields may arrive in any order. findNextFieldIndex gives the index of a known key and null once
 * the object ends. Keys outside the six descriptors reach the else branch, which passes over them
 * with skipValue.
 */
internal fun deserializeGetEnvironmentOperationBody(builder: GetEnvironmentResponse.Builder, payload: ByteArray) {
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
        loop@while (true) {
            when (findNextFieldIndex()) {
                APPLICATIONID_DESCRIPTOR.index -> builder.applicationId = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                // An empty Monitors array yields an empty list rather than null, and a missing
                // Monitors key leaves builder.monitors untouched.
                MONITORS_DESCRIPTOR.index -> builder.monitors = deserializer.deserializeList(MONITORS_DESCRIPTOR) {
                    val col0 = mutableListOf<Monitor>()
                    while (hasNextElement()) {
                        // A null monitor fails the response, as in the other environment bodies.
                        val el0 = if (nextHasValue()) deserializeMonitorDocument(deserializer) else throw DeserializationException("Invalid server response, missing required field from 'Monitors'.")
                        col0.add(el0)
                    }
                    col0
                }
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // The environment waiter reads this state, compared by its wire value.
                STATE_DESCRIPTOR.index -> builder.state = EnvironmentState.fromValue(deserializeString())
                // The loop ends only here, when no field remains; every other branch consumes
                // exactly one value.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
