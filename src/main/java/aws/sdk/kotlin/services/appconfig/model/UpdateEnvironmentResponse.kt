/*
 * Holds the result of an UpdateEnvironment call as an immutable value built through a mutable
 * Builder. The companion invoke starts from an empty Builder. copy starts from one seeded with
 * this instance, so a block that sets only name keeps the other five members. Equality and hashing
 * compare applicationId, description, id, monitors, name and state in that order through one list.
 * correctErrors adds nothing because no member is required.
 */
package aws.sdk.kotlin.services.appconfig.model

public class UpdateEnvironmentResponse private constructor(builder: Builder) {
    val applicationId: String? = builder.applicationId
    val description: String? = builder.description
    val id: String? = builder.id
    val monitors: List<Monitor>? = builder.monitors
    val name: String? = builder.name
    val state: EnvironmentState? = builder.state

    companion object {
        operator fun invoke(block: Builder.() -> Unit): UpdateEnvironmentResponse = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(applicationId, description, id, monitors, name, state)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is UpdateEnvironmentResponse && fields() == other.fields()

    override fun toString(): String =
        "UpdateEnvironmentResponse(applicationId=$applicationId, description=$description, " +
        "id=$id, monitors=$monitors, name=$name, state=$state)"

    /**
     * With the default empty block, the result is equal to this instance but is a separate object.
     */
    fun copy(block: Builder.() -> Unit = {}): UpdateEnvironmentResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var applicationId: String? = null,
        var description: String? = null,
        var id: String? = null,
        var monitors: List<Monitor>? = null,
        var name: String? = null,
        var state: EnvironmentState? = null,
    ) {
        @PublishedApi internal constructor(x: UpdateEnvironmentResponse) : this(x.applicationId, x.description, x.id,
            x.monitors, x.name, x.state)

        @PublishedApi internal fun build(): UpdateEnvironmentResponse = UpdateEnvironmentResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
