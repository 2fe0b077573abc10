/*
 * Turns the HTTP reply for a hosted configuration version fetch into a response object. A
 * non-success status is handed to the shared error function, which always throws. Otherwise the
 * metadata is read from headers and the raw body becomes the content.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.GetHostedConfigurationVersionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetHostedConfigurationVersionOperationDeserializer :
    HttpDeserialize<GetHostedConfigurationVersionResponse> {
    override suspend fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
    ): GetHostedConfigurationVersionResponse {
        val response = call.response
        // throwGetHostedConfigurationVersionError returns Nothing, so past this check the status
        // is a success.
        if (!response.status.isSuccess()) {
            throwGetHostedConfigurationVersionError(
                context,
                call,
            )
        }

        val builder = GetHostedConfigurationVersionResponse.Builder()
        with(builder) {
            applicationId = response.headers["Application-Id"]
            configurationProfileId = response.headers["Configuration-Profile-Id"]
            contentType = response.headers["Content-Type"]
            description = response.headers["Description"]
            versionLabel = response.headers["VersionLabel"]
            // An absent header gives 0. A present but non-numeric one makes toInt throw
            // NumberFormatException. For example, "7" yields 7.
            versionNumber = response.headers["Version-Number"]?.toInt() ?: 0
        }

        val body = response.body
        // The whole body is kept as bytes, with no parsing.
        builder.content = body.readAll()

        builder.correctErrors()
        return builder.build()
    }
}
