/*
 * Holds the result of creating a hosted configuration version, with the stored bytes in content,
 * as an immutable value. As in the request, content stays out of the fields list and is compared
 * with contentEquals and hashed with contentHashCode, and toString prints redaction text instead
 * of the bytes. versionNumber is a non-null Int that defaults to 0 when the builder never sets it.
 * copy seeds a builder from an existing response.
 */
package aws.sdk.kotlin.services.appconfig.model

public class CreateHostedConfigurationVersionResponse private constructor(builder: Builder) {
    val applicationId: String? = builder.applicationId
    val configurationProfileId: String? = builder.configurationProfileId
    /**
     * Kept by reference, so later writes into the array are visible through this response and
     * shift its hash.
     */
    val content: ByteArray? = builder.content
    val contentType: String? = builder.contentType
    val description: String? = builder.description
    val kmsKeyArn: String? = builder.kmsKeyArn
    val versionLabel: String? = builder.versionLabel
    val versionNumber: Int = builder.versionNumber

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateHostedConfigurationVersionResponse = Builder().apply(block).build()
    }

    /**
     * content is excluded because list equality on a ByteArray would compare identity;
     * versionNumber is included as a boxed Int.
     */
    private fun fields() = listOf<Any?>(applicationId, configurationProfileId, contentType,
        description, kmsKeyArn, versionLabel, versionNumber)
    /**
     * With null content the second term is 0; with content the byte hash is added to 31 times the
     * fields hash.
     */
    override fun hashCode(): Int = 31 * fields().hashCode() + content.contentHashCode()
    /**
     * Equal only when all seven listed fields match and the bytes match element by element; two
     * null arrays count as equal.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is CreateHostedConfigurationVersionResponse && fields() == other.fields() &&
        (content contentEquals other.content)

    /**
     * Output never includes the bytes; other fields, including kmsKeyArn, print as they are.
     */
    override fun toString(): String =
        "CreateHostedConfigurationVersionResponse(applicationId=$applicationId, " +
        "configurationProfileId=$configurationProfileId, " +
        "content=*** Sensitive Data Redacted ***, contentType=$contentType, " +
        "description=$description, kmsKeyArn=$kmsKeyArn, versionLabel=$versionLabel, " +
        "versionNumber=$versionNumber)"

    /**
     * The new response reuses the content array, and versionNumber is copied by value.
     */
    fun copy(block: Builder.() -> Unit = {}): CreateHostedConfigurationVersionResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var applicationId: String? = null,
        var configurationProfileId: String? = null,
        var content: ByteArray? = null,
        var contentType: String? = null,
        var description: String? = null,
        var kmsKeyArn: String? = null,
        var versionLabel: String? = null,
        var versionNumber: Int = 0,
    ) {
        // Keep the positional order in line with the primary constructor; the String? fields would
        // accept one another's values without a compile error.
        @PublishedApi internal constructor(x: CreateHostedConfigurationVersionResponse) : this(x.applicationId,
            x.configurationProfileId, x.content, x.contentType, x.description, x.kmsKeyArn, x.versionLabel,
            x.versionNumber)

        @PublishedApi internal fun build(): CreateHostedConfigurationVersionResponse = CreateHostedConfigurationVersionResponse(this)

        // Returns this builder untouched, so versionNumber stays 0 if the block never set it.
        internal fun correctErrors(): Builder = this
    }
}
