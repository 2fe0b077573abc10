/*
 * Carries the inputs for creating an application as an immutable value. invoke runs the caller's
 * block on a fresh Builder, and build copies its three fields into read-only properties. Every
 * field defaults to null, and nothing here checks that name is set.
 */
package aws.sdk.kotlin.services.appconfig.model

public class CreateApplicationRequest private constructor(builder: Builder) {
    val description: String? = builder.description
    val name: String? = builder.name
    val tags: Map<String, String>? = builder.tags

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateApplicationRequest = Builder().apply(block).build()
    }

    /**
     * tags is compared as a map, so the order in which entries were inserted affects neither
     * equality nor the hash.
     */
    private fun fields() = listOf<Any?>(description, name, tags)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is CreateApplicationRequest && fields() == other.fields()

    override fun toString(): String = "CreateApplicationRequest(description=$description, name=$name, tags=$tags)"

    /**
     * An empty block yields an equal but distinct instance that shares the same tags map.
     */
    fun copy(block: Builder.() -> Unit = {}): CreateApplicationRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var description: String? = null,
        var name: String? = null,
        var tags: Map<String, String>? = null,
    ) {
        @PublishedApi internal constructor(x: CreateApplicationRequest) : this(x.description, x.name, x.tags)

        @PublishedApi internal fun build(): CreateApplicationRequest = CreateApplicationRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
