/*
 * Carries the application ID for a single-application lookup as an immutable value. Callers
 * configure a Builder through the companion invoke, or through copy, which seeds the Builder from
 * an existing request. build passes the Builder to the private constructor, which reads
 * applicationId into the final property.
 */
package aws.sdk.kotlin.services.appconfig.model

/**
 * Retrieves information about an application.
 */
public class GetApplicationRequest private constructor(builder: Builder) {
    /**
     * The ID of the application that you want to get.
     */
    public val applicationId: kotlin.String? = builder.applicationId

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetApplicationRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("GetApplicationRequest(")
        append("applicationId=$applicationId)")
    }

    override fun hashCode(): kotlin.Int {
        // A null ID hashes as 0; otherwise the hash is the ID string's own hash, so equal IDs give
        // equal hashes, as equals requires.
        var result = applicationId?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // An object of any other class is never equal, whatever fields it has.
        if (other == null || this::class != other::class) return false

        other as GetApplicationRequest

        if (applicationId != other.applicationId) return false

        return true
    }

    public fun copy(block: Builder.() -> kotlin.Unit = {}): GetApplicationRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * The ID of the application that you want to get.
         */
        public var applicationId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: GetApplicationRequest) : this() {
            this.applicationId = x.applicationId
        }

        @PublishedApi
        internal fun build(): GetApplicationRequest = GetApplicationRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
