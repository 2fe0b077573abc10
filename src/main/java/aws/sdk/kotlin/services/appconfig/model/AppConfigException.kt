package aws.sdk.kotlin.services.appconfig.model

/** Base of every error the AppConfig service answers with. */
public open class AppConfigException : aws.smithy.kotlin.runtime.ServiceException {
    public constructor() : super()
    public constructor(message: String?) : super(message)
    public constructor(message: String?, cause: Throwable?) : super(message, cause)
}
