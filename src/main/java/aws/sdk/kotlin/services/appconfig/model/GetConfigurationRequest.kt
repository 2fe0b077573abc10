/*
 * Models the input of a configuration fetch call: application, environment and configuration
 * strings plus a client id and a client configuration version. All five are optional strings with
 * no checks here. invoke and copy run the caller's lambda on a Builder, and build copies its five
 * values into a new immutable instance.
 */
package aws.sdk.kotlin.services.appconfig.model

public class GetConfigurationRequest private constructor(builder: Builder) {
    val application: String? = builder.application
    val clientConfigurationVersion: String? = builder.clientConfigurationVersion
    val clientId: String? = builder.clientId
    val configuration: String? = builder.configuration
    val environment: String? = builder.environment

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetConfigurationRequest = Builder().apply(block).build()
    }

    /**
     * Equality compares all five strings pairwise, so two requests that differ only in
     * clientConfigurationVersion are not equal.
     */
    private fun fields() = listOf<Any?>(application, clientConfigurationVersion, clientId,
        configuration, environment)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is GetConfigurationRequest && fields() == other.fields()

    override fun toString(): String =
        "GetConfigurationRequest(application=$application, " +
        "clientConfigurationVersion=$clientConfigurationVersion, clientId=$clientId, " +
        "configuration=$configuration, environment=$environment)"

    fun copy(block: Builder.() -> Unit = {}): GetConfigurationRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var application: String? = null,
        var clientConfigurationVersion: String? = null,
        var clientId: String? = null,
        var configuration: String? = null,
        var environment: String? = null,
    ) {
        // Argument order must match the primary constructor: application,
        // clientConfigurationVersion, clientId, configuration, environment. All are Strings, so a
        // swapped pair would still compile.
        @PublishedApi internal constructor(x: GetConfigurationRequest) : this(x.application,
            x.clientConfigurationVersion, x.clientId, x.configuration, x.environment)

        @PublishedApi internal fun build(): GetConfigurationRequest = GetConfigurationRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
