// Stand-in for the message-template library's parser (com.sendbird.message.template): reads a
// template's JSON ({"version", "body": {"items": [...]}}) into view params for ViewGenerator.
// Views: box (row/column), text, image, textButton, cascadeView (a row of whole templates).
package com.sendbird.message.template

import android.graphics.Color
import android.view.Gravity
import com.sendbird.android.exception.SendbirdException
import com.sendbird.message.template.consts.ActionType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** A width or height: type "fixed" with a value in dp, or "flex" with value 0 (fill) or 1 (wrap). */
class SizeSpec(val type: String, val value: Int)

class Spacing(val left: Int, val top: Int, val right: Int, val bottom: Int)

class ViewStyle(val backgroundColor: Int?, val radius: Int, val padding: Spacing, val margin: Spacing)

class TextStyle(val size: Int, val bold: Boolean, val color: Int?)

class Action(val type: ActionType, val data: String)

class Common(val width: SizeSpec, val height: SizeSpec, val viewStyle: ViewStyle, val action: Action?)

sealed class ViewParams(common: Common) {
    val width = common.width
    val height = common.height
    val viewStyle = common.viewStyle
    val action = common.action
}

class BoxViewParams(common: Common, val vertical: Boolean, val gravity: Int, val items: List<ViewParams>) : ViewParams(common)

class TextViewParams(common: Common, val text: String, val maxTextLines: Int, val textStyle: TextStyle) : ViewParams(common)

class ImageViewParams(common: Common, val imageUrl: String) : ViewParams(common)

class TextButtonViewParams(common: Common, val text: String, val textStyle: TextStyle) : ViewParams(common)

class CarouselViewParams(common: Common, val items: List<Params>, val spacing: Int) : ViewParams(common)

/** A parsed template: the views of its body, top to bottom. */
class Params(val items: List<ViewParams>)

object TemplateParser {
    const val FILL = 0
    const val WRAP = 1

    /** Throws SendbirdException when the text is no template (bad JSON, unknown type, bad value). */
    fun parse(json: String): Params = try {
        template(Json.parseToJsonElement(json))
    } catch (e: IllegalArgumentException) {
        throw SendbirdException(e.message?.lineSequence()?.first() ?: "Invalid template")
    }

    private fun template(element: JsonElement): Params {
        val items = element.jsonObject.obj("body")?.array("items") ?: throw SendbirdException("A template needs body.items")
        return Params(items.map { view(it.jsonObject) })
    }

    private fun view(o: JsonObject): ViewParams {
        val style = o.obj("viewStyle")
        val common = Common(
            width = size(o.obj("width"), FILL),
            height = size(o.obj("height"), WRAP),
            viewStyle = ViewStyle(
                backgroundColor = color(style?.str("backgroundColor")),
                radius = style?.int("radius", 0) ?: 0,
                padding = spacing(style?.obj("padding")),
                margin = spacing(style?.obj("margin")),
            ),
            action = o.obj("action")?.let { Action(actionType(it.str("type")), it.str("data").orEmpty()) },
        )
        return when (val type = o.str("type")) {
            "box" -> BoxViewParams(common, o.str("layout") != "row", gravity(o.obj("align")), views(o))
            "text" -> TextViewParams(common, o.str("text").orEmpty(), o.int("maxTextLines", Int.MAX_VALUE), textStyle(o.obj("textStyle")))
            "image" -> ImageViewParams(common, o.str("imageUrl").orEmpty())
            "textButton" -> TextButtonViewParams(common, o.str("text").orEmpty(), textStyle(o.obj("textStyle")))
            "cascadeView" -> CarouselViewParams(
                common,
                (o.array("items") ?: JsonArray(listOf())).map(::template),
                o.obj("cascadeStyle")?.int("spacing", 0) ?: 0
            )
            else -> throw SendbirdException("Unknown view type: $type")
        }
    }

    private fun views(o: JsonObject) = (o.array("items") ?: JsonArray(listOf())).map { view(it.jsonObject) }

    private fun size(o: JsonObject?, default: Int) =
        SizeSpec(o?.str("type") ?: "flex", o?.int("value", default) ?: default)

    private fun spacing(o: JsonObject?) =
        Spacing(o?.int("left", 0) ?: 0, o?.int("top", 0) ?: 0, o?.int("right", 0) ?: 0, o?.int("bottom", 0) ?: 0)

    private fun textStyle(o: JsonObject?) =
        TextStyle(o?.int("size", 14) ?: 14, o?.str("weight") == "bold", color(o?.str("color")))

    private fun color(value: String?): Int? = value?.let { Color.parseColor(it) }

    private fun actionType(value: String?) = when (value) {
        "web" -> ActionType.Web
        "internal" -> ActionType.Internal
        else -> throw SendbirdException("Unknown action type: $value")
    }

    private fun gravity(o: JsonObject?): Int {
        val horizontal = when (o?.str("horizontal")) {
            "center" -> Gravity.CENTER_HORIZONTAL
            "right" -> Gravity.END
            else -> Gravity.START
        }
        val vertical = when (o?.str("vertical")) {
            "center" -> Gravity.CENTER_VERTICAL
            "bottom" -> Gravity.BOTTOM
            else -> Gravity.TOP
        }
        return horizontal or vertical
    }

    private fun JsonObject.obj(key: String) = get(key)?.jsonObject

    private fun JsonObject.array(key: String) = get(key)?.jsonArray

    private fun JsonObject.str(key: String) = get(key)?.jsonPrimitive?.content

    // Numbers may come quoted ("17") or with a fraction; both count.
    private fun JsonObject.int(key: String, default: Int) = str(key)?.toFloat()?.toInt() ?: default
}
