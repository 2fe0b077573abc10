/*
 * Immutable result holding a configuration version, raw content bytes and a content type, built
 * only through Builder by way of invoke or copy. Equality and hashing treat the content by its
 * bytes, not by array identity, and toString never prints those bytes.
 */
package aws.sdk.kotlin.services.appconfig.model

public class GetConfigurationResponse private constructor(builder: Builder) {
    val configurationVersion: String? = builder.configurationVersion
    val content: ByteArray? = builder.content
    val contentType: String? = builder.contentType

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetConfigurationResponse = Builder().apply(block).build()
    }

    /**
     * The content is left out here because ByteArray equality is by reference; hashCode and equals
     * handle it separately.
     */
    private fun fields() = listOf<Any?>(configurationVersion, contentType)
    /**
     * Example: with all three values null, the list hash is 961 and contentHashCode gives 0, so
     * the result is 31 * 961 = 29791.
     */
    override fun hashCode(): Int = 31 * fields().hashCode() + content.contentHashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is GetConfigurationResponse && fields() == other.fields() &&
        (content contentEquals other.content)

    override fun toString(): String =
        "GetConfigurationResponse(configurationVersion=$configurationVersion, " +
        "content=*** Sensitive Data Redacted ***, contentType=$contentType)"

    fun copy(block: Builder.() -> Unit = {}): GetConfigurationResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var configurationVersion: String? = null,
        var content: ByteArray? = null,
        var contentType: String? = null,
    ) {
        @PublishedApi internal constructor(x: GetConfigurationResponse) : this(x.configurationVersion, x.content,
            x.contentType)

        @PublishedApi internal fun build(): GetConfigurationResponse = GetConfigurationResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
