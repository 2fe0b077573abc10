/*
 * Represents the empty result of an application delete call. It carries no properties, so invoke
 * and copy just build a fresh instance through a Builder with nothing to set.
 */
package aws.sdk.kotlin.services.appconfig.model

public class DeleteApplicationResponse private constructor(builder: Builder) {
    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteApplicationResponse = Builder().apply(block).build()
    }

    /**
     * Every instance hashes to its class's hash and equals any other instance of exactly the same
     * class, since there is no state to compare.
     */
    override fun hashCode(): Int = this::class.hashCode()

    override fun equals(other: Any?): Boolean = this === other || other != null && this::class == other::class

    override fun toString(): String = "DeleteApplicationResponse()"

    fun copy(block: Builder.() -> Unit = {}): DeleteApplicationResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor() {
        @PublishedApi internal constructor(x: DeleteApplicationResponse) : this()

        @PublishedApi internal fun build(): DeleteApplicationResponse = DeleteApplicationResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
