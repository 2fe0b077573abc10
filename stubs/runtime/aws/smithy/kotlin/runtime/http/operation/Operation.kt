// Stand-in for the runtime the code imports (aws.smithy.kotlin.runtime): only the members its callers use.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public interface HttpSerializer<I> {
    public interface NonStreaming<I> : HttpSerializer<I> {
        public fun serialize(context: ExecutionContext, input: I): HttpRequestBuilder
    }
}

public interface HttpDeserializer<O> {
    public interface NonStreaming<O> : HttpDeserializer<O> {
        public fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): O

        /** Reads the payload from the call's body; error handlers pass a call whose body holds it. */
        public fun deserialize(context: ExecutionContext, call: HttpCall): O =
            deserialize(context, call, call.response.body.readAll())
    }
}

/** The suspending serializer form of the other version's classes. */
public interface HttpSerialize<I> {
    public suspend fun serialize(context: ExecutionContext, input: I): HttpRequestBuilder
}

public interface HttpDeserialize<O> {
    public suspend fun deserialize(context: ExecutionContext, call: HttpCall): O
}
