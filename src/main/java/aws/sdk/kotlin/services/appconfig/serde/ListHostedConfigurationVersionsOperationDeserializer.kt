/*
 * Reads a ListHostedConfigurationVersions response: an unsuccessful status goes to
 * throwListHostedConfigurationVersionsError, which never returns, and a successful one has its
 * optional body parsed into a builder.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.ListHostedConfigurationVersionsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListHostedConfigurationVersionsOperationDeserializer : HttpDeserializer.NonStreaming<ListHostedConfigurationVersionsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListHostedConfigurationVersionsResponse {
        // The error function returns Nothing, so execution continues past here only on a success
        // status.
        if (!call.response.status.isSuccess())
            throwListHostedConfigurationVersionsError(context, call, payload)

        val builder = ListHostedConfigurationVersionsResponse.Builder()
        // With no payload the builder stays empty, but correctErrors and build still run.
        if (payload != null) {
            deserializeListHostedConfigurationVersionsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
