/*
 * Turns the HTTP response for creating a hosted configuration version into a response object. A
 * status that is not a success goes to the error handler before any field is read. On success,
 * metadata comes from response headers and the body becomes the content, all gathered in a builder
 * and then built.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.CreateHostedConfigurationVersionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateHostedConfigurationVersionOperationDeserializer : HttpDeserialize<CreateHostedConfigurationVersionResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateHostedConfigurationVersionResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwCreateHostedConfigurationVersionError(context, call)

        val builder = CreateHostedConfigurationVersionResponse.Builder()
        builder.applicationId = response.headers["Application-Id"]
        builder.configurationProfileId = response.headers["Configuration-Profile-Id"]
        builder.contentType = response.headers["Content-Type"]
        builder.description = response.headers["Description"]
        builder.versionLabel = response.headers["VersionLabel"]
        // A missing Version-Number header gives 0, while a value that is not a whole number makes
        // toInt throw a NumberFormatException.
        builder.versionNumber = response.headers["Version-Number"]?.toInt() ?: 0
        // The whole body is read into memory as raw bytes, because the content is the
        // configuration itself rather than JSON to parse.
        builder.content = response.body.readAll()
        builder.correctErrors()
        return builder.build()
    }
}
