/*
 * Holds the result of an application lookup as an immutable value with an optional description, id
 * and name. invoke starts a Builder with all three null, while copy starts from this instance, so
 * copy { name = "x" } keeps description and id.
 */
package aws.sdk.kotlin.services.appconfig.model

public class GetApplicationResponse private constructor(builder: Builder) {
    val description: String? = builder.description
    val id: String? = builder.id
    val name: String? = builder.name

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetApplicationResponse = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(description, id, name)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is GetApplicationResponse && fields() == other.fields()

    /**
     * All three values are printed as given, and a missing one shows as null in the text.
     */
    override fun toString(): String = "GetApplicationResponse(description=$description, id=$id, name=$name)"

    fun copy(block: Builder.() -> Unit = {}): GetApplicationResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var description: String? = null,
        var id: String? = null,
        var name: String? = null,
    ) {
        @PublishedApi internal constructor(x: GetApplicationResponse) : this(x.description, x.id, x.name)

        @PublishedApi internal fun build(): GetApplicationResponse = GetApplicationResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
