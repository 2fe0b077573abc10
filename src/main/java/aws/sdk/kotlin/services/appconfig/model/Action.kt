/*
 * Holds four nullable strings as an immutable value. The companion invoke runs a block on a fresh
 * Builder and builds it, and copy seeds a Builder with this action's current fields so a block can
 * change only some of them. equals and hashCode both go through fields(), comparing description,
 * name, roleArn and uri by position. Two actions are therefore equal exactly when all four match,
 * nulls included.
 */
package aws.sdk.kotlin.services.appconfig.model

/** An action an extension performs at an action point. */
public class Action private constructor(builder: Builder) {
    val description: String? = builder.description
    val name: String? = builder.name
    val roleArn: String? = builder.roleArn
    val uri: String? = builder.uri

    companion object {
        operator fun invoke(block: Builder.() -> Unit): Action = Builder().apply(block).build()
    }

    private fun fields() = listOf<Any?>(description, name, roleArn, uri)
    override fun hashCode(): Int = fields().hashCode()
    override fun equals(other: Any?): Boolean = this === other || other is Action && fields() == other.fields()

    override fun toString(): String = "Action(description=$description, name=$name, roleArn=$roleArn, uri=$uri)"

    fun copy(block: Builder.() -> Unit = {}): Action = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder @PublishedApi internal constructor(
        var description: String? = null,
        var name: String? = null,
        var roleArn: String? = null,
        var uri: String? = null,
    ) {
        @PublishedApi internal constructor(x: Action) : this(x.description, x.name, x.roleArn, x.uri)

        @PublishedApi internal fun build(): Action = Action(this)

        internal fun correctErrors(): Builder = this
    }
}
