/*
 * Carries the inputs for creating an environment as an immutable value. invoke runs a block on a
 * fresh Builder, copy runs it on one seeded from an existing request, and build copies the five
 * fields into read-only properties. Equality, hashing and toString use the same fields, and
 * nothing is validated or defaulted.
 */
package aws.sdk.kotlin.services.appconfig.model

public class CreateEnvironmentRequest private constructor(builder: Builder) {
    val applicationId: String? = builder.applicationId
    val description: String? = builder.description
    val monitors: List<Monitor>? = builder.monitors
    val name: String? = builder.name
    val tags: Map<String, String>? = builder.tags

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateEnvironmentRequest = Builder().apply(block).build()
    }

    /**
     * monitors compares as a list, so order matters: [a, b] and [b, a] make two requests unequal.
     * tags compares as a map, where order does not matter.
     */
    private fun fields() = listOf<Any?>(applicationId, description, monitors, name, tags)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is CreateEnvironmentRequest && fields() == other.fields()

    override fun toString(): String =
        "CreateEnvironmentRequest(applicationId=$applicationId, description=$description, " +
        "monitors=$monitors, name=$name, tags=$tags)"

    /**
     * The new request shares the monitors list and the tags map with this one, since only
     * references are copied.
     */
    fun copy(block: Builder.() -> Unit = {}): CreateEnvironmentRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var applicationId: String? = null,
        var description: String? = null,
        var monitors: List<Monitor>? = null,
        var name: String? = null,
        var tags: Map<String, String>? = null,
    ) {
        // Arguments follow the primary constructor order; the three String fields must stay in
        // place or values would cross on copy.
        @PublishedApi internal constructor(x: CreateEnvironmentRequest) : this(x.applicationId, x.description,
            x.monitors, x.name, x.tags)

        @PublishedApi internal fun build(): CreateEnvironmentRequest = CreateEnvironmentRequest(this)

        // Returns the builder unchanged, so unset fields remain null.
        internal fun correctErrors(): Builder = this
    }
}
