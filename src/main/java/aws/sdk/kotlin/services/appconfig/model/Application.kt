/*
 * Holds description, id and name as an immutable value built only through Builder. invoke builds
 * from a block, copy starts from the current values and applies a block, and equals and hashCode
 * compare the three fields in order through fields(). Every field is nullable, so an item with no
 * id is still a valid value, and toString prints null for it.
 */
package aws.sdk.kotlin.services.appconfig.model

/** An application, as listed by ListApplications. */
public class Application private constructor(builder: Builder) {
    val description: String? = builder.description
    val id: String? = builder.id
    val name: String? = builder.name

    companion object {
        operator fun invoke(block: Builder.() -> Unit): Application = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(description, id, name)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean = this === other || other is Application && fields() == other.fields()

    override fun toString(): String = "Application(description=$description, id=$id, name=$name)"

    fun copy(block: Builder.() -> Unit = {}): Application = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var description: String? = null,
        var id: String? = null,
        var name: String? = null,
    ) {
        @PublishedApi internal constructor(x: Application) : this(x.description, x.id, x.name)

        @PublishedApi internal fun build(): Application = Application(this)

        internal fun correctErrors(): Builder = this
    }
}
