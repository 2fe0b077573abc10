/*
 * Holds the result of an account-settings update as an immutable value with one optional deletion
 * protection settings object. Instances come only from the nested Builder. The companion invoke or
 * copy fills a builder through a DSL block, and build passes that builder to the private
 * constructor, which reads the field once. Equality, hashing and text form all depend on that
 * single field.
 */
package aws.sdk.kotlin.services.appconfig.model

import aws.smithy.kotlin.runtime.SdkDsl

import kotlin.PublishedApi

public class UpdateAccountSettingsResponse private constructor(builder: aws.sdk.kotlin.services.appconfig.model.UpdateAccountSettingsResponse.Builder) {
    /**
     * The deletion protection settings of the account.
     */
    public val deletionProtection: aws.sdk.kotlin.services.appconfig.model.DeletionProtectionSettings? = builder.deletionProtection

    public companion object {
        public inline operator fun invoke(block: aws.sdk.kotlin.services.appconfig.model.UpdateAccountSettingsResponse.Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.appconfig.model.UpdateAccountSettingsResponse = aws.sdk.kotlin.services.appconfig.model.UpdateAccountSettingsResponse.Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("UpdateAccountSettingsResponse(")
        append("deletionProtection=$deletionProtection")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null field hashes to 0, so an empty response has hash code 0 and equals any other
        // empty one.
        var result = deletionProtection?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so the cast below cannot fail.
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.appconfig.model.UpdateAccountSettingsResponse

        if (deletionProtection != other.deletionProtection) return false

        return true
    }

    /**
     * Seeds a builder from this instance's field, then applies the block. The default empty block
     * yields an equal but distinct object that shares the same settings reference.
     */
    public inline fun copy(block: aws.sdk.kotlin.services.appconfig.model.UpdateAccountSettingsResponse.Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.appconfig.model.UpdateAccountSettingsResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        /**
         * The deletion protection settings of the account.
         */
        public var deletionProtection: aws.sdk.kotlin.services.appconfig.model.DeletionProtectionSettings? = null

        // Marked @PublishedApi because the public inline copy expands in caller code and must
        // still reach this internal constructor.
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.appconfig.model.UpdateAccountSettingsResponse) : this() {
            this.deletionProtection = x.deletionProtection
        }

        /**
         * Builds the deletion protection settings from a DSL block.
         */
        public fun deletionProtection(block: aws.sdk.kotlin.services.appconfig.model.DeletionProtectionSettings.Builder.() -> kotlin.Unit): kotlin.Unit {
            // Replaces any value set earlier with the result of the settings companion's invoke on
            // the block.
            this.deletionProtection = buildDeletionProtectionSettings.invoke(block)
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.appconfig.model.UpdateAccountSettingsResponse = aws.sdk.kotlin.services.appconfig.model.UpdateAccountSettingsResponse(this)

        internal fun correctErrors(): aws.sdk.kotlin.services.appconfig.model.UpdateAccountSettingsResponse.Builder {
            return this
        }
    }
}
