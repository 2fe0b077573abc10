// Stand-in for the runtime the code imports (aws.smithy.kotlin.runtime): only the members its callers use.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.ElementIterator
import aws.smithy.kotlin.runtime.serde.EntryIterator
import aws.smithy.kotlin.runtime.serde.FieldIterator
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.time.TimestampFormat
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.core.JsonToken
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

/**
 * Reads JSON as one token stream: every struct, list and map iterator it hands out reads from the
 * same jackson parser, so nested document functions continue where their caller stands.
 */
public class JsonDeserializer(payload: ByteArray) : Deserializer, FieldIterator, ElementIterator, EntryIterator {
    private val parser = JsonFactory().createParser(payload)
    private var peeked: JsonToken? = null

    // The descriptors of the objects being read, innermost last, to match keys to field indexes.
    private val structs = ArrayDeque<SdkObjectDescriptor>()

    private fun peek(): JsonToken? {
        if (peeked == null) peeked = wrap { parser.nextToken() }
        return peeked
    }

    // After next() the parser's current token is the one returned, so its text and skipChildren apply to it.
    private fun next(): JsonToken? {
        val token = peek()
        peeked = null
        return token
    }

    private fun expect(expected: JsonToken): JsonToken {
        val token = next()
        if (token != expected) throw DeserializationException("expected $expected but found $token")
        return token
    }

    private inline fun <T> wrap(block: () -> T): T = try {
        block()
    } catch (ex: JsonParseException) {
        throw DeserializationException("invalid JSON: ${ex.originalMessage}", ex)
    }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator {
        expect(JsonToken.START_OBJECT)
        structs.addLast(descriptor)
        return this
    }

    override fun deserializeList(descriptor: SdkFieldDescriptor): ElementIterator {
        expect(JsonToken.START_ARRAY)
        return this
    }

    override fun deserializeMap(descriptor: SdkFieldDescriptor): EntryIterator {
        expect(JsonToken.START_OBJECT)
        return this
    }

    override fun findNextFieldIndex(): Int? {
        while (true) {
            when (val token = next()) {
                JsonToken.END_OBJECT -> {
                    structs.removeLast()
                    return null
                }
                JsonToken.FIELD_NAME -> {
                    val name = parser.currentName()
                    // A member sent as null counts as absent.
                    if (peek() == JsonToken.VALUE_NULL) {
                        next()
                        continue
                    }
                    return structs.last().fields.firstOrNull { it.serialName == name }?.index ?: UNKNOWN_FIELD
                }
                else -> throw DeserializationException("expected a field name or the object's end but found $token")
            }
        }
    }

    override fun skipValue() {
        val token = next() ?: throw DeserializationException("unexpected end of input")
        if (token == JsonToken.START_OBJECT || token == JsonToken.START_ARRAY) wrap { parser.skipChildren() }
    }

    override fun hasNextElement(): Boolean {
        if (peek() == JsonToken.END_ARRAY) {
            next()
            return false
        }
        return true
    }

    override fun hasNextEntry(): Boolean {
        if (peek() == JsonToken.END_OBJECT) {
            next()
            return false
        }
        return true
    }

    override fun key(): String {
        expect(JsonToken.FIELD_NAME)
        return parser.currentName()
    }

    override fun nextHasValue(): Boolean = peek() != JsonToken.VALUE_NULL

    override fun deserializeString(): String = when (val token = next()) {
        JsonToken.VALUE_STRING, JsonToken.VALUE_NUMBER_INT, JsonToken.VALUE_NUMBER_FLOAT -> parser.text
        else -> throw DeserializationException("expected a string but found $token")
    }

    override fun deserializeInt(): Int = when (val token = next()) {
        JsonToken.VALUE_NUMBER_INT -> parser.intValue
        else -> throw DeserializationException("expected an integer but found $token")
    }

    override fun deserializeFloat(): Float = when (val token = next()) {
        JsonToken.VALUE_NUMBER_INT, JsonToken.VALUE_NUMBER_FLOAT -> parser.floatValue
        else -> throw DeserializationException("expected a number but found $token")
    }

    override fun deserializeBoolean(): Boolean = when (val token = next()) {
        JsonToken.VALUE_TRUE -> true
        JsonToken.VALUE_FALSE -> false
        else -> throw DeserializationException("expected a boolean but found $token")
    }

    /**
     * The format argument is ignored in this stub, and the text is always parsed as an ISO 8601
     * date-time that carries an offset. The runtime's deserializer, by contrast, reads the
     * timestamp according to the format it is given.
     */
    override fun deserializeInstant(format: TimestampFormat): Instant {
        val text = deserializeString()
        return try {
            OffsetDateTime.parse(text).toInstant()
        } catch (ex: DateTimeParseException) {
            throw DeserializationException("not an ISO 8601 timestamp: $text", ex)
        }
    }

    override fun deserializeNull(): Nothing? {
        expect(JsonToken.VALUE_NULL)
        return null
    }

    private companion object {
        const val UNKNOWN_FIELD = -1
    }
}
