package aws.sdk.kotlin.services.appconfig.waiters

import aws.sdk.kotlin.services.appconfig.AppConfigClient
import aws.sdk.kotlin.services.appconfig.model.GetDeploymentRequest
import aws.sdk.kotlin.services.appconfig.model.GetDeploymentResponse
import aws.sdk.kotlin.services.appconfig.model.GetEnvironmentRequest
import aws.sdk.kotlin.services.appconfig.model.GetEnvironmentResponse
import aws.smithy.kotlin.runtime.retries.Outcome
import aws.smithy.kotlin.runtime.retries.RetryStrategy
import aws.smithy.kotlin.runtime.retries.StandardRetryStrategy
import aws.smithy.kotlin.runtime.retries.delay.ExponentialBackoffWithJitter
import aws.smithy.kotlin.runtime.retries.delay.InfiniteTokenBucket
import aws.smithy.kotlin.runtime.retries.policy.Acceptor
import aws.smithy.kotlin.runtime.retries.policy.AcceptorRetryPolicy
import aws.smithy.kotlin.runtime.retries.policy.OutputAcceptor
import aws.smithy.kotlin.runtime.retries.policy.RetryDirective
import kotlin.time.Duration.Companion.milliseconds

/**
 * Waits until the deployment reaches a terminal state by polling [getDeployment] with the given [request].
 * The waiter succeeds when the state is `COMPLETE` and fails when it is `ROLLED_BACK` or `REVERTED`.
 * @param request The operation request.
 * @param retryStrategy A retry strategy to use while polling. If not provided, a default strategy
 * of up to 20 attempts with exponential backoff is used.
 * @return The [Outcome] of polling, holding the last [GetDeploymentResponse].
 */
public suspend fun AppConfigClient.waitUntilDeploymentComplete(request: GetDeploymentRequest, retryStrategy: RetryStrategy? = null): Outcome<GetDeploymentResponse> {
    // A caller-supplied strategy replaces the whole default, including the attempt limit and
    // backoff schedule below.
    val strategyToUse = retryStrategy ?: StandardRetryStrategy {
        configureDeploymentStrategy(this)
    }
    // Acceptors are checked against each response. A state matching none of them, including a null
    // state, keeps polling until attempts run out.
    val waiterAcceptors: List<Acceptor<GetDeploymentRequest, GetDeploymentResponse>> = listOf(
        OutputAcceptor(RetryDirective.TerminateAndSucceed) { isDeploymentComplete(it) },
        OutputAcceptor(RetryDirective.TerminateAndFail) { isDeploymentRolledBack(it) },
        OutputAcceptor(RetryDirective.TerminateAndFail) { isDeploymentReverted(it) }
    )
    val waiterRetryPolicy = AcceptorRetryPolicy(request, waiterAcceptors)
    return strategyToUse.retry(waiterRetryPolicy) { getDeployment(request) }
}

/**
 * Waits until the deployment reaches a terminal state by polling [getDeployment] with a request
 * built by [block], using the default retry strategy.
 * @param block The operation request DSL builder.
 * @return The [Outcome] of polling, holding the last [GetDeploymentResponse].
 */
public suspend fun AppConfigClient.waitUntilDeploymentComplete(block: GetDeploymentRequest.Builder.() -> Unit): Outcome<GetDeploymentResponse> {
    // This form always uses the default strategy, since it passes no retryStrategy.
    return waitUntilDeploymentComplete(GetDeploymentRequest.Builder().apply(block).build())
}
private fun configureDeploymentBackoff(builder: ExponentialBackoffWithJitter.Config.Builder) {
    // Base delays before jitter grow by 1.5 from 30s: 30, 45, 67.5, 101.25 seconds. Later delays
    // are capped at 120s.
    builder.initialDelay = (30 * 1000).milliseconds
    builder.scaleFactor = 1.5
    builder.jitter = 1.0
    builder.maxBackoff = (2 * 60 * 1000).milliseconds
}
private fun configureDeploymentStrategy(builder: StandardRetryStrategy.Config.Builder) {
    // Twenty attempts give at most 19 waits. Before jitter, that is 30+45+67.5+101.25+15×120 =
    // 2043.75s, about 34 minutes.
    builder.maxAttempts = 20
    // An infinite bucket keeps polling from being limited by a retry-token budget.
    builder.tokenBucket = InfiniteTokenBucket
    builder.delayProvider {
        configureDeploymentBackoff(this)
    }
}
private fun isDeploymentComplete(response: GetDeploymentResponse): Boolean {
    // This compares the raw string, so the casing must match the service exactly. Deployment
    // and environment states are both upper case. A null state yields false.
    return response.state?.value == "COMPLETE"
}
private fun isDeploymentRolledBack(response: GetDeploymentResponse): Boolean {
    return response.state?.value == "ROLLED_BACK"
}
private fun isDeploymentReverted(response: GetDeploymentResponse): Boolean {
    return response.state?.value == "REVERTED"
}

