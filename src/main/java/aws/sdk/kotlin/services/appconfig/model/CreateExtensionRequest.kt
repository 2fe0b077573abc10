/*
 * Carries the inputs for creating an extension as an immutable value. actions maps each key to a
 * list of Action and parameters maps each key to a Parameter, so equality compares these nested
 * structures deeply. invoke builds from an empty builder and copy from an existing request; build
 * copies the six fields unchanged.
 */
package aws.sdk.kotlin.services.appconfig.model

public class CreateExtensionRequest private constructor(builder: Builder) {
    /**
     * For each key, the Action list is order-sensitive in equality, while the order of the keys
     * themselves is not.
     */
    val actions: Map<String, List<Action>>? = builder.actions
    val description: String? = builder.description
    val latestVersionNumber: Int? = builder.latestVersionNumber
    val name: String? = builder.name
    val parameters: Map<String, Parameter>? = builder.parameters
    val tags: Map<String, String>? = builder.tags

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateExtensionRequest = Builder().apply(block).build()
    }

    /**
     * Map and list equality here rely on Action's and Parameter's own equals, so nested values
     * compare only as deeply as those types do.
     */
    private fun fields() = listOf<Any?>(actions, description, latestVersionNumber, name,
        parameters, tags)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is CreateExtensionRequest && fields() == other.fields()

    override fun toString(): String =
        "CreateExtensionRequest(actions=$actions, description=$description, " +
        "latestVersionNumber=$latestVersionNumber, name=$name, parameters=$parameters, " +
        "tags=$tags)"

    /**
     * The nested actions map and its lists are shared with the copy rather than rebuilt.
     */
    fun copy(block: Builder.() -> Unit = {}): CreateExtensionRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var actions: Map<String, List<Action>>? = null,
        var description: String? = null,
        var latestVersionNumber: Int? = null,
        var name: String? = null,
        var parameters: Map<String, Parameter>? = null,
        var tags: Map<String, String>? = null,
    ) {
        // Arguments follow the primary constructor order, which the nullable fields make easy to
        // break unnoticed.
        @PublishedApi internal constructor(x: CreateExtensionRequest) : this(x.actions, x.description,
            x.latestVersionNumber, x.name, x.parameters, x.tags)

        @PublishedApi internal fun build(): CreateExtensionRequest = CreateExtensionRequest(this)

        // Returns the builder unchanged, so unset maps stay null.
        internal fun correctErrors(): Builder = this
    }
}
