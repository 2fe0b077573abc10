/*
 * Models the input of an environment delete call: an application identifier, an environment
 * identifier and an optional DeletionProtectionCheck, all nullable and unchecked here. invoke and
 * copy both run the caller's lambda on a Builder, then build copies the Builder's current values
 * into a new immutable instance.
 */
package aws.sdk.kotlin.services.appconfig.model

public class DeleteEnvironmentRequest private constructor(builder: Builder) {
    val applicationId: String? = builder.applicationId
    val deletionProtectionCheck: DeletionProtectionCheck? = builder.deletionProtectionCheck
    val environmentId: String? = builder.environmentId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteEnvironmentRequest = Builder().apply(block).build()
    }

    /**
     * Equality holds when all three entries match pairwise, with null matching null. The hash
     * depends on this order, so both sides always use the same list.
     */
    private fun fields() = listOf<Any?>(applicationId, deletionProtectionCheck, environmentId)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is DeleteEnvironmentRequest && fields() == other.fields()

    override fun toString(): String =
        "DeleteEnvironmentRequest(applicationId=$applicationId, " +
        "deletionProtectionCheck=$deletionProtectionCheck, environmentId=$environmentId)"

    fun copy(block: Builder.() -> Unit = {}): DeleteEnvironmentRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var applicationId: String? = null,
        var deletionProtectionCheck: DeletionProtectionCheck? = null,
        var environmentId: String? = null,
    ) {
        @PublishedApi internal constructor(x: DeleteEnvironmentRequest) : this(x.applicationId,
            x.deletionProtectionCheck, x.environmentId)

        @PublishedApi internal fun build(): DeleteEnvironmentRequest = DeleteEnvironmentRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
