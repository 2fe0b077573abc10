// Stand-in for the runtime the code imports (aws.smithy.kotlin.runtime): only the members its callers use.
package aws.smithy.kotlin.runtime.serde

/** The kind of value a field holds on the wire. */
public sealed class SerialKind {
    public object String : SerialKind()
    public object Integer : SerialKind()
    public object Float : SerialKind()
    public object Boolean : SerialKind()
    public object Enum : SerialKind()
    public object Timestamp : SerialKind()
    public object List : SerialKind()
    public object Map : SerialKind()
    public object Struct : SerialKind()
}

/** Extra facts about a field, such as its name on the wire. */
public interface FieldTrait

public class SdkFieldDescriptor(public val kind: SerialKind, vararg traits: FieldTrait) {
    public val traits: Set<FieldTrait> = traits.toSet()

    /** Position in the owning object descriptor; set when the descriptor is built. */
    public var index: Int = -1
        internal set
}

public class SdkObjectDescriptor private constructor(public val fields: List<SdkFieldDescriptor>) {
    public class Builder {
        private val fields = mutableListOf<SdkFieldDescriptor>()

        public fun field(field: SdkFieldDescriptor) {
            field.index = fields.size
            fields.add(field)
        }

        internal fun build(): SdkObjectDescriptor = SdkObjectDescriptor(fields.toList())
    }

    public companion object {
        public fun build(block: Builder.() -> Unit): SdkObjectDescriptor = Builder().apply(block).build()
    }
}

public class DeserializationException(message: kotlin.String?, cause: Throwable? = null) : RuntimeException(message, cause)
