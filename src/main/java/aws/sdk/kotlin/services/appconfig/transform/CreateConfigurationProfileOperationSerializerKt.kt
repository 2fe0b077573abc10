/*
 * Builds the HTTP request for creating a configuration profile under an application. The
 * serializer class fixes the method and the path from the request's application id, then hands the
 * whole request to a private function that writes the optional fields as one JSON object. Those
 * bytes become the request body, and a JSON Content-Type is applied through setMissing only when
 * the body is not empty.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.CreateConfigurationProfileRequest
import aws.sdk.kotlin.services.appconfig.serde.serializeValidatorDocument
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * POST /applications/{applicationId}/configurationprofiles. Written in this file because the body
 * function it calls is private to it.
 */
internal class CreateConfigurationProfileOperationSerializer : HttpSerialize<CreateConfigurationProfileRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateConfigurationProfileRequest): HttpRequestBuilder {
        // Fails with IllegalArgumentException before any builder exists, so a null id never yields
        // a request with a missing path segment.
        val applicationId = requireNotNull(input.applicationId) { "applicationId is bound to the URI and must not be null" }
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // encodedSegments takes already-encoded text, so each piece is encoded before it is added:
        // the two fixed literals with path rules and the caller-supplied id with label rules.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("applications"))
            add(PercentEncoding.SmithyLabel.encode(applicationId))
            add(PercentEncoding.Path.encode("configurationprofiles"))
        }
        // The body is always serialized, even when every optional field is null. In that case
        // serializeStruct still emits an empty JSON object.
        builder.body = HttpBody.fromBytes(serializeCreateConfigurationProfileOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * Builds the field descriptors on every call. Fields are written in the order of the calls in the
 * struct block below.
 */
private fun serializeCreateConfigurationProfileOperationBody(context: ExecutionContext, input: CreateConfigurationProfileRequest): ByteArray {
    val serializer = JsonSerializer()

    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))

    val LOCATIONURI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LocationUri"))

    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))

    val RETRIEVALROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RetrievalRoleArn"))

    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))

    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))

    val VALIDATORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Validators"))

    // Registers every field descriptor with the object descriptor that serializeStruct uses for
    // the enclosing JSON object.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(LOCATIONURI_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(RETRIEVALROLEARN_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
        field(VALIDATORS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null optional field is left out of the JSON entirely rather than written as null. For
        // example, a request with only name set to "cfg" gives {"Name":"cfg"}.
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.locationUri?.let { field(LOCATIONURI_DESCRIPTOR, it) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        input.retrievalRoleArn?.let { field(RETRIEVALROLEARN_DESCRIPTOR, it) }
        // A non-null but empty tags map still writes "Tags" as an empty object; only a null map
        // omits the key.
        input.tags?.let { it ->
            mapField(TAGS_DESCRIPTOR) {
                for ((key, value) in it) {
                    entry(key, value)
                }
            }
        }
        input.type?.let { field(TYPE_DESCRIPTOR, it) }
        input.validators?.let { it ->
            listField(VALIDATORS_DESCRIPTOR) {
                for (el0 in it) {
                    // Each validator is written as a nested object by serializeValidatorDocument,
                    // keeping the list's order.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeValidatorDocument))
                }
            }
        }
    }

    return serializer.toByteArray()
}
