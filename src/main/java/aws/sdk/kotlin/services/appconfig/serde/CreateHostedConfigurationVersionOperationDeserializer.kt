/*
 * Turns a successful response for creating a hosted configuration version into the response model.
 * Metadata is read from response headers, and the raw payload becomes the content unchanged. A
 * non-success status goes to throwCreateHostedConfigurationVersionError, which always throws, so
 * the builder code below runs only for successful responses.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.CreateHostedConfigurationVersionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class CreateHostedConfigurationVersionOperationDeserializer : HttpDeserializer.NonStreaming<CreateHostedConfigurationVersionResponse> {

    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateHostedConfigurationVersionResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwCreateHostedConfigurationVersionError(context, call, payload)
        val builder = CreateHostedConfigurationVersionResponse.Builder()
        builder.applicationId = response.headers["Application-Id"]
        builder.configurationProfileId = response.headers["Configuration-Profile-Id"]
        builder.contentType = response.headers["Content-Type"]
        builder.description = response.headers["Description"]
        builder.kmsKeyArn = response.headers["KmsKeyArn"]
        builder.versionLabel = response.headers["VersionLabel"]
        // A missing header yields 0, and "7" yields 7. A non-numeric value makes toInt throw
        // NumberFormatException.
        builder.versionNumber = response.headers["Version-Number"]?.toInt() ?: 0
        // The payload bytes are not parsed here and may be null.
        builder.content = payload
        builder.correctErrors()
        return builder.build()
    }
}
