/*
 * Describes one validator as a pair of required members, content and type, built through a mutable
 * Builder. build throws IllegalArgumentException from requireNotNull when either is still null. A
 * builder filled from partial data therefore goes through correctErrors before build, which
 * supplies an empty content and an SdkUnknown type. equals and hashCode compare the two members in
 * order.
 */
package aws.sdk.kotlin.services.appconfig.model

/** A validator that checks configuration content. */
public class Validator private constructor(builder: Builder) {
    /** JSON Schema or Lambda ARN. */
    val content: String = requireNotNull(builder.content) { "A non-null value must be provided for content" }
    val type: ValidatorType = requireNotNull(builder.type) { "A non-null value must be provided for type" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): Validator = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(content, type)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean = this === other || other is Validator && fields() == other.fields()

    override fun toString(): String = "Validator(content=$content, type=$type)"

    fun copy(block: Builder.() -> Unit = {}): Validator = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var content: String? = null,
        var type: ValidatorType? = null,
    ) {
        @PublishedApi internal constructor(x: Validator) : this(x.content, x.type)

        @PublishedApi internal fun build(): Validator = Validator(this)

        // Fills required members a response left out, so build() does not throw.
        internal fun correctErrors(): Builder {
            if (content == null) content = ""
            // The placeholder is an SdkUnknown, so it differs from JsonSchema and Lambda and
            // equals only another SdkUnknown with the same text.
            if (type == null) type = ValidatorType.SdkUnknown("no value provided")
            return this
        }
    }
}
