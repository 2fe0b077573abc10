/*
 * Checks the AppConfig client's generated JSON handling by calling its serializers, body
 * deserializers and error mappers directly, with no network involved. Each test builds a request
 * model or a canned response and runs one generated function with the shared empty execution
 * context. It then asserts on the filled builder, the encoded path and body, or the exception
 * thrown. Error responses come from errorCall, which pairs a fake HttpCall with the same body
 * bytes, because the throw functions take the payload separately from the call.
 */
package aws.sdk.kotlin.services.appconfig.serde

import aws.sdk.kotlin.services.appconfig.model.AppConfigException
import aws.sdk.kotlin.services.appconfig.model.BytesMeasure
import aws.sdk.kotlin.services.appconfig.model.CreateApplicationRequest
import aws.sdk.kotlin.services.appconfig.model.CreateConfigurationProfileRequest
import aws.sdk.kotlin.services.appconfig.model.CreateEnvironmentResponse
import aws.sdk.kotlin.services.appconfig.model.DeleteEnvironmentRequest
import aws.sdk.kotlin.services.appconfig.model.EnvironmentState
import aws.sdk.kotlin.services.appconfig.model.ListConfigurationProfilesRequest
import aws.sdk.kotlin.services.appconfig.model.PayloadTooLargeException
import aws.sdk.kotlin.services.appconfig.model.ResourceNotFoundException
import aws.sdk.kotlin.services.appconfig.model.UpdateExtensionResponse
import aws.sdk.kotlin.services.appconfig.model.Validator
import aws.sdk.kotlin.services.appconfig.model.ValidatorType
import aws.sdk.kotlin.services.appconfig.transform.CreateConfigurationProfileOperationSerializer
import aws.sdk.kotlin.services.appconfig.transform.deserializeUpdateExtensionOperationBody
import aws.sdk.kotlin.services.appconfig.transform.serializeCreateApplicationOperationBody
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class SerdeRulesTest {
    private val ctx = ExecutionContext()

    /**
     * The header is set only when errorType is given, so a test can leave it out and make the
     * error mapper fall back to the code in the body. The request side is an empty builder because
     * no test inspects it.
     */
    private fun errorCall(status: Int, body: String, errorType: String? = null): Pair<HttpCall, ByteArray> {
        val headers = Headers().apply { errorType?.let { set("X-Amzn-ErrorType", it) } }
        val bytes = body.encodeToByteArray()
        return HttpCall(HttpRequestBuilder(), HttpResponse(HttpStatusCode(status), headers, HttpBody.fromBytes(bytes))) to bytes
    }

    @Test
    fun bodyDeserializerFillsBuilderAndSkipsUnknownKeys() {
        // Unknown members of several shapes sit between known ones. Name follows the nested Extra
        // object, and State and ApplicationId follow the Tail array, so those asserts pass only if
        // each unknown value, nested arrays and nulls included, is skipped as a whole.
        val json = """
            {"Id":"e1","Extra":{"deep":[1,{"x":null}],"s":"v"},"Name":"prod",
             "Monitors":[{"AlarmArn":"arn:a","Unknown":[[]]},{"AlarmArn":"arn:b","AlarmRoleArn":"arn:r"}],
             "Tail":[{"y":2},[3]],"State":"ROLLED_BACK","ApplicationId":"app"}
        """.trimIndent()
        val builder = CreateEnvironmentResponse.Builder()
        deserializeCreateEnvironmentOperationBody(builder, json.encodeToByteArray())

        assertEquals("e1", builder.id)
        assertEquals("prod", builder.name)
        assertEquals("app", builder.applicationId)
        // The wire value ROLLED_BACK must map to the very RolledBack instance, which assertSame
        // checks by identity.
        assertSame(EnvironmentState.RolledBack, builder.state)
        assertNull(builder.description)
        val monitors = builder.monitors!!
        assertEquals(listOf("arn:a", "arn:b"), monitors.map { it.alarmArn })
        // The first monitor has no AlarmRoleArn, so its value is null, and skipping its Unknown
        // member must not disturb the second element.
        assertEquals(listOf(null, "arn:r"), monitors.map { it.alarmRoleArn })
    }

    @Test
    fun nullListElementsAndMapValuesFailOrDropAsDeclared() {
        // CreateEnvironment rejects a null Monitors entry...
        val ex = assertThrows<DeserializationException> {
            deserializeCreateEnvironmentOperationBody(CreateEnvironmentResponse.Builder(), """{"Monitors":[null]}""".encodeToByteArray())
        }
        assertTrue(ex.message!!.contains("Monitors"), ex.message)

        // ...while UpdateExtension drops null list elements and null map values.
        val json = """
            {"Actions":{"PRE_CREATE_HOSTED_CONFIGURATION_VERSION":[{"Name":"a"},null,{"Name":"b"}],"ON_DEPLOYMENT_START":null},
             "Parameters":{"p1":{"Required":true},"p2":null},"VersionNumber":3}
        """.trimIndent()
        val builder = UpdateExtensionResponse.Builder()
        deserializeUpdateExtensionOperationBody(builder, json.encodeToByteArray())

        // The ON_DEPLOYMENT_START key, whose value is null, is dropped from the map rather than
        // kept as null or as an empty list. The same holds for p2 below.
        assertEquals(setOf("PRE_CREATE_HOSTED_CONFIGURATION_VERSION"), builder.actions!!.keys)
        // The null between a and b is removed and the remaining order is kept.
        assertEquals(listOf("a", "b"), builder.actions!!.getValue("PRE_CREATE_HOSTED_CONFIGURATION_VERSION").map { it.name })
        assertEquals(setOf("p1"), builder.parameters!!.keys)
        assertTrue(builder.parameters!!.getValue("p1").required)
        assertEquals(3, builder.versionNumber)
    }

    @Test
    fun requestBodiesOmitNullMembersAndKeepEmptyCollections() {
        // The exact string shows that null members such as Description are left out, while the
        // empty Tags map is still written as {}. It also fixes Name before Tags.
        val app = CreateApplicationRequest { name = "app"; tags = emptyMap() }
        assertEquals("""{"Name":"app","Tags":{}}""", serializeCreateApplicationOperationBody(ctx, app).decodeToString())

        val profile = CreateConfigurationProfileRequest {
            applicationId = "app1"
            name = "p"
            locationUri = "hosted"
            validators = listOf(
                Validator { type = ValidatorType.JsonSchema; content = "{}" },
                Validator { type = ValidatorType.Lambda; content = "arn:fn" },
            )
        }
        val request = runBlocking { CreateConfigurationProfileOperationSerializer().serialize(ctx, profile) }
        val mapper = ObjectMapper()
        // ApplicationId is absent from the expected body because it goes into the path. Members
        // left null, such as Description and Type, must not appear at all.
        val expected = """
            {"Name":"p","LocationUri":"hosted","Validators":[
              {"Type":"JSON_SCHEMA","Content":"{}"},{"Type":"LAMBDA","Content":"arn:fn"}]}
        """.trimIndent()
        // Tree equality ignores key order but sees any extra key, including a written null.
        assertEquals(mapper.readTree(expected), mapper.readTree(request.body.readAll()))
        assertEquals("/applications/app1/configurationprofiles", request.url.encodedPathAndQuery)
        assertEquals("application/json", request.headers["Content-Type"])
    }

    @Test
    fun pathLabelsAreRequiredAndEncodedAsOneSegment() {
        // This request has no environmentId, so building its path must fail with
        // IllegalArgumentException.
        assertThrows<IllegalArgumentException> {
            DeleteEnvironmentOperationSerializer().serialize(ctx, DeleteEnvironmentRequest { applicationId = "app" })
        }
        // Setting maxResults does not help, because the missing applicationId label alone makes
        // serialization fail.
        assertThrows<IllegalArgumentException> {
            ListConfigurationProfilesOperationSerializer().serialize(ctx, ListConfigurationProfilesRequest { maxResults = 1 })
        }

        val delete = DeleteEnvironmentOperationSerializer().serialize(ctx, DeleteEnvironmentRequest {
            applicationId = "a/b c"
            environmentId = "env"
        })
        // The slash and the space are percent-encoded as %2F and %20, so a/b c stays one path
        // segment.
        assertEquals("/applications/a%2Fb%20c/environments/env", delete.url.encodedPathAndQuery)

        val list = ListConfigurationProfilesOperationSerializer().serialize(ctx, ListConfigurationProfilesRequest {
            applicationId = "x y"
            maxResults = 5
            nextToken = "t/1 2=="
        })
        // Query values are encoded too, so t/1 2== becomes t%2F1%202%3D%3D, and the keys appear as
        // max_results, then next_token.
        assertEquals(
            "/applications/x%20y/configurationprofiles?max_results=5&next_token=t%2F1%202%3D%3D",
            list.url.encodedPathAndQuery,
        )
    }

    @Test
    fun restJson1ErrorsBecomeTypedOrGenericExceptions() {
        // The X-Amzn-ErrorType header selects the typed exception. Its message comes from the
        // body's Message, and its error code is the header value.
        val (byHeader, p1) = errorCall(404, """{"Message":"gone"}""", "ResourceNotFoundException")
        val e1 = assertThrows<ResourceNotFoundException> { throwCreateEnvironmentError(ctx, byHeader, p1) }
        assertEquals("gone", e1.message)
        assertEquals("ResourceNotFoundException", e1.sdkErrorMetadata.errorCode)

        // Without the header the code comes from __type, namespace and URL suffix cut off.
        val (byBody, p2) = errorCall(404, """{"__type":"example.namespace#ResourceNotFoundException:http://x","Message":"gone too"}""")
        // No header is set, so this passes only if the body's __type alone selects the typed
        // exception.
        val e2 = assertThrows<ResourceNotFoundException> { throwCreateEnvironmentError(ctx, byBody, p2) }
        assertEquals("gone too", e2.message)

        // An error code the client does not know still yields the service's base exception, and
        // the lower-case message key is read as the message.
        val (unknown, p3) = errorCall(400, """{"message":"odd"}""", "SomethingNewException")
        val e3 = assertThrows<AppConfigException> { throwCreateEnvironmentError(ctx, unknown, p3) }
        // assertThrows also accepts subclasses, so this exact-class check proves that no more
        // specific type was chosen.
        assertSame(AppConfigException::class.java, e3.javaClass)
        assertEquals("odd", e3.message)
        assertEquals("SomethingNewException", e3.sdkErrorMetadata.errorCode)

        val (garbled, p4) = errorCall(500, "<html>oops")
        val e4 = assertThrows<AppConfigException> { throwCreateEnvironmentError(ctx, garbled, p4) }
        assertSame(AppConfigException::class.java, e4.javaClass)
        assertEquals("Failed to parse response as 'restJson1' error", e4.message)
        // The HTML body yields neither a message nor a __type, so the parse failure is kept as the
        // cause and no error code is set.
        assertTrue(e4.cause != null)
        assertNull(e4.sdkErrorMetadata.errorCode)
    }

    @Test
    fun payloadTooLargeFieldsAreReadFromTheErrorBody() {
        // Limit is fractional and Size is an integer literal, and both are read into float fields.
        // Measure maps to an enum, and the unknown Other object is skipped.
        val (call, payload) = errorCall(
            413,
            """{"Message":"too big","Limit":1024.5,"Size":2048,"Measure":"KILOBYTES","Other":{"a":1}}""",
            "PayloadTooLargeException",
        )
        val e = assertThrows<PayloadTooLargeException> { throwCreateHostedConfigurationVersionError(ctx, call, payload) }
        assertEquals("too big", e.message)
        assertEquals(1024.5f, e.limit)
        assertEquals(2048f, e.size)
        assertSame(BytesMeasure.Kilobytes, e.measure)
    }
}
