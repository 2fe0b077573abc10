/*
 * Immutable value holding two optional settings, made only through the nested Builder: invoke runs
 * a block on a fresh builder, and copy seeds a builder from an existing instance so a block can
 * change just some members. Equality and hashing compare both members by value.
 */
package aws.sdk.kotlin.services.appconfig.model

/** The account's deletion protection settings. */
public class DeletionProtectionSettings private constructor(builder: Builder) {
    val enabled: Boolean? = builder.enabled
    val protectionPeriodInMinutes: Int? = builder.protectionPeriodInMinutes

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeletionProtectionSettings = Builder().apply(block).build()
    }

    /**
     * Packing both members into one list lets equals and hashCode share the same member order, so
     * two instances with enabled=true and a null period compare equal.
     */
    private fun fields() = listOf<Any?>(enabled, protectionPeriodInMinutes)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is DeletionProtectionSettings && fields() == other.fields()

    override fun toString(): String =
        "DeletionProtectionSettings(enabled=$enabled, " +
        "protectionPeriodInMinutes=$protectionPeriodInMinutes)"

    fun copy(block: Builder.() -> Unit = {}): DeletionProtectionSettings = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var enabled: Boolean? = null,
        var protectionPeriodInMinutes: Int? = null,
    ) {
        @PublishedApi internal constructor(x: DeletionProtectionSettings) : this(x.enabled, x.protectionPeriodInMinutes)

        @PublishedApi internal fun build(): DeletionProtectionSettings = DeletionProtectionSettings(this)

        internal fun correctErrors(): Builder = this
    }
}
