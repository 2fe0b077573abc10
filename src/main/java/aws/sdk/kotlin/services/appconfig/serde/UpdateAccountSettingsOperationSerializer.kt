/*
 * Serializes UpdateAccountSettingsRequest into a PATCH to the fixed path /settings. The one body
 * member, deletionProtection, is written by the document serializer for that structure. serialize
 * calls the body function, sets the result as the body and marks it as JSON.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.UpdateAccountSettingsRequest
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

/**
 * PATCH /settings with a JSON body; the path has no labels.
 */
internal class UpdateAccountSettingsOperationSerializer : HttpSerializer.NonStreaming<UpdateAccountSettingsRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateAccountSettingsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        // With no labels in the path, it is set already encoded in one step instead of segment by
        // segment.
        builder.url.path.encoded = "/settings"
        builder.body = HttpBody.fromBytes(serializeUpdateAccountSettingsOperationBody(context, input))
        // The JSON header is added only when the body is not empty, and any Content-Type already
        // set is kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * A null deletionProtection leaves the body an empty object.
 */
internal fun serializeUpdateAccountSettingsOperationBody(context: ExecutionContext, input: UpdateAccountSettingsRequest): ByteArray {
    val serializer = JsonSerializer()
    val DELETIONPROTECTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("DeletionProtection"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DELETIONPROTECTION_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // asSdkSerializable pairs the value with serializeDeletionProtectionSettingsDocument, so
        // that function writes the nested object's fields inside this struct.
        input.deletionProtection?.let { field(DELETIONPROTECTION_DESCRIPTOR, it.asSdkSerializable(::serializeDeletionProtectionSettingsDocument)) }
    }
    return serializer.toByteArray()
}
