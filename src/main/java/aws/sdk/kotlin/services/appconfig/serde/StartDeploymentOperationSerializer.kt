/*
 * Turns a StartDeploymentRequest into an HTTP POST. serialize checks the two path ids, builds the
 * path from literal segments and encoded ids, then asks serializeStartDeploymentOperationBody for
 * the JSON body of the remaining members. The body function writes each non-null member under its
 * JSON key, in the order of its let calls, and returns the bytes. serialize only sets those bytes
 * as the body and marks them as JSON.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.StartDeploymentRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * POST /applications/{applicationId}/environments/{environmentId}/deployments with a JSON body.
 */
internal class StartDeploymentOperationSerializer : HttpSerializer.NonStreaming<StartDeploymentRequest> {
    override fun serialize(context: ExecutionContext, input: StartDeploymentRequest): HttpRequestBuilder {
        // Both ids are checked before anything is built, so a null one throws
        // IllegalArgumentException with this message and no request is made.
        val applicationId = requireNotNull(input.applicationId) { "applicationId is bound to the URI and must not be null" }
        val environmentId = requireNotNull(input.environmentId) { "environmentId is bound to the URI and must not be null" }
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // For applicationId "app1" and environmentId "env1" the segments give
        // /applications/app1/environments/env1/deployments. Each id is label-encoded as its own
        // segment, and the fixed words use plain path encoding.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("applications"))
            add(PercentEncoding.SmithyLabel.encode(applicationId))
            add(PercentEncoding.Path.encode("environments"))
            add(PercentEncoding.SmithyLabel.encode(environmentId))
            add(PercentEncoding.Path.encode("deployments"))
        }
        builder.body = HttpBody.fromBytes(serializeStartDeploymentOperationBody(context, input))
        // The Content-Type is added only for a non-empty body, and setMissing keeps a value that
        // is already present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * The two ids of the path are not repeated here. Null members are left out; an empty map is
 * still written, as {}.
 */
internal fun serializeStartDeploymentOperationBody(context: ExecutionContext, input: StartDeploymentRequest): ByteArray {
    val serializer = JsonSerializer()
    val CONFIGURATIONPROFILEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ConfigurationProfileId"))
    val CONFIGURATIONVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ConfigurationVersion"))
    val DEPLOYMENTSTRATEGYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeploymentStrategyId"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    // The two map members are described as Map so that mapField writes them as JSON objects of
    // key-value entries.
    val DYNAMICEXTENSIONPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("DynamicExtensionParameters"))
    val KMSKEYIDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyIdentifier"))
    // LatestDeploymentNumber is an Integer and is written as a JSON number, not a string.
    val LATESTDEPLOYMENTNUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("LatestDeploymentNumber"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFIGURATIONPROFILEID_DESCRIPTOR)
        field(CONFIGURATIONVERSION_DESCRIPTOR)
        field(DEPLOYMENTSTRATEGYID_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(DYNAMICEXTENSIONPARAMETERS_DESCRIPTOR)
        field(KMSKEYIDENTIFIER_DESCRIPTOR)
        field(LATESTDEPLOYMENTNUMBER_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }
    // Members are written in the order of the let calls below, and each is skipped when null, so
    // an all-null request still yields an empty object.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.configurationProfileId?.let { field(CONFIGURATIONPROFILEID_DESCRIPTOR, it) }
        input.configurationVersion?.let { field(CONFIGURATIONVERSION_DESCRIPTOR, it) }
        input.deploymentStrategyId?.let { field(DEPLOYMENTSTRATEGYID_DESCRIPTOR, it) }
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.dynamicExtensionParameters?.let {
            mapField(DYNAMICEXTENSIONPARAMETERS_DESCRIPTOR) {
                // Entries are written in the map's own iteration order, and since map keys are
                // unique no key repeats.
                for ((key0, value0) in it) {
                    entry(key0, value0)
                }
            }
        }
        input.kmsKeyIdentifier?.let { field(KMSKEYIDENTIFIER_DESCRIPTOR, it) }
        input.latestDeploymentNumber?.let { field(LATESTDEPLOYMENTNUMBER_DESCRIPTOR, it) }
        input.tags?.let {
            mapField(TAGS_DESCRIPTOR) {
                for ((key0, value0) in it) {
                    entry(key0, value0)
                }
            }
        }
    }
    // The bytes are the finished JSON text, which serialize wraps as the HTTP body.
    return serializer.toByteArray()
}
