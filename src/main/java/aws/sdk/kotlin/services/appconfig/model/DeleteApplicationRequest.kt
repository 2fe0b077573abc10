/*
 * Models the input of an application delete call as an immutable value with one optional
 * identifier. The companion invoke runs a lambda on a fresh Builder, and build snapshots its
 * field; copy seeds the Builder from an existing instance before the lambda runs.
 */
package aws.sdk.kotlin.services.appconfig.model

public class DeleteApplicationRequest private constructor(builder: Builder) {
    val applicationId: String? = builder.applicationId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteApplicationRequest = Builder().apply(block).build()
    }

    /**
     * Equality and hashing both read this list, so a new property must be added here too. With
     * applicationId null the hash is 31, because List.hashCode starts at 1 and computes 31*1+0.
     */
    private fun fields() = listOf<Any?>(applicationId)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is DeleteApplicationRequest && fields() == other.fields()

    override fun toString(): String = "DeleteApplicationRequest(applicationId=$applicationId)"

    fun copy(block: Builder.() -> Unit = {}): DeleteApplicationRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var applicationId: String? = null,
    ) {
        @PublishedApi internal constructor(x: DeleteApplicationRequest) : this(x.applicationId)

        @PublishedApi internal fun build(): DeleteApplicationRequest = DeleteApplicationRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
