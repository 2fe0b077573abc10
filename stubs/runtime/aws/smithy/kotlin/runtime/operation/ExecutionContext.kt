// Stand-in for the runtime the code imports (aws.smithy.kotlin.runtime): only the members its callers use.
package aws.smithy.kotlin.runtime.operation

/** Carried through every serializer and deserializer call; nothing in the callers reads from it. */
public class ExecutionContext
