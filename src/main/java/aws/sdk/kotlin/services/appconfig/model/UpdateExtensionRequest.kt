/*
 * Carries the inputs of an UpdateExtension call as an immutable value built through a mutable
 * Builder. The companion invoke builds from scratch and copy builds from this instance's values,
 * with the caller's block applied in between. All five members are nullable and unchecked,
 * including versionNumber, which is an Int? here unlike in the response. equals and hashCode share
 * one ordered fields list.
 */
package aws.sdk.kotlin.services.appconfig.model

public class UpdateExtensionRequest private constructor(builder: Builder) {
    /**
     * Both maps are kept by reference, so equality follows their entries at the moment of
     * comparison. Maps with the same entries compare equal whatever their insertion order.
     */
    val actions: Map<String, List<Action>>? = builder.actions
    val description: String? = builder.description
    val extensionIdentifier: String? = builder.extensionIdentifier
    val parameters: Map<String, Parameter>? = builder.parameters
    val versionNumber: Int? = builder.versionNumber

    companion object {
        operator fun invoke(block: Builder.() -> Unit): UpdateExtensionRequest = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(actions, description, extensionIdentifier, parameters,
        versionNumber)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is UpdateExtensionRequest && fields() == other.fields()

    override fun toString(): String =
        "UpdateExtensionRequest(actions=$actions, description=$description, " +
        "extensionIdentifier=$extensionIdentifier, parameters=$parameters, " +
        "versionNumber=$versionNumber)"

    fun copy(block: Builder.() -> Unit = {}): UpdateExtensionRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var actions: Map<String, List<Action>>? = null,
        var description: String? = null,
        var extensionIdentifier: String? = null,
        var parameters: Map<String, Parameter>? = null,
        var versionNumber: Int? = null,
    ) {
        @PublishedApi internal constructor(x: UpdateExtensionRequest) : this(x.actions, x.description,
            x.extensionIdentifier, x.parameters, x.versionNumber)

        @PublishedApi internal fun build(): UpdateExtensionRequest = UpdateExtensionRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
