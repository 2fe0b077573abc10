package aws.sdk.kotlin.services.appconfig.model

/** The configuration is larger than the service accepts (HTTP 413). */
public class PayloadTooLargeException private constructor(builder: Builder) : AppConfigException(builder.message) {
    /** The size limit. */
    val limit: Float = builder.limit
    /** Unit of limit and size. */
    val measure: BytesMeasure? = builder.measure
    /** The payload size. */
    val size: Float = builder.size

    companion object {
        operator fun invoke(block: Builder.() -> Unit): PayloadTooLargeException = Builder().apply(block).build()
    }

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor() {
        var limit: Float = 0f
        var measure: BytesMeasure? = null
        var message: String? = null
        var size: Float = 0f

        @PublishedApi internal fun build(): PayloadTooLargeException = PayloadTooLargeException(this)

        internal fun correctErrors(): Builder = this
    }
}
