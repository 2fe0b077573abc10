/*
 * Deserializes a ListConfigurationProfiles HTTP response. Non-success statuses go to
 * throwListConfigurationProfilesError, which always throws, and successful bodies are parsed into
 * a response builder.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.ListConfigurationProfilesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListConfigurationProfilesOperationDeserializer : HttpDeserializer.NonStreaming<ListConfigurationProfilesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListConfigurationProfilesResponse {
        if (!call.response.status.isSuccess()) throwListConfigurationProfilesError(context, call, payload)

        val builder = ListConfigurationProfilesResponse.Builder()

        // A missing body leaves the builder empty, and correctErrors still runs on it before
        // build.
        if (payload != null) {
            deserializeListConfigurationProfilesOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
