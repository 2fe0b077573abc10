// Stand-in for the runtime the code imports (aws.smithy.kotlin.runtime): only the members its callers use.
package aws.smithy.kotlin.runtime.serde

/** A value that knows how to write itself, such as a nested structure. */
public fun interface SdkSerializable {
    public fun serialize(serializer: Serializer)
}

public fun <T> T.asSdkSerializable(serializeFn: (Serializer, T) -> Unit): SdkSerializable =
    SdkSerializable { serializeFn(it, this) }

@JvmName("asSdkSerializableOf")
public fun <T> asSdkSerializable(input: T, serializeFn: (Serializer, T) -> Unit): SdkSerializable =
    input.asSdkSerializable(serializeFn)

public interface Serializer {
    public fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer
}

public interface StructSerializer {
    public fun field(descriptor: SdkFieldDescriptor, value: String)
    public fun field(descriptor: SdkFieldDescriptor, value: Int)
    public fun field(descriptor: SdkFieldDescriptor, value: Float)
    public fun field(descriptor: SdkFieldDescriptor, value: Boolean)
    public fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable)
    public fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit)
    public fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit)
    public fun endStruct()
}

public interface ListSerializer {
    public fun serializeSdkSerializable(value: SdkSerializable)
}

public interface MapSerializer {
    /** A null value is written as JSON null. */
    public fun entry(key: String, value: String?)
    public fun entry(key: String, value: SdkSerializable?)
    public fun listEntry(key: String, listDescriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit)
}

/** Writes one whole structure: begin, the block's fields, end. */
public fun Serializer.serializeStruct(descriptor: SdkObjectDescriptor, block: StructSerializer.() -> Unit) {
    beginStruct(descriptor).apply(block).endStruct()
}
