/*
 * Represents the empty result of a configuration profile delete call. With no properties, the
 * Builder only lets invoke and copy share the same build path as the other models.
 */
package aws.sdk.kotlin.services.appconfig.model

public class DeleteConfigurationProfileResponse private constructor(builder: Builder) {
    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteConfigurationProfileResponse = Builder().apply(block).build()
    }

    override fun hashCode(): Int = this::class.hashCode()

    /**
     * Any two instances of exactly this class are equal and share one hash, because there is
     * nothing else to compare.
     */
    override fun equals(other: Any?): Boolean = this === other || other != null && this::class == other::class

    override fun toString(): String = "DeleteConfigurationProfileResponse()"

    fun copy(block: Builder.() -> Unit = {}): DeleteConfigurationProfileResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor() {
        @PublishedApi internal constructor(x: DeleteConfigurationProfileResponse) : this()

        @PublishedApi internal fun build(): DeleteConfigurationProfileResponse = DeleteConfigurationProfileResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
