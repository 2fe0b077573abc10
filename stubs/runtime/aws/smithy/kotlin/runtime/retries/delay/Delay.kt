// Stand-in for the runtime the code imports (aws.smithy.kotlin.runtime): only the members its callers use.
package aws.smithy.kotlin.runtime.retries.delay

import kotlin.math.pow
import kotlin.random.Random
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** Grants the permission to make an attempt, waiting while the budget of retries is spent. */
public interface RetryTokenBucket {
    public suspend fun acquireToken()
}

/** A bucket that never runs dry: attempts are limited by maxAttempts alone. */
public object InfiniteTokenBucket : RetryTokenBucket {
    override suspend fun acquireToken() {}
}

/**
 * The wait after attempt n is initialDelay * scaleFactor^(n-1), capped at maxBackoff; jitter is the
 * share of that wait that may be taken away at random (1.0: anywhere from zero to the full wait).
 */
public class ExponentialBackoffWithJitter(public val config: Config) {
    public fun delayFor(attempt: Int): Duration {
        val base = config.initialDelay.inWholeMilliseconds * config.scaleFactor.pow(attempt - 1)
        val capped = minOf(base, config.maxBackoff.inWholeMilliseconds.toDouble())
        return (capped * (1 - config.jitter * Random.nextDouble())).milliseconds
    }

    public class Config(public val initialDelay: Duration, public val scaleFactor: Double, public val jitter: Double, public val maxBackoff: Duration) {
        public class Builder {
            public var initialDelay: Duration = 10.milliseconds
            public var scaleFactor: Double = 1.5
            public var jitter: Double = 1.0
            public var maxBackoff: Duration = 20_000.milliseconds

            internal fun build(): Config = Config(initialDelay, scaleFactor, jitter, maxBackoff)
        }
    }
}