/**
 * Waits until the environment reaches a terminal state by polling [getEnvironment] with the given [request].
 * The waiter succeeds when the state is `READY_FOR_DEPLOYMENT` and fails when it is `ROLLED_BACK` or `REVERTED`.
 * @param request The operation request.
 * @param retryStrategy A retry strategy to use while polling. If not provided, a default strategy
 * of up to 20 attempts with exponential backoff is used.
 * @return The [Outcome] of polling, holding the last [GetEnvironmentResponse].
 */
public suspend fun AppConfigClient.waitUntilEnvironmentReadyForDeployment(request: GetEnvironmentRequest, retryStrategy: RetryStrategy? = null): Outcome<GetEnvironmentResponse> {
    // A caller-supplied strategy replaces the whole default, including the attempt limit and
    // backoff schedule below.
    val strategyToUse = retryStrategy ?: StandardRetryStrategy {
        configureEnvironmentStrategy(this)
    }
    val waiterAcceptors: List<Acceptor<GetEnvironmentRequest, GetEnvironmentResponse>> = listOf(
        OutputAcceptor(RetryDirective.TerminateAndSucceed) { isEnvironmentReady(it) },
        OutputAcceptor(RetryDirective.TerminateAndFail) { isEnvironmentRolledBack(it) },
        OutputAcceptor(RetryDirective.TerminateAndFail) { isEnvironmentReverted(it) }
    )
    val waiterRetryPolicy = AcceptorRetryPolicy(request, waiterAcceptors)
    return strategyToUse.retry(waiterRetryPolicy) { getEnvironment(request) }
}

/**
 * Waits until the environment reaches a terminal state by polling [getEnvironment] with a request
 * built by [block], using the default retry strategy.
 * @param block The operation request DSL builder.
 * @return The [Outcome] of polling, holding the last [GetEnvironmentResponse].
 */
public suspend fun AppConfigClient.waitUntilEnvironmentReadyForDeployment(block: GetEnvironmentRequest.Builder.() -> Unit): Outcome<GetEnvironmentResponse> {
    // This form always uses the default strategy.
    return waitUntilEnvironmentReadyForDeployment(GetEnvironmentRequest.Builder().apply(block).build())
}
private fun configureEnvironmentBackoff(builder: ExponentialBackoffWithJitter.Config.Builder) {
    // This is the same schedule as the deployment waiter: 30s growing by 1.5, capped at 120s.
    builder.initialDelay = (30 * 1000).milliseconds
    builder.scaleFactor = 1.5
    builder.jitter = 1.0
    builder.maxBackoff = (2 * 60 * 1000).milliseconds
}
private fun configureEnvironmentStrategy(builder: StandardRetryStrategy.Config.Builder) {
    builder.maxAttempts = 20
    builder.tokenBucket = InfiniteTokenBucket
    builder.delayProvider {
        configureEnvironmentBackoff(this)
    }
}
private fun isEnvironmentReady(response: GetEnvironmentResponse): Boolean {
    // The service's upper-case spelling must be matched exactly. A null state keeps polling.
    return response.state?.value == "READY_FOR_DEPLOYMENT"
}
private fun isEnvironmentRolledBack(response: GetEnvironmentResponse): Boolean {
    return response.state?.value == "ROLLED_BACK"
}
private fun isEnvironmentReverted(response: GetEnvironmentResponse): Boolean {
    return response.state?.value == "REVERTED"
}
