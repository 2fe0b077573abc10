/*
 * Holds the description, ID and name returned after an application update, each a nullable string
 * fixed at construction. The nested Builder is the only way in. The companion invoke runs a DSL
 * block on a fresh builder, copy runs it on a builder pre-filled from an existing instance, and
 * build passes the builder to the private constructor. Two responses are equal only when they are
 * the same class and all three fields match.
 */
package aws.sdk.kotlin.services.appconfig.model

import aws.smithy.kotlin.runtime.SdkDsl

import kotlin.PublishedApi

/**
 * Information about the application.
 */
public class UpdateApplicationResponse private constructor(builder: aws.sdk.kotlin.services.appconfig.model.UpdateApplicationResponse.Builder) {
    /**
     * The description of the application.
     */
    public val description: kotlin.String? = builder.description

    /**
     * The application ID.
     */
    public val id: kotlin.String? = builder.id

    /**
     * The name of the application.
     */
    public val name: kotlin.String? = builder.name

    public companion object {
        public inline operator fun invoke(block: aws.sdk.kotlin.services.appconfig.model.UpdateApplicationResponse.Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.appconfig.model.UpdateApplicationResponse = aws.sdk.kotlin.services.appconfig.model.UpdateApplicationResponse.Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("UpdateApplicationResponse(")
        append("description=$description,")
        append("id=$id,")
        append("name=$name")
        append(")")
    }

    /**
     * Unlike the request, the fold starts from description, so with only id set the result is
     * id.hashCode() * 31.
     */
    override fun hashCode(): kotlin.Int {
        var result = description?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Compares runtime classes exactly, so only another UpdateApplicationResponse can pass and
        // the cast that follows cannot fail.
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.appconfig.model.UpdateApplicationResponse

        if (description != other.description) return false
        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    public inline fun copy(block: aws.sdk.kotlin.services.appconfig.model.UpdateApplicationResponse.Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.appconfig.model.UpdateApplicationResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        /**
         * The description of the application.
         */
        public var description: kotlin.String? = null

        /**
         * The application ID.
         */
        public var id: kotlin.String? = null

        /**
         * The name of the application.
         */
        public var name: kotlin.String? = null

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.appconfig.model.UpdateApplicationResponse) : this() {
            this.description = x.description
            this.id = x.id
            this.name = x.name
        }

        // Marked @PublishedApi because the public inline invoke and copy expand in caller code and
        // must still reach this internal function.
        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.appconfig.model.UpdateApplicationResponse = aws.sdk.kotlin.services.appconfig.model.UpdateApplicationResponse(this)

        // Returns the builder as is, and nothing here supplies defaults for null fields.
        internal fun correctErrors(): aws.sdk.kotlin.services.appconfig.model.UpdateApplicationResponse.Builder {
            return this
        }
    }
}
