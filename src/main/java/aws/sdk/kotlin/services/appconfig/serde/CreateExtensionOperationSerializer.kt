/*
 * Builds the HTTP request for creating an extension. serializeCreateExtensionOperationBody writes
 * the request's properties as one JSON object and returns its bytes, and the serializer class sets
 * the method, path and headers around that body. Each property is checked for null before writing,
 * so unset properties are left out of the JSON entirely. Actions are a map of lists whose elements
 * are handed to serializeActionDocument, and parameter values are handed to
 * serializeParameterDocument, so their inner shape is defined there.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.CreateExtensionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeCreateExtensionOperationBody(context: ExecutionContext, input: CreateExtensionRequest): ByteArray {
    // A fresh serializer per call keeps one request's output from mixing into another's.
    val serializer = JsonSerializer()
    val ACTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Actions"))
    // This descriptor has no JSON name because it describes the list held under each action-point
    // key, not a named member of the object.
    val ACTIONS_C0_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val PARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Parameters"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))
    // Registers the five members that the block below may write.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONS_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PARAMETERS_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each action point is written as a key holding its list of actions
        input.actions?.let { mapField(ACTIONS_DESCRIPTOR) {
            for ((key0, value0) in it) {
                // Writes the key string as the JSON key; an empty list still produces an
                // empty array.
                listEntry(key0, ACTIONS_C0_DESCRIPTOR) {
                    for (el1 in value0) {
                        // Each action becomes one JSON object in the array, for example a list of
                        // two actions gives an array of two objects under that key.
                        serializeSdkSerializable(el1.asSdkSerializable(::serializeActionDocument))
                    }
                }
            }
        } }
        // A null description or name omits the key rather than writing a JSON null.
        input.description?.let {field(DESCRIPTION_DESCRIPTOR, it)}
        input.name?.let {field(NAME_DESCRIPTOR, it)}
        input.parameters?.let { mapField(PARAMETERS_DESCRIPTOR) {
            for ((key0, value0) in it) {
                // Each parameter value is written as a nested object under its own key.
                entry(key0, value0.asSdkSerializable(::serializeParameterDocument))
            }
        } }
        input.tags?.let { mapField(TAGS_DESCRIPTOR) {
            for ((key0, value0) in it) {
                // Tag values are written directly, with no nested serializer.
                entry(key0, value0)
            }
        } }
    }

    // The bytes hold the object closed by serializeStruct above.
    return serializer.toByteArray()
}

/**
 * POST /extensions. LatestVersionNumber goes in a header, not in the JSON body.
 */
internal class CreateExtensionOperationSerializer : HttpSerializer.NonStreaming<CreateExtensionRequest> {
    override fun serialize(context: ExecutionContext, input: CreateExtensionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/extensions"
        // A version number of 3 is sent as the header value "3". When it is null, no header is
        // added.
        input.latestVersionNumber?.let { builder.headers.append("Latest-Version-Number", it.toString()) }
        builder.body = HttpBody.fromBytes(serializeCreateExtensionOperationBody(context, input))
        // setMissing leaves a Content-Type that is already present untouched.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
