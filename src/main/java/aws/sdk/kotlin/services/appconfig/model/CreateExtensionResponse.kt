/*
 * Holds the result of creating an extension as an immutable value built from a builder block.
 * versionNumber is a non-null Int whose builder default is 0, and every other field is nullable.
 * Equality and hashing compare the seven fields as one list, with actions and parameters compared
 * deeply by map and list equality. copy seeds a builder from an existing response.
 */
package aws.sdk.kotlin.services.appconfig.model

public class CreateExtensionResponse private constructor(builder: Builder) {
    val actions: Map<String, List<Action>>? = builder.actions
    val arn: String? = builder.arn
    val description: String? = builder.description
    val id: String? = builder.id
    val name: String? = builder.name
    val parameters: Map<String, Parameter>? = builder.parameters
    /**
     * An empty builder leaves this at 0, so toString then shows versionNumber=0.
     */
    val versionNumber: Int = builder.versionNumber

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateExtensionResponse = Builder().apply(block).build()
    }

    /**
     * Two responses whose actions hold the same lists under the same keys are equal even if the
     * keys were inserted in a different order.
     */
    private fun fields() = listOf<Any?>(actions, arn, description, id, name, parameters,
        versionNumber)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is CreateExtensionResponse && fields() == other.fields()

    override fun toString(): String =
        "CreateExtensionResponse(actions=$actions, arn=$arn, description=$description, id=$id, " +
        "name=$name, parameters=$parameters, versionNumber=$versionNumber)"

    /**
     * The actions and parameters maps are shared with the new response, and versionNumber is
     * copied by value.
     */
    fun copy(block: Builder.() -> Unit = {}): CreateExtensionResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var actions: Map<String, List<Action>>? = null,
        var arn: String? = null,
        var description: String? = null,
        var id: String? = null,
        var name: String? = null,
        var parameters: Map<String, Parameter>? = null,
        var versionNumber: Int = 0,
    ) {
        // Positional arguments must stay aligned with the primary constructor; the four String?
        // fields could be swapped without a compile error.
        @PublishedApi internal constructor(x: CreateExtensionResponse) : this(x.actions, x.arn, x.description, x.id,
            x.name, x.parameters, x.versionNumber)

        @PublishedApi internal fun build(): CreateExtensionResponse = CreateExtensionResponse(this)

        // Returns this builder without changes, so the versionNumber default of 0 passes straight
        // to build.
        internal fun correctErrors(): Builder = this
    }
}
