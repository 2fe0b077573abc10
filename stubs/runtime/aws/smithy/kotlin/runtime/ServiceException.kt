// Stand-in for the runtime the code imports (aws.smithy.kotlin.runtime): only the members its callers use.
package aws.smithy.kotlin.runtime

import aws.smithy.kotlin.runtime.http.response.HttpResponse

/** What the protocol layer learned about a failed call: filled by setAseErrorMetadata. */
public class ServiceErrorMetadata {
    public var errorCode: String? = null
    public var errorMessage: String? = null
    public var protocolResponse: HttpResponse? = null
}

/** Base of every exception a service answers with. */
public open class ServiceException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    public constructor() : this(null, null)
    public constructor(message: String?) : this(message, null)

    public val sdkErrorMetadata: ServiceErrorMetadata = ServiceErrorMetadata()
}
