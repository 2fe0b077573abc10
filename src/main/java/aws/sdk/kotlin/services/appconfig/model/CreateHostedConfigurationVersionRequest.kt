/*
 * Carries the inputs for uploading a hosted configuration version, including raw content bytes, as
 * an immutable value. Because a ByteArray compares by reference inside a list, content is left out
 * of fields and handled separately: contentEquals for equality and contentHashCode for hashing.
 * toString never prints the bytes. invoke and copy both go through a Builder whose build copies
 * the seven fields.
 */
package aws.sdk.kotlin.services.appconfig.model

public class CreateHostedConfigurationVersionRequest private constructor(builder: Builder) {
    val applicationId: String? = builder.applicationId
    val configurationProfileId: String? = builder.configurationProfileId
    /**
     * The array is stored by reference, so changing its bytes after build also changes this
     * request and alters its hash.
     */
    val content: ByteArray? = builder.content
    val contentType: String? = builder.contentType
    val description: String? = builder.description
    val latestVersionNumber: Int? = builder.latestVersionNumber
    val versionLabel: String? = builder.versionLabel

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateHostedConfigurationVersionRequest = Builder().apply(block).build()
    }

    /**
     * content is left out here on purpose; a ByteArray inside a list would compare by identity,
     * making equal bytes unequal.
     */
    private fun fields() = listOf<Any?>(applicationId, configurationProfileId, contentType,
        description, latestVersionNumber, versionLabel)
    /**
     * The array's hash is folded in after the others; a null content adds 0, so the result is then
     * 31 times the fields hash.
     */
    override fun hashCode(): Int = 31 * fields().hashCode() + content.contentHashCode()
    /**
     * contentEquals compares byte by byte and treats two nulls as equal, while null against an
     * empty array is unequal.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is CreateHostedConfigurationVersionRequest && fields() == other.fields() &&
        (content contentEquals other.content)

    /**
     * Prints fixed redaction text in place of the bytes, so content never shows up in string
     * output, even when it is null.
     */
    override fun toString(): String =
        "CreateHostedConfigurationVersionRequest(applicationId=$applicationId, " +
        "configurationProfileId=$configurationProfileId, " +
        "content=*** Sensitive Data Redacted ***, contentType=$contentType, " +
        "description=$description, latestVersionNumber=$latestVersionNumber, " +
        "versionLabel=$versionLabel)"

    /**
     * The copy shares the same content array, so mutating it affects both instances.
     */
    fun copy(block: Builder.() -> Unit = {}): CreateHostedConfigurationVersionRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var applicationId: String? = null,
        var configurationProfileId: String? = null,
        var content: ByteArray? = null,
        var contentType: String? = null,
        var description: String? = null,
        var latestVersionNumber: Int? = null,
        var versionLabel: String? = null,
    ) {
        // Arguments follow the primary constructor order; content is passed by reference, not
        // cloned.
        @PublishedApi internal constructor(x: CreateHostedConfigurationVersionRequest) : this(x.applicationId,
            x.configurationProfileId, x.content, x.contentType, x.description, x.latestVersionNumber, x.versionLabel)

        @PublishedApi internal fun build(): CreateHostedConfigurationVersionRequest = CreateHostedConfigurationVersionRequest(this)

        // Returns the builder unchanged, so a null content reaches build as null.
        internal fun correctErrors(): Builder = this
    }
}
