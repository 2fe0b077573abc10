package aws.sdk.kotlin.services.appconfig.model

/**
 * A summary of extensions returned by a call to ListExtensions.
 */
public class ExtensionSummary private constructor(builder: Builder) {
    /**
     * The Amazon Resource Name (ARN) of the resource whose name is returned in the response.
     */
    public val arn: kotlin.String? = builder.arn
    /**
     * Information about the extension.
     */
    public val description: kotlin.String? = builder.description
    /**
     * The system-assigned ID returned in the response.
     */
    public val id: kotlin.String? = builder.id
    /**
     * The name of the extension.
     */
    public val name: kotlin.String? = builder.name
    /**
     * The version number returned in the response.
     */
    public val versionNumber: kotlin.Int = builder.versionNumber

    public companion object {
        /**
         * Builds through the DSL block. Fields the block leaves unset stay null, and versionNumber
         * stays 0.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ExtensionSummary = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("ExtensionSummary(")
        append("arn=$arn,")
        append("description=$description,")
        append("id=$id,")
        append("name=$name,")
        append("versionNumber=$versionNumber)")
    }

    /**
     * Uses the same five fields as equals, so equal summaries always hash alike. A null field
     * counts as 0, and each earlier result is multiplied by 31 before the next field is added.
     */
    override fun hashCode(): kotlin.Int {
        var result = arn?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (versionNumber.hashCode())
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Compares exact runtime classes rather than using `is`, so an instance of any other class
        // is never equal.
        if (other == null || this::class != other::class) return false

        other as ExtensionSummary

        if (arn != other.arn) return false
        if (description != other.description) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (versionNumber != other.versionNumber) return false

        return true
    }

    /**
     * Starts from a builder holding every current value. The block changes only the fields it
     * sets.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): ExtensionSummary = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * The Amazon Resource Name (ARN) of the resource whose name is returned in the response.
         */
        public var arn: kotlin.String? = null
        /**
         * Information about the extension.
         */
        public var description: kotlin.String? = null
        /**
         * The system-assigned ID returned in the response.
         */
        public var id: kotlin.String? = null
        /**
         * The name of the extension.
         */
        public var name: kotlin.String? = null
        /**
         * The version number returned in the response.
         */
        public var versionNumber: kotlin.Int = 0

        // @PublishedApi lets public inline code reach this constructor while it stays internal.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ExtensionSummary) : this() {
            this.arn = x.arn
            this.description = x.description
            this.id = x.id
            this.name = x.name
            this.versionNumber = x.versionNumber
        }

        @PublishedApi
        internal fun build(): ExtensionSummary = ExtensionSummary(this)

        // Makes no changes and returns this same builder.
        internal fun correctErrors(): Builder = this
    }
}
