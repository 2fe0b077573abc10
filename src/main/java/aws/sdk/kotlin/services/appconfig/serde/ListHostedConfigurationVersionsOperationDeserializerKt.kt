/*
 * Turns a ListHostedConfigurationVersions reply into either a thrown exception or a filled
 * builder. throwListHostedConfigurationVersionsError wraps the consumed payload back into the
 * response, reads the error code, maps three codes to typed exceptions with a fallback for the
 * rest, and throws. deserializeListHostedConfigurationVersionsOperationBody reads the Items array
 * of summaries and the NextToken string, ignoring any other keys.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.model.HostedConfigurationVersionSummary
import aws.sdk.kotlin.services.appconfig.model.ListHostedConfigurationVersionsResponse
import aws.sdk.kotlin.services.appconfig.transform.deserializeHostedConfigurationVersionSummaryDocument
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
internal fun throwListHostedConfigurationVersionsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The body was already read into payload; the wrapped call lets each error deserializer read it again.
    val wrappedResponse = call.response.withPayload(payload)
    // The error deserializers receive wrappedCall, while the metadata below uses wrappedResponse;
    // both hold the same payload.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // If the payload cannot be parsed, for instance a non-JSON body, the catch below throws at
        // once and the code mapping is never reached.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // An unreadable error body keeps the parse failure as cause; there are no error details to attach.
        throw AppConfigException("Failed to parse response as 'restJson1' error", ex)
            .apply { setAseErrorMetadata(wrappedCall.response, null) }
    }

    // For example, a code of "ResourceNotFoundException" selects
    // ResourceNotFoundExceptionDeserializer, while a code not listed here falls to the else
    // branch.
    val ex: AppConfigException = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> AppConfigException(errorDetails.message)
    }
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    // The exception is thrown, never returned, which the Nothing return type requires.
    throw ex
}

/**
 * Keys may come in any order. Unknown keys are skipped with skipValue, and the loop ends when
 * findNextFieldIndex returns null.
 */
internal fun deserializeListHostedConfigurationVersionsOperationBody(builder: ListHostedConfigurationVersionsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ITEMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Items"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ITEMS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Each Items element is read inside deserializeList, so an array of two summaries
                // gives a two-element list in wire order, and [] gives an empty list.
                ITEMS_DESCRIPTOR.index -> builder.items = deserializer.deserializeList(ITEMS_DESCRIPTOR) {
                    val col0 = mutableListOf<HostedConfigurationVersionSummary>()
                    while (hasNextElement()) {
                        // The summary reader lives in transform/; a null element fails the response as in the other lists.
                        val el0 = if (nextHasValue()) deserializeHostedConfigurationVersionSummaryDocument(deserializer) else throw DeserializationException("Invalid server response, missing required field from 'Items'.")
                        col0.add(el0)
                    }
                    col0
                }
                // A missing NextToken leaves builder.nextToken unchanged.
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
