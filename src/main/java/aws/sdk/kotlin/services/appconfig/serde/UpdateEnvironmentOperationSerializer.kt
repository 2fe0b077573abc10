/*
 * Serializes UpdateEnvironmentRequest into a PATCH on one environment of one application. Both ids
 * are required and become path labels, while description, monitors and name form the JSON body.
 * The body function writes only non-null members, in the order description, monitors, name, and
 * each monitor is written by serializeMonitorDocument.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.UpdateEnvironmentRequest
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
 * PATCH /applications/{applicationId}/environments/{environmentId} with a JSON body.
 */
internal class UpdateEnvironmentOperationSerializer : HttpSerializer.NonStreaming<UpdateEnvironmentRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateEnvironmentRequest): HttpRequestBuilder {
        // Both ids are checked before the builder is made, so a null id throws
        // IllegalArgumentException with its message and nothing is built.
        val applicationId = requireNotNull(input.applicationId) { "applicationId is bound to the URI and must not be null" }
        val environmentId = requireNotNull(input.environmentId) { "environmentId is bound to the URI and must not be null" }
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        // For applicationId "app1" and environmentId "env1" the path is
        // /applications/app1/environments/env1, with each id label-encoded as its own segment.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("applications"))
            add(PercentEncoding.SmithyLabel.encode(applicationId))
            add(PercentEncoding.Path.encode("environments"))
            add(PercentEncoding.SmithyLabel.encode(environmentId))
        }
        builder.body = HttpBody.fromBytes(serializeUpdateEnvironmentOperationBody(context, input))
        // Content-Type is added only for a non-empty body, and it does not replace one that is
        // already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * Only the members the caller set are sent, so a PATCH changes nothing it was not asked to.
 */
internal fun serializeUpdateEnvironmentOperationBody(context: ExecutionContext, input: UpdateEnvironmentRequest): ByteArray {
    val serializer = JsonSerializer()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    // Monitors is described as a List so that listField writes it as a JSON array.
    val MONITORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Monitors"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(MONITORS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        // Only a null list leaves the key out; an empty one is still sent, as [].
        input.monitors?.let {
            listField(MONITORS_DESCRIPTOR) {
                for (el0 in it) {
                    // Each monitor becomes one nested JSON object, written by
                    // serializeMonitorDocument, in the list's order.
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeMonitorDocument))
                }
            }
        }
        // Name is written last, so with monitors empty and name "prod" the body is
        // {"Monitors":[],"Name":"prod"}.
        input.name?.let { field(NAME_DESCRIPTOR, it) }
    }
    // The returned bytes are the finished JSON text.
    return serializer.toByteArray()
}
