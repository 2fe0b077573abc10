/*
 * Maps a get-configuration response into a GetConfigurationResponse. A non-success status goes to
 * throwGetConfigurationError, and otherwise two headers and the raw body fill the builder.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.GetConfigurationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetConfigurationOperationDeserializer : HttpDeserialize<GetConfigurationResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetConfigurationResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
           throwGetConfigurationError(context, call)
        }

        val builder = GetConfigurationResponse.Builder()
        // An absent header leaves the field null rather than failing.
        builder.configurationVersion = response.headers["Configuration-Version"]
        builder.contentType = response.headers["Content-Type"]
        // The body is stored as raw bytes, not parsed, because it is the configuration content
        // itself.
        builder.content = response.body.readAll()

        builder.correctErrors()
        return builder.build()
    }
}
