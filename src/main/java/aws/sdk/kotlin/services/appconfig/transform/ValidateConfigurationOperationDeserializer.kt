/*
 * Turns the HTTP response of a configuration validation call into a response object. A non-success
 * status is passed to throwValidateConfigurationError, and a success produces a response built
 * without reading the body.
 */
package aws.sdk.kotlin.services.appconfig.transform

import aws.sdk.kotlin.services.appconfig.model.ValidateConfigurationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class ValidateConfigurationOperationDeserializer : HttpDeserialize<ValidateConfigurationResponse> {
    @Suppress("NAME_SHADOWING")
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ValidateConfigurationResponse {
        val response = call.response
        if (!response.status.isSuccess()) { throwValidateConfigurationError(context, call) }
        val builder = ValidateConfigurationResponse.Builder()
        // Applied to the builder before build() is called.
        builder.correctErrors()
        return builder.build()
    }
}
