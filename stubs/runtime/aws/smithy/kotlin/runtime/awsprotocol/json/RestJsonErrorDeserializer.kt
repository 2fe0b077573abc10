// Stand-in for the runtime the code imports (aws.smithy.kotlin.runtime): only the members its callers use.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.serde.DeserializationException
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken

/** Reads a restJson1 error: the code from the X-Amzn-ErrorType header or the body, the message from the body. */
public object RestJsonErrorDeserializer {
    public fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        var bodyCode: String? = null
        var message: String? = null
        if (payload != null && payload.isNotEmpty()) {
            try {
                JsonFactory().createParser(payload).use { parser ->
                    if (parser.nextToken() != JsonToken.START_OBJECT) throw DeserializationException("error body is not a JSON object")
                    while (parser.nextToken() == JsonToken.FIELD_NAME) {
                        val name = parser.currentName()
                        val token = parser.nextToken()
                        if (token == JsonToken.VALUE_STRING) {
                            when (name) {
                                "code", "__type" -> bodyCode = bodyCode ?: parser.text
                                "message", "Message" -> message = message ?: parser.text
                            }
                        } else {
                            parser.skipChildren()
                        }
                    }
                }
            } catch (ex: com.fasterxml.jackson.core.JacksonException) {
                throw DeserializationException("error body is not valid JSON", ex)
            }
        }
        val code = headers["X-Amzn-ErrorType"] ?: bodyCode
        return ErrorDetails(code?.let(::sanitize), message)
    }

    // "aws.protocoltests#FooError:http://..." names FooError: cut the namespace and the URL part.
    private fun sanitize(code: String): String = code.substringBefore(':').substringAfter('#')
}
