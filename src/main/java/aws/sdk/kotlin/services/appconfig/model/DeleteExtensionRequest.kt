/*
 * Models the input of an extension delete call: an optional extension identifier and an optional
 * version number. Neither is checked here for presence or range. invoke and copy run the caller's
 * lambda on a Builder before build snapshots both values.
 */
package aws.sdk.kotlin.services.appconfig.model

public class DeleteExtensionRequest private constructor(builder: Builder) {
    val extensionIdentifier: String? = builder.extensionIdentifier
    /** Version to delete; all versions if null. */
    val versionNumber: Int? = builder.versionNumber

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteExtensionRequest = Builder().apply(block).build()
    }

    /**
     * versionNumber is a boxed Int?, so equality compares values rather than boxes. Two requests
     * with the same identifier and versionNumber = 2 are therefore equal.
     */
    private fun fields() = listOf<Any?>(extensionIdentifier, versionNumber)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is DeleteExtensionRequest && fields() == other.fields()

    override fun toString(): String =
        "DeleteExtensionRequest(extensionIdentifier=$extensionIdentifier, " +
        "versionNumber=$versionNumber)"

    fun copy(block: Builder.() -> Unit = {}): DeleteExtensionRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var extensionIdentifier: String? = null,
        var versionNumber: Int? = null,
    ) {
        @PublishedApi internal constructor(x: DeleteExtensionRequest) : this(x.extensionIdentifier, x.versionNumber)

        @PublishedApi internal fun build(): DeleteExtensionRequest = DeleteExtensionRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
