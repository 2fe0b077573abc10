/*
 * Holds one logged event as an immutable value: a description, a DeploymentEventType, a timestamp
 * and a TriggeredBy, each optional. The Builder, invoke and copy follow the same snapshot pattern,
 * reading values from the Builder once at construction.
 */
package aws.sdk.kotlin.services.appconfig.model

/** One event in a deployment's event log. */
public class DeploymentEvent private constructor(builder: Builder) {
    val description: String? = builder.description
    val eventType: DeploymentEventType? = builder.eventType
    /**
     * java.time.Instant compares by seconds and nanoseconds, so two events differ if their times
     * differ by one nanosecond. Its toString prints ISO-8601 form.
     */
    val occurredAt: java.time.Instant? = builder.occurredAt
    val triggeredBy: TriggeredBy? = builder.triggeredBy

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeploymentEvent = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(description, eventType, occurredAt, triggeredBy)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is DeploymentEvent && fields() == other.fields()

    override fun toString(): String =
        "DeploymentEvent(description=$description, eventType=$eventType, " +
        "occurredAt=$occurredAt, triggeredBy=$triggeredBy)"

    fun copy(block: Builder.() -> Unit = {}): DeploymentEvent = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var description: String? = null,
        var eventType: DeploymentEventType? = null,
        var occurredAt: java.time.Instant? = null,
        var triggeredBy: TriggeredBy? = null,
    ) {
        // Carries over all four values, so copy can change one value and keep the rest, as in copy
        // { description = null }.
        @PublishedApi internal constructor(x: DeploymentEvent) : this(x.description, x.eventType, x.occurredAt,
            x.triggeredBy)

        @PublishedApi internal fun build(): DeploymentEvent = DeploymentEvent(this)

        internal fun correctErrors(): Builder = this
    }
}
