/*
 * Describes an alarm to watch, with a required alarm ARN and an optional role ARN, built through
 * its nested Builder. Unlike most models in this package, construction checks a member, so a
 * Builder must hold an alarmArn before build runs. invoke and copy both end in build, so both go
 * through the same check.
 */
package aws.sdk.kotlin.services.appconfig.model

/** A CloudWatch alarm watched during a deployment. */
public class Monitor private constructor(builder: Builder) {
    /**
     * A null builder value throws IllegalArgumentException with this message, and any non-null
     * string passes.
     */
    val alarmArn: String = requireNotNull(builder.alarmArn) { "A non-null value must be provided for alarmArn" }
    val alarmRoleArn: String? = builder.alarmRoleArn

    companion object {
        operator fun invoke(block: Builder.() -> Unit): Monitor = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(alarmArn, alarmRoleArn)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean = this === other || other is Monitor && fields() == other.fields()

    override fun toString(): String = "Monitor(alarmArn=$alarmArn, alarmRoleArn=$alarmRoleArn)"

    fun copy(block: Builder.() -> Unit = {}): Monitor = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var alarmArn: String? = null,
        var alarmRoleArn: String? = null,
    ) {
        @PublishedApi internal constructor(x: Monitor) : this(x.alarmArn, x.alarmRoleArn)

        @PublishedApi internal fun build(): Monitor = Monitor(this)

        // Fills required members a response left out, so build() does not throw.
        internal fun correctErrors(): Builder {
            if (alarmArn == null) alarmArn = ""
            return this
        }
    }
}
