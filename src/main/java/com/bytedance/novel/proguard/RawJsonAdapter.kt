/*
 * Gson type adapter that keeps a JSON value as its raw JSON text in a String. Reading walks the
 * next value token by token into a fresh writer and returns the text produced. Writing emits the
 * string back as literal JSON instead of a quoted string.
 */
package com.bytedance.novel.proguard

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.io.StringWriter

internal class RawJsonAdapter : TypeAdapter<String?>() {
    @Throws(IOException::class)
    override fun write(jsonWriter: JsonWriter, s: String?) {
        writeString(jsonWriter, s)
    }

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): String? {
        return readString(jsonReader)
    }

    @Throws(IOException::class)
    fun writeString(
        jsonWriter: JsonWriter?,
        value: String?
    ) {
        // An empty string is not valid JSON, so it is written as an empty object; a null is passed
        // to jsonValue, which Gson writes as a JSON null.
        if (value != null && value.isEmpty()) {
            jsonWriter?.jsonValue("{}")
        } else {
            jsonWriter?.jsonValue(value)
        }
    }

    @Throws(IOException::class)
    fun readString(jsonReader: JsonReader?): String? {
        if (jsonReader == null) {
            return null
        }
        val writer = StringWriter()
        val jsonWriter = JsonWriter(writer)
        // Copies exactly one value, recursing into arrays and objects, so the reader ends just
        // past that value.
        copyValue(jsonReader, jsonWriter)
        writer.close()
        var result = writer.toString()
        if (result.isEmpty()) {
            result = ""
        }
        return result
    }

    @Throws(IOException::class)
    private fun copyValue(
        jsonReader: JsonReader,
        jsonWriter: JsonWriter
    ) {
        // For example, {"a":[1,true]} arrives as BEGIN_OBJECT, NAME a, BEGIN_ARRAY, NUMBER,
        // BOOLEAN, and is rebuilt as the same text.
        val jsonToken = jsonReader.peek()
        if (jsonToken === JsonToken.STRING) {
            // The writer quotes and escapes the string again.
            jsonWriter.value(jsonReader.nextString())
        } else if (jsonToken === JsonToken.NUMBER) {
            // Numbers are read as text and written raw, so their digits are kept exactly, with no
            // conversion through a double.
            jsonWriter.jsonValue(jsonReader.nextString())
        } else if (jsonToken === JsonToken.BOOLEAN) {
            jsonWriter.value(jsonReader.nextBoolean())
        } else if (jsonToken === JsonToken.NULL) {
            jsonReader.nextNull()
            jsonWriter.nullValue()
        } else if (jsonToken === JsonToken.BEGIN_ARRAY) {
            jsonReader.beginArray()
            jsonWriter.beginArray()
            while (jsonReader.hasNext()) {
                copyValue(jsonReader, jsonWriter)
            }
            jsonReader.endArray()
            jsonWriter.endArray()
        } else if (jsonToken === JsonToken.BEGIN_OBJECT) {
            jsonReader.beginObject()
            jsonWriter.beginObject()
            while (jsonReader.hasNext()) {
                copyValue(jsonReader, jsonWriter)
            }
            jsonReader.endObject()
            jsonWriter.endObject()
        } else if (jsonToken === JsonToken.NAME) {
            val name = jsonReader.nextName()
            jsonWriter.name(name)
        } else if (jsonToken === JsonToken.END_DOCUMENT || jsonToken === JsonToken.END_OBJECT || jsonToken === JsonToken.END_ARRAY) {
            throw IllegalArgumentException()
        } else {
            throw IllegalArgumentException()
        }
    }
}
