package com.sendbird.message.template.playground

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Checks and re-indents the playground's JSON text.
 */
object JsonHelper {
    data class ValidationResult(val isValid: Boolean, val message: String)

    private val number = Regex("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][+-]?[0-9]+)?")

    fun isValidJson(text: String): ValidationResult = try {
        parse(text)
        ValidationResult(true, "Valid JSON")
    } catch (e: IllegalArgumentException) {
        ValidationResult(false, e.message?.lineSequence()?.first() ?: "Invalid JSON")
    }

    /**
     * Keeps the keys in their order and every value; throws IllegalArgumentException for invalid JSON.
     */
    @OptIn(ExperimentalSerializationApi::class)
    fun formatJson(text: String, indent: Int): String =
        Json { prettyPrint = true; prettyPrintIndent = " ".repeat(indent) }
            .encodeToString(JsonElement.serializer(), parse(text))

    private fun parse(text: String): JsonElement = Json.parseToJsonElement(text).also(::checkLiterals)

    // The parser reads an unquoted word as a literal: only numbers, true, false and null are JSON.
    private fun checkLiterals(element: JsonElement) {
        when (element) {
            is JsonObject -> element.values.forEach(::checkLiterals)
            is JsonArray -> element.forEach(::checkLiterals)
            is JsonPrimitive -> require(
                element.isString || element is JsonNull || element.content in setOf("true", "false") ||
                    number.matches(element.content)
            ) { "Unexpected value: ${element.content}" }
        }
    }
}
