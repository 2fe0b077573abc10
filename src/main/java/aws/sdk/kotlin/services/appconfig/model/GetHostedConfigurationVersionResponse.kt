package aws.sdk.kotlin.services.appconfig.model

import aws.smithy.kotlin.runtime.SdkDsl

import kotlin.PublishedApi

/**
 * Immutable snapshot built only through Builder. Every field is nullable except versionNumber,
 * which falls back to 0 when never set.
 */
public class GetHostedConfigurationVersionResponse private constructor(builder: Builder) {
    /**
     * The application ID.
     */
    public val applicationId: kotlin.String? = builder.applicationId
    /**
     * The configuration profile ID.
     */
    public val configurationProfileId: kotlin.String? = builder.configurationProfileId
    /**
     * The content of the configuration or the configuration data.
     */
    public val content: kotlin.ByteArray? = builder.content
    /**
     * A standard MIME type describing the format of the configuration content.
     */
    public val contentType: kotlin.String? = builder.contentType
    /**
     * A description of the configuration.
     */
    public val description: kotlin.String? = builder.description
    /**
     * The ARN of the KMS key used for the configuration.
     */
    public val kmsKeyArn: kotlin.String? = builder.kmsKeyArn
    /**
     * The user-defined label for the AWS AppConfig hosted configuration version.
     */
    public val versionLabel: kotlin.String? = builder.versionLabel
    /**
     * The configuration version.
     */
    public val versionNumber: kotlin.Int = builder.versionNumber

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.appconfig.model.GetHostedConfigurationVersionResponse = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("GetHostedConfigurationVersionResponse(")
        append("applicationId=$applicationId,")
        append("configurationProfileId=$configurationProfileId,")
        // The raw bytes are never printed, so logging this object cannot leak the configuration
        // data.
        append("content=*** Sensitive Data Redacted ***,")
        append("contentType=$contentType,")
        append("description=$description,")
        append("kmsKeyArn=$kmsKeyArn,")
        append("versionLabel=$versionLabel,")
        append("versionNumber=$versionNumber")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = applicationId?.hashCode() ?: 0
        result = 31 * result + (configurationProfileId?.hashCode() ?: 0)
        // contentHashCode hashes the array's bytes rather than its identity. This keeps the hash
        // consistent with the content-based equality below.
        result = 31 * result + (content?.contentHashCode() ?: 0)
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (kmsKeyArn?.hashCode() ?: 0)
        result = 31 * result + (versionLabel?.hashCode() ?: 0)
        result = 31 * result + versionNumber.hashCode()
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetHostedConfigurationVersionResponse

        if (applicationId != other.applicationId) return false
        if (configurationProfileId != other.configurationProfileId) return false
        // Arrays are compared element by element, so two responses with equal bytes in different
        // arrays are equal. Two null contents also count as equal.
        if (content != null) {
            if (other.content == null) return false
            if (!content.contentEquals(other.content)) return false
        } else if (other.content != null) return false
        if (contentType != other.contentType) return false
        if (description != other.description) return false
        if (kmsKeyArn != other.kmsKeyArn) return false
        if (versionLabel != other.versionLabel) return false
        if (versionNumber != other.versionNumber) return false

        return true
    }

    /**
     * The builder takes the same content array reference, so mutating that array later changes
     * both the original and the copy.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.appconfig.model.GetHostedConfigurationVersionResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The application ID.
         */
        public var applicationId: kotlin.String? = null
        /**
         * The configuration profile ID.
         */
        public var configurationProfileId: kotlin.String? = null
        /**
         * The content of the configuration or the configuration data.
         */
        public var content: kotlin.ByteArray? = null
        /**
         * A standard MIME type describing the format of the configuration content.
         */
        public var contentType: kotlin.String? = null
        /**
         * A description of the configuration.
         */
        public var description: kotlin.String? = null
        /**
         * The ARN of the KMS key used for the configuration.
         */
        public var kmsKeyArn: kotlin.String? = null
        /**
         * The user-defined label for the AWS AppConfig hosted configuration version.
         */
        public var versionLabel: kotlin.String? = null
        /**
         * The configuration version.
         */
        public var versionNumber: kotlin.Int = 0

        // PublishedApi lets the public inline copy and invoke reach this internal constructor from
        // callers' inlined code.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.appconfig.model.GetHostedConfigurationVersionResponse) : this() {
            this.applicationId = x.applicationId
            this.configurationProfileId = x.configurationProfileId
            // Assigns the array reference; the bytes are not duplicated.
            this.content = x.content
            this.contentType = x.contentType
            this.description = x.description
            this.kmsKeyArn = x.kmsKeyArn
            this.versionLabel = x.versionLabel
            // An unset versionNumber is indistinguishable from an explicit 0.
            this.versionNumber = x.versionNumber
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.appconfig.model.GetHostedConfigurationVersionResponse = GetHostedConfigurationVersionResponse(this)

        // Returns this builder unchanged; no field is filled in or checked here.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
