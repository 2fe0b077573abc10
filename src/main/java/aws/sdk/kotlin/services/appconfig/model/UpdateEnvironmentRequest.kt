/*
 * Carries the inputs of an UpdateEnvironment call as an immutable value assembled through a
 * mutable Builder. The value is built either from scratch via the companion invoke or from an
 * existing request via copy. Every member is nullable and defaults to null, and nothing is checked
 * at build time. equals and hashCode both use the same ordered fields list.
 */
package aws.sdk.kotlin.services.appconfig.model

public class UpdateEnvironmentRequest private constructor(builder: Builder) {
    val applicationId: String? = builder.applicationId
    val description: String? = builder.description
    val environmentId: String? = builder.environmentId
    /**
     * Stored by reference from the builder, and copy passes the same reference on. Mutating a list
     * that was passed in as a MutableList therefore changes this request's equality and hash.
     */
    val monitors: List<Monitor>? = builder.monitors
    val name: String? = builder.name

    companion object {
        operator fun invoke(block: Builder.() -> Unit): UpdateEnvironmentRequest = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(applicationId, description, environmentId, monitors, name)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is UpdateEnvironmentRequest && fields() == other.fields()

    override fun toString(): String =
        "UpdateEnvironmentRequest(applicationId=$applicationId, description=$description, " +
        "environmentId=$environmentId, monitors=$monitors, name=$name)"

    fun copy(block: Builder.() -> Unit = {}): UpdateEnvironmentRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var applicationId: String? = null,
        var description: String? = null,
        var environmentId: String? = null,
        var monitors: List<Monitor>? = null,
        var name: String? = null,
    ) {
        @PublishedApi internal constructor(x: UpdateEnvironmentRequest) : this(x.applicationId, x.description,
            x.environmentId, x.monitors, x.name)

        @PublishedApi internal fun build(): UpdateEnvironmentRequest = UpdateEnvironmentRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
