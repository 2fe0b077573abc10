/*
 * Carries one optional deletion-protection setting as an immutable request built through its
 * nested Builder. The Builder accepts that setting either as a ready object or through a nested
 * DSL block, which builds it at once. invoke and copy both end in build, and equality compares the
 * single member.
 */
package aws.sdk.kotlin.services.appconfig.model

public class UpdateAccountSettingsRequest private constructor(builder: Builder) {
    val deletionProtection: DeletionProtectionSettings? = builder.deletionProtection

    companion object {
        operator fun invoke(block: Builder.() -> Unit): UpdateAccountSettingsRequest = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(deletionProtection)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is UpdateAccountSettingsRequest && fields() == other.fields()

    override fun toString(): String = "UpdateAccountSettingsRequest(deletionProtection=$deletionProtection)"

    fun copy(block: Builder.() -> Unit = {}): UpdateAccountSettingsRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var deletionProtection: DeletionProtectionSettings? = null,
    ) {
        // Lets copy start from the current setting, which stays unless the block replaces it.
        @PublishedApi internal constructor(x: UpdateAccountSettingsRequest) : this(x.deletionProtection)

        /** Builds deletionProtection from a DSL block, replacing any earlier value. */
        fun deletionProtection(block: DeletionProtectionSettings.Builder.() -> Unit) {
            // Building happens immediately, so an exception thrown while constructing
            // DeletionProtectionSettings surfaces here rather than at build.
            deletionProtection = DeletionProtectionSettings.invoke(block)
        }

        @PublishedApi internal fun build(): UpdateAccountSettingsRequest = UpdateAccountSettingsRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
