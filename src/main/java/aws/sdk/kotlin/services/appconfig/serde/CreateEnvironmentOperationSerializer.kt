/*
 * Turns a CreateEnvironmentRequest into an HTTP request. The serializer class checks the path
 * label, sets the method and URL, then passes the whole request to
 * serializeCreateEnvironmentOperationBody for the JSON body. The body function writes description,
 * monitors, name and tags into one JSON object and returns the finished bytes; each monitor is
 * nested through serializeMonitorDocument. The serializer marks the body as JSON only after the
 * body exists, so the body must be built before the header check runs.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.CreateEnvironmentRequest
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
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * POST /applications/{applicationId}/environments with a JSON body.
 */
internal class CreateEnvironmentOperationSerializer : HttpSerializer.NonStreaming<CreateEnvironmentRequest> {
    override fun serialize(context: ExecutionContext, input: CreateEnvironmentRequest): HttpRequestBuilder {
        // Checked first, so a missing label fails before anything is built.
        val applicationId = requireNotNull(input.applicationId) { "applicationId is bound to the URI and must not be null" }
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("applications"))
            // Fixed segments use path encoding, while the caller's id uses label encoding, so
            // reserved characters in the id are percent-encoded rather than read as URL structure.
            add(PercentEncoding.SmithyLabel.encode(applicationId))
            add(PercentEncoding.Path.encode("environments"))
        }
        // The JSON struct always writes at least its enclosing braces, so with every member null
        // the body is still {} and not empty.
        builder.body = HttpBody.fromBytes(serializeCreateEnvironmentOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing adds the header only when none is present, and the check above keeps an
            // empty body from being labelled as JSON.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * applicationId travels in the path and is not repeated here. Null members are left out.
 */
internal fun serializeCreateEnvironmentOperationBody(context: ExecutionContext, input: CreateEnvironmentRequest): ByteArray {
    val serializer = JsonSerializer()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val MONITORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Monitors"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(MONITORS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }
    // Each member is written only when non-null; for example, a request with only name set to prod
    // yields {"Name":"prod"}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.monitors?.let {
            listField(MONITORS_DESCRIPTOR) {
                for (el0 in it) {
                    // Each monitor becomes a nested JSON object written by
                    // serializeMonitorDocument, in list order; an empty list is written as [].
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeMonitorDocument))
                }
            }
        }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        input.tags?.let {
            mapField(TAGS_DESCRIPTOR) {
                for ((key0, value0) in it) {
                    // Tag keys and values are written as JSON string pairs, in the map's iteration
                    // order.
                    entry(key0, value0)
                }
            }
        }
    }
    // The buffer holds the complete object only after serializeStruct returns, so the bytes are
    // taken last.
    return serializer.toByteArray()
}
