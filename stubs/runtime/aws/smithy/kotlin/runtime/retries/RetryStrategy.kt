// Stand-in for the runtime the code imports (aws.smithy.kotlin.runtime): only the members its callers use.
package aws.smithy.kotlin.runtime.retries

import aws.smithy.kotlin.runtime.retries.delay.ExponentialBackoffWithJitter
import aws.smithy.kotlin.runtime.retries.delay.InfiniteTokenBucket
import aws.smithy.kotlin.runtime.retries.delay.RetryTokenBucket
import aws.smithy.kotlin.runtime.retries.policy.RetryDirective
import aws.smithy.kotlin.runtime.retries.policy.RetryPolicy
import kotlinx.coroutines.delay

/** The successful end of a retried call: the last response and how many attempts it took. */
public data class Outcome<out T>(val attempts: Int, val response: T)

/** The policy ended the retries in failure on a response it judged final. */
public open class RetryFailureException(message: String, public val attempts: Int, public val lastResponse: Any?) :
    RuntimeException(message)

/** Every attempt was spent without the policy ending the retries. */
public class TooManyAttemptsException(message: String, attempts: Int, lastResponse: Any?) :
    RetryFailureException(message, attempts, lastResponse)

public interface RetryStrategy {
    public suspend fun <R> retry(policy: RetryPolicy<R>, block: suspend () -> R): Outcome<R>
}

/** Calls the block until the policy ends it or maxAttempts are spent, waiting by the delay provider in between. */
public class StandardRetryStrategy(public val config: Config) : RetryStrategy {
    public companion object {
        public operator fun invoke(block: Config.Builder.() -> Unit): StandardRetryStrategy =
            StandardRetryStrategy(Config.Builder().apply(block).build())
    }

    public class Config(public val maxAttempts: Int, public val tokenBucket: RetryTokenBucket, public val delayProvider: ExponentialBackoffWithJitter) {
        public class Builder {
            public var maxAttempts: Int = 3
            public var tokenBucket: RetryTokenBucket = InfiniteTokenBucket
            private val delayConfig = ExponentialBackoffWithJitter.Config.Builder()

            public fun delayProvider(block: ExponentialBackoffWithJitter.Config.Builder.() -> Unit) {
                delayConfig.apply(block)
            }

            internal fun build(): Config = Config(maxAttempts, tokenBucket, ExponentialBackoffWithJitter(delayConfig.build()))
        }
    }

    override suspend fun <R> retry(policy: RetryPolicy<R>, block: suspend () -> R): Outcome<R> {
        var last: Result<R>? = null
        for (attempt in 1..config.maxAttempts) {
            config.tokenBucket.acquireToken()
            val result = try {
                Result.success(block())
            } catch (ex: kotlinx.coroutines.CancellationException) {
                throw ex
            } catch (ex: Exception) {
                Result.failure(ex)
            }
            last = result
            when (policy.evaluate(result)) {
                RetryDirective.TerminateAndSucceed -> return Outcome(attempt, result.getOrThrow())
                RetryDirective.TerminateAndFail -> throw result.exceptionOrNull()
                    ?: RetryFailureException("the retry policy ended in failure after $attempt attempts", attempt, result.getOrNull())
                RetryDirective.RetryError -> if (attempt < config.maxAttempts) delay(config.delayProvider.delayFor(attempt))
            }
        }
        throw TooManyAttemptsException("gave up after ${config.maxAttempts} attempts", config.maxAttempts, last?.getOrNull())
    }
}
