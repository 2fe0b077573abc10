// Stand-in for the runtime the code imports (aws.smithy.kotlin.runtime): only the members its callers use.
package aws.smithy.kotlin.runtime.http.response

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpStatusCode

public data class HttpResponse(val status: HttpStatusCode, val headers: Headers, val body: HttpBody)
