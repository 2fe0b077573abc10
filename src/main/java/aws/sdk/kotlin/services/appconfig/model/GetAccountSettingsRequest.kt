/*
 * Models a request with no fields. The companion invoke runs a configuration block on a fresh
 * Builder and builds the result, and equality and hashing depend only on the runtime class.
 */
package aws.sdk.kotlin.services.appconfig.model

public class GetAccountSettingsRequest private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetAccountSettingsRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("GetAccountSettingsRequest(")
        append(")")
    }

    /**
     * Every instance of this class hashes alike, matching equals, which returns true for any two
     * instances of the same class.
     */
    override fun hashCode(): kotlin.Int {
        return this::class.hashCode()
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetAccountSettingsRequest

        return true
    }

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: GetAccountSettingsRequest) : this() {
        }

        @PublishedApi
        internal fun build(): GetAccountSettingsRequest = GetAccountSettingsRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
