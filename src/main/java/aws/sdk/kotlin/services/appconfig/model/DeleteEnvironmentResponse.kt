/*
 * Represents the empty result of an environment delete call. Instances carry no data, and the
 * Builder has nothing to set.
 */
package aws.sdk.kotlin.services.appconfig.model

public class DeleteEnvironmentResponse private constructor(builder: Builder) {
    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteEnvironmentResponse = Builder().apply(block).build()
    }

    /**
     * All instances of this class share this hash. That agrees with equals below, which treats any
     * two same-class instances as equal.
     */
    override fun hashCode(): Int = this::class.hashCode()

    override fun equals(other: Any?): Boolean = this === other || other != null && this::class == other::class

    override fun toString(): String = "DeleteEnvironmentResponse()"

    fun copy(block: Builder.() -> Unit = {}): DeleteEnvironmentResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor() {
        @PublishedApi internal constructor(x: DeleteEnvironmentResponse) : this()

        @PublishedApi internal fun build(): DeleteEnvironmentResponse = DeleteEnvironmentResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
