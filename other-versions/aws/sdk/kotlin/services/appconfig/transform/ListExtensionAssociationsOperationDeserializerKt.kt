/*
 * Turns the HTTP response of the list-extension-associations call into either a thrown exception
 * or fields on a response builder. On failure, the body is read once and parsed as a restJson1
 * error to get a code, and that code picks which exception deserializer runs. Codes it does not
 * know fall back to a generic AppConfigException. On success, the body bytes are walked as a JSON
 * object, filling the Items list and NextToken on the builder and skipping any other keys.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.model.ExtensionAssociationSummary
import aws.sdk.kotlin.services.appconfig.model.ListExtensionAssociationsResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Every branch ends in a throw, which is why the return type is Nothing.
 */
internal suspend fun throwListExtensionAssociationsError(context: ExecutionContext, call: HttpCall): Nothing   {
    val body = call.response.body
    // The body is read fully into bytes, and a response wrapping those bytes replaces the original
    // in wrappedCall, so the per-code deserializers below read this same payload.
    val payload = body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the body is not a parseable restJson1 error, the parse exception becomes the cause of an
    // AppConfigException, whose metadata is set with null error details.
    val errorDetails = try {
         RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = AppConfigException("Failed to parse response as 'restJson1' error",ex)
        err.setAseErrorMetadata(wrappedResponse, null)
        throw err
    }


    when {
        // Codes are matched as exact strings; the matching deserializer builds the exception from
        // the wrapped call, and metadata from the parsed details is attached before it is thrown.
        errorDetails.code == "BadRequestException" -> {
            val ex = BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
            ex.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw ex
        }
        errorDetails.code == "InternalServerException" -> {
            val ex = InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
            ex.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw ex
        }
        else -> {
            // Any other code, including a null one, ends here with only the parsed message.
            val err = AppConfigException(errorDetails.message)
            err.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw err
        }
    }

}

/**
 * Only keys present in the payload are set, so a key missing from the JSON leaves that builder
 * field as it was.
 */
internal fun deserializeListExtensionAssociationsOperationBody(builder: ListExtensionAssociationsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ITEMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Items"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(ITEMS_DESCRIPTOR)
            field(NEXTTOKEN_DESCRIPTOR)
        }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys are read until findNextFieldIndex returns null at the end of the object; keys
        // matching neither descriptor are skipped, so extra fields do not break parsing.
        loop@while (true) {
            when(findNextFieldIndex()) {
                ITEMS_DESCRIPTOR.index -> builder.items =
                            deserializer.deserializeList(ITEMS_DESCRIPTOR) {
                                val col0 = mutableListOf<ExtensionAssociationSummary>()
                                while (hasNextElement()) {
                                    // JSON null elements are consumed and dropped, so an array
                                    // like [a, null, b] yields a list of two summaries.
                                    if (nextHasValue()) {
                                         col0.add(deserializeExtensionAssociationSummaryDocument(deserializer))
                                    } else {
                                        deserializeNull()
                                    }
                                }
                                col0
                            }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
