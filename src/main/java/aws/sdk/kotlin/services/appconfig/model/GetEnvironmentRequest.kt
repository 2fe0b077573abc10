/*
 * Immutable request naming an application and an environment, built from a Builder by invoke or
 * copy. Both ids are nullable and build runs no check, so a request can be constructed with either
 * id missing.
 */
package aws.sdk.kotlin.services.appconfig.model

public class GetEnvironmentRequest private constructor(builder: Builder) {
    val applicationId: String? = builder.applicationId
    val environmentId: String? = builder.environmentId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetEnvironmentRequest = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(applicationId, environmentId)
    /**
     * With both ids null, the hash is 31 * (31 * 1 + 0) + 0 = 961.
     */
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is GetEnvironmentRequest && fields() == other.fields()

    override fun toString(): String =
        "GetEnvironmentRequest(applicationId=$applicationId, environmentId=$environmentId)"

    fun copy(block: Builder.() -> Unit = {}): GetEnvironmentRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var applicationId: String? = null,
        var environmentId: String? = null,
    ) {
        // Seeds copy with the current ids, so an empty block returns an equal request.
        @PublishedApi internal constructor(x: GetEnvironmentRequest) : this(x.applicationId, x.environmentId)

        @PublishedApi internal fun build(): GetEnvironmentRequest = GetEnvironmentRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
