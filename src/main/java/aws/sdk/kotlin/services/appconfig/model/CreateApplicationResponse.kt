/*
 * Holds the result of creating an application as an immutable value built through a builder block.
 * Equality, hashing and toString cover description, id and name. copy seeds a builder from an
 * existing response, so the block only changes what it reassigns.
 */
package aws.sdk.kotlin.services.appconfig.model

public class CreateApplicationResponse private constructor(builder: Builder) {
    val description: String? = builder.description
    val id: String? = builder.id
    val name: String? = builder.name

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateApplicationResponse = Builder().apply(block).build()
    }

    /**
     * The order of this list feeds the hash: reordering it changes hash values, but equality still
     * holds for the same field values.
     */
    private fun fields() = listOf<Any?>(description, id, name)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is CreateApplicationResponse && fields() == other.fields()

    override fun toString(): String = "CreateApplicationResponse(description=$description, id=$id, name=$name)"

    fun copy(block: Builder.() -> Unit = {}): CreateApplicationResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var description: String? = null,
        var id: String? = null,
        var name: String? = null,
    ) {
        // Copies the three references from an existing response. copy relies on this constructor
        // so that fields the block leaves alone keep their values.
        @PublishedApi internal constructor(x: CreateApplicationResponse) : this(x.description, x.id, x.name)

        @PublishedApi internal fun build(): CreateApplicationResponse = CreateApplicationResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
