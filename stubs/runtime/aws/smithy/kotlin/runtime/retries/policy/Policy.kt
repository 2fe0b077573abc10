// Stand-in for the runtime the code imports (aws.smithy.kotlin.runtime): only the members its callers use.
package aws.smithy.kotlin.runtime.retries.policy

/** What a policy decides about one attempt's result. */
public sealed class RetryDirective {
    public object TerminateAndSucceed : RetryDirective()
    public object TerminateAndFail : RetryDirective()
    /** Try again after the strategy's delay. */
    public object RetryError : RetryDirective()
}

public interface RetryPolicy<in R> {
    public fun evaluate(result: Result<R>): RetryDirective
}

/** Ends the retries with [state] when it matches an attempt's result. */
public abstract class Acceptor<in I, in O>(public val state: RetryDirective) {
    public abstract fun matches(request: I, result: Result<O>): Boolean
}

/** Matches a successful response that [matcher] accepts. */
public class OutputAcceptor<O>(state: RetryDirective, private val matcher: (O) -> Boolean) : Acceptor<Any?, O>(state) {
    override fun matches(request: Any?, result: Result<O>): Boolean = result.getOrNull()?.let(matcher) ?: false
}

/**
 * The first acceptor that matches decides; a response none matches keeps polling, and an exception
 * none matches ends the retries with that exception.
 */
public class AcceptorRetryPolicy<in I, in O>(private val request: I, private val acceptors: List<Acceptor<I, O>>) : RetryPolicy<O> {
    override fun evaluate(result: Result<O>): RetryDirective =
        acceptors.firstOrNull { it.matches(request, result) }?.state
            ?: if (result.isSuccess) RetryDirective.RetryError else RetryDirective.TerminateAndFail
}
