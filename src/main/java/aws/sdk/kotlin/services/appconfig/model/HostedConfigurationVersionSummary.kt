package aws.sdk.kotlin.services.appconfig.model

import aws.smithy.kotlin.runtime.SdkDsl

import kotlin.PublishedApi

/**
 * Information about the hosted configuration version.
 */
public class HostedConfigurationVersionSummary private constructor(builder: Builder) {
    /**
     * The application ID.
     */
    public val applicationId: kotlin.String? = builder.applicationId
    /**
     * The configuration profile ID.
     */
    public val configurationProfileId: kotlin.String? = builder.configurationProfileId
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

    /**
     * Builds a summary through the DSL; every field left unset stays null, and versionNumber stays
     * 0.
     */
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.appconfig.model.HostedConfigurationVersionSummary = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("HostedConfigurationVersionSummary(")
        append("applicationId=$applicationId,")
        append("configurationProfileId=$configurationProfileId,")
        append("contentType=$contentType,")
        append("description=$description,")
        append("kmsKeyArn=$kmsKeyArn,")
        append("versionLabel=$versionLabel,")
        append("versionNumber=$versionNumber")
        append(")")
    }

    /**
     * Each nullable field contributes 0 when null. The running value is multiplied by 31 before
     * each field is added, so field order matters.
     */
    override fun hashCode(): kotlin.Int {
        var result = applicationId?.hashCode() ?: 0
        result = 31 * result + (configurationProfileId?.hashCode() ?: 0)
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (kmsKeyArn?.hashCode() ?: 0)
        result = 31 * result + (versionLabel?.hashCode() ?: 0)
        result = 31 * result + versionNumber.hashCode()
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so only another HostedConfigurationVersionSummary can be
        // equal.
        if (other == null || this::class != other::class) return false

        other as HostedConfigurationVersionSummary

        if (applicationId != other.applicationId) return false
        if (configurationProfileId != other.configurationProfileId) return false
        if (contentType != other.contentType) return false
        if (description != other.description) return false
        if (kmsKeyArn != other.kmsKeyArn) return false
        if (versionLabel != other.versionLabel) return false
        if (versionNumber != other.versionNumber) return false

        return true
    }

    /**
     * Starts from this summary's values, applies block, and returns a new instance, leaving this
     * one untouched.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.appconfig.model.HostedConfigurationVersionSummary = Builder(this).apply(block).build()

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

        // PublishedApi lets the public inline copy and invoke call this internal constructor from
        // inlined code.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.appconfig.model.HostedConfigurationVersionSummary) : this() {
            this.applicationId = x.applicationId
            this.configurationProfileId = x.configurationProfileId
            this.contentType = x.contentType
            this.description = x.description
            this.kmsKeyArn = x.kmsKeyArn
            this.versionLabel = x.versionLabel
            // An unset versionNumber reads as 0, the same as an explicit 0.
            this.versionNumber = x.versionNumber
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.appconfig.model.HostedConfigurationVersionSummary = HostedConfigurationVersionSummary(this)

        // Returns this builder unchanged; no field is filled in or checked here.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
