/*
 * Holds the account's deletion protection settings as an immutable value built through a Builder.
 * Callers construct it either through the companion invoke, which starts from an empty Builder, or
 * through copy, which seeds a Builder from an existing instance so the block overrides only what
 * it sets. build hands the Builder to the private constructor, which reads its field into the
 * final property.
 */
package aws.sdk.kotlin.services.appconfig.model

public class GetAccountSettingsResponse private constructor(builder: Builder) {
    /**
     * Indicates whether deletion protection is enabled for this account.
     */
    public val deletionProtection: DeletionProtectionSettings? = builder.deletionProtection

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetAccountSettingsResponse = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("GetAccountSettingsResponse(")
        append("deletionProtection=$deletionProtection)")
    }

    override fun hashCode(): kotlin.Int {
        // A null setting hashes as 0, so two instances that both lack settings hash alike and also
        // compare equal.
        var result = deletionProtection?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetAccountSettingsResponse

        if (deletionProtection != other.deletionProtection) return false

        return true
    }

    /**
     * With the default empty block, copy returns a new instance equal to this one.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): GetAccountSettingsResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * Indicates whether deletion protection is enabled for this account.
         */
        public var deletionProtection: DeletionProtectionSettings? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: GetAccountSettingsResponse) : this() {
            this.deletionProtection = x.deletionProtection
        }

        @PublishedApi
        internal fun build(): GetAccountSettingsResponse = GetAccountSettingsResponse(this)

        /**
         * Indicates whether deletion protection is enabled for this account.
         */
        public fun deletionProtection(block: DeletionProtectionSettings.Builder.() -> kotlin.Unit) {
            // Assigns the result of applying the block through buildDeletionProtectionSettings,
            // replacing whatever value the property held before.
            this.deletionProtection = buildDeletionProtectionSettings(block)
        }

        internal fun correctErrors(): Builder = this
    }
}
