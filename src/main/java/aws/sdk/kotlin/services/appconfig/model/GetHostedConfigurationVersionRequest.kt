/*
 * Immutable request naming an application, a configuration profile and a version number, created
 * from a Builder by invoke or copy. The constructor reads each builder field once. Equality and
 * hashing use these three values in the same order that toString prints them.
 */
package aws.sdk.kotlin.services.appconfig.model

public class GetHostedConfigurationVersionRequest private constructor(builder: Builder) {
    val applicationId: String? = builder.applicationId
    val configurationProfileId: String? = builder.configurationProfileId
    /**
     * This is nullable, so leaving it unset keeps null rather than 0, and fields() counts that
     * null as hash 0.
     */
    val versionNumber: Int? = builder.versionNumber

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetHostedConfigurationVersionRequest = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(applicationId, configurationProfileId, versionNumber)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is GetHostedConfigurationVersionRequest && fields() == other.fields()

    override fun toString(): String =
        "GetHostedConfigurationVersionRequest(applicationId=$applicationId, " +
        "configurationProfileId=$configurationProfileId, versionNumber=$versionNumber)"

    fun copy(block: Builder.() -> Unit = {}): GetHostedConfigurationVersionRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var applicationId: String? = null,
        var configurationProfileId: String? = null,
        var versionNumber: Int? = null,
    ) {
        // The arguments are positional. applicationId and configurationProfileId are both String?,
        // so swapping them here would compile and quietly exchange the ids.
        @PublishedApi internal constructor(x: GetHostedConfigurationVersionRequest) : this(x.applicationId,
            x.configurationProfileId, x.versionNumber)

        @PublishedApi internal fun build(): GetHostedConfigurationVersionRequest = GetHostedConfigurationVersionRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
