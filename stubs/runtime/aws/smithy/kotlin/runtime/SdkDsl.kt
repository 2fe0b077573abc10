// Stand-in for the runtime the code imports (aws.smithy.kotlin.runtime): only the members its callers use.
package aws.smithy.kotlin.runtime

/** Marks the model builders, so an inner DSL block cannot reach an outer builder by accident. */
@DslMarker
public annotation class SdkDsl
