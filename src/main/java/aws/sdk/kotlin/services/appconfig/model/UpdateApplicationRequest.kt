/*
 * Carries the input for updating an application: an ID plus an optional new description and name,
 * all nullable strings fixed once built. Callers fill the nested Builder through the companion
 * invoke or copy, and build hands the builder to the private constructor, which copies each field.
 * No field is checked here, so a request with every field null can be built. Equals, hashCode and
 * toString cover the three fields in declaration order.
 */
package aws.sdk.kotlin.services.appconfig.model

import aws.smithy.kotlin.runtime.SdkDsl

import kotlin.PublishedApi

public class UpdateApplicationRequest private constructor(builder: aws.sdk.kotlin.services.appconfig.model.UpdateApplicationRequest.Builder) {
    /**
     * The ID of the application you want to update.
     */
    public val applicationId: kotlin.String? = builder.applicationId

    /**
     * A description of the application.
     */
    public val description: kotlin.String? = builder.description

    /**
     * The name of the application.
     */
    public val name: kotlin.String? = builder.name

    public companion object {
        public inline operator fun invoke(block: aws.sdk.kotlin.services.appconfig.model.UpdateApplicationRequest.Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.appconfig.model.UpdateApplicationRequest = aws.sdk.kotlin.services.appconfig.model.UpdateApplicationRequest.Builder().apply(block).build()
    }

    /**
     * Null fields print as the text null, so an empty request renders as
     * UpdateApplicationRequest(applicationId=null,description=null,name=null).
     */
    override fun toString(): kotlin.String = buildString {
        append("UpdateApplicationRequest(")
        append("applicationId=$applicationId,")
        append("description=$description,")
        append("name=$name")
        append(")")
    }

    /**
     * Folds the three fields with multiplier 31, with null counting as 0. With only name set the
     * result is name.hashCode(), while with only applicationId set it is applicationId.hashCode()
     * * 961.
     */
    override fun hashCode(): kotlin.Int {
        var result = applicationId?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.appconfig.model.UpdateApplicationRequest

        if (applicationId != other.applicationId) return false
        if (description != other.description) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Changes only the fields the block assigns, and the others keep this request's values, so
     * copy { name = "x" } keeps the ID and description.
     */
    public inline fun copy(block: aws.sdk.kotlin.services.appconfig.model.UpdateApplicationRequest.Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.appconfig.model.UpdateApplicationRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        /**
         * The ID of the application you want to update.
         */
        public var applicationId: kotlin.String? = null

        /**
         * A description of the application.
         */
        public var description: kotlin.String? = null

        /**
         * The name of the application.
         */
        public var name: kotlin.String? = null

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.appconfig.model.UpdateApplicationRequest) : this() {
            this.applicationId = x.applicationId
            this.description = x.description
            this.name = x.name
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.appconfig.model.UpdateApplicationRequest = aws.sdk.kotlin.services.appconfig.model.UpdateApplicationRequest(this)

        // Returns the builder unchanged, and no field is filled in or altered.
        internal fun correctErrors(): aws.sdk.kotlin.services.appconfig.model.UpdateApplicationRequest.Builder {
            return this
        }
    }
}
