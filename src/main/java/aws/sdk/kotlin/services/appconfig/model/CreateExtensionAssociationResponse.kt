/*
 * Holds the result of creating an extension association as an immutable value built through a
 * builder block. extensionVersionNumber is a non-null Int whose builder default is 0, so a block
 * that never sets it yields 0. The other five fields are nullable. Equality, hashing and toString
 * use the same six fields, and copy starts a builder from an existing response.
 */
package aws.sdk.kotlin.services.appconfig.model

public class CreateExtensionAssociationResponse private constructor(builder: Builder) {
    val arn: String? = builder.arn
    val extensionArn: String? = builder.extensionArn
    /**
     * Reads 0 when the builder never set it, which equality cannot tell apart from a real 0.
     */
    val extensionVersionNumber: Int = builder.extensionVersionNumber
    val id: String? = builder.id
    val parameters: Map<String, String>? = builder.parameters
    val resourceArn: String? = builder.resourceArn

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateExtensionAssociationResponse = Builder().apply(block).build()
    }

    /**
     * The list places the Int among nullable strings and a map; two responses are equal only when
     * all six match, with parameters compared as a map.
     */
    private fun fields() = listOf<Any?>(arn, extensionArn, extensionVersionNumber, id, parameters,
        resourceArn)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || other is CreateExtensionAssociationResponse && fields() == other.fields()

    override fun toString(): String =
        "CreateExtensionAssociationResponse(arn=$arn, extensionArn=$extensionArn, " +
        "extensionVersionNumber=$extensionVersionNumber, id=$id, parameters=$parameters, " +
        "resourceArn=$resourceArn)"

    /**
     * Copies the version number by value and the parameters map by reference.
     */
    fun copy(block: Builder.() -> Unit = {}): CreateExtensionAssociationResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var arn: String? = null,
        var extensionArn: String? = null,
        var extensionVersionNumber: Int = 0,
        var id: String? = null,
        var parameters: Map<String, String>? = null,
        var resourceArn: String? = null,
    ) {
        // Keep the positional order in line with the primary constructor; the four String? fields
        // would accept each other's values without a compile error.
        @PublishedApi internal constructor(x: CreateExtensionAssociationResponse) : this(x.arn, x.extensionArn,
            x.extensionVersionNumber, x.id, x.parameters, x.resourceArn)

        @PublishedApi internal fun build(): CreateExtensionAssociationResponse = CreateExtensionAssociationResponse(this)

        // Returns this builder as is; the 0 default is not changed before build.
        internal fun correctErrors(): Builder = this
    }
}
