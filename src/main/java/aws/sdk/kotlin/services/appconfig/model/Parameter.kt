/*
 * Describes one extension parameter as an immutable value built through its nested Builder. invoke
 * builds from a fresh Builder, and copy builds from one seeded with the current values. equals and
 * hashCode compare the description and both flags as one list, so two parameters are equal exactly
 * when all three match.
 */
package aws.sdk.kotlin.services.appconfig.model

/** A parameter an extension accepts. */
public class Parameter private constructor(builder: Builder) {
    val description: String? = builder.description
    /**
     * Both flags default to false in the builder, so an unset flag builds the same as an explicit
     * false.
     */
    val dynamic: Boolean = builder.dynamic
    val required: Boolean = builder.required

    companion object {
        operator fun invoke(block: Builder.() -> Unit): Parameter = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(description, dynamic, required)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean = this === other || other is Parameter && fields() == other.fields()

    override fun toString(): String = "Parameter(description=$description, dynamic=$dynamic, required=$required)"

    fun copy(block: Builder.() -> Unit = {}): Parameter = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var description: String? = null,
        var dynamic: Boolean = false,
        var required: Boolean = false,
    ) {
        @PublishedApi internal constructor(x: Parameter) : this(x.description, x.dynamic, x.required)

        @PublishedApi internal fun build(): Parameter = Parameter(this)

        internal fun correctErrors(): Builder = this
    }
}
