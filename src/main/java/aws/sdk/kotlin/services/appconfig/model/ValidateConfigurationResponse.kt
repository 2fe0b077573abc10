/*
 * Represents the empty result of a ValidateConfiguration call; the class has no members and its
 * Builder carries no state. Any two instances are equal and share one hash code, taken from the
 * class. copy and invoke only produce another equal instance.
 */
package aws.sdk.kotlin.services.appconfig.model

public class ValidateConfigurationResponse private constructor(builder: Builder) {
    companion object {
        operator fun invoke(block: Builder.() -> Unit): ValidateConfigurationResponse = Builder().apply(block).build()
    }

    override fun hashCode(): Int = this::class.hashCode()

    override fun equals(other: Any?): Boolean = this === other || other != null && this::class == other::class

    override fun toString(): String = "ValidateConfigurationResponse()"

    fun copy(block: Builder.() -> Unit = {}): ValidateConfigurationResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor() {
        @PublishedApi internal constructor(x: ValidateConfigurationResponse) : this()

        @PublishedApi internal fun build(): ValidateConfigurationResponse = ValidateConfigurationResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
