package com.sendbird.message.template.playground

/**
 * Sample templates for the playground's Examples dialog, by name.
 */
object TemplateExamples {
    /**
     * linkedMapOf keeps insertion order, so the names are listed as written, and each call builds
     * a fresh map. Each entry is a version-1 document whose body holds items. A box nests items in
     * a row or column, and a textButton carries an action with a type and data. The raw strings
     * skip trimIndent, so they keep their leading newline and source indentation, which JSON
     * accepts as whitespace.
     */
    fun getExamples(): Map<String, String> = linkedMapOf(
        "Simple text" to """
            {
              "version": 1,
              "body": {
                "items": [
                  {
                    "type": "text",
                    "text": "Welcome to the event!",
                    "textStyle": { "size": 18, "weight": "bold" }
                  }
                ]
              }
            }
        """,
        "Card with button" to """
            {
              "version": 1,
              "body": {
                "items": [
                  {
                    "type": "box",
                    "layout": "column",
                    "viewStyle": { "backgroundColor": "#EEEEEE", "radius": 12, "padding": { "left": 12, "right": 12, "top": 12, "bottom": 12 } },
                    "items": [
                      { "type": "image", "imageUrl": "https://assets.example/keynote.png", "height": { "type": "fixed", "value": 120 } },
                      { "type": "text", "text": "Opening keynote", "textStyle": { "size": 16, "weight": "bold" } },
                      {
                        "type": "textButton",
                        "text": "See details",
                        "viewStyle": { "backgroundColor": "#FFFFFF", "radius": 8 },
                        "action": { "type": "web", "data": "https://eventhost.example/keynote" }
                      }
                    ]
                  }
                ]
              }
            }
        """,
        "Row of buttons" to """
            {
              "version": 1,
              "body": {
                "items": [
                  {
                    "type": "box",
                    "layout": "row",
                    "items": [
                      { "type": "textButton", "text": "Yes", "action": { "type": "internal", "data": "answer.yes" } },
                      { "type": "textButton", "text": "No", "action": { "type": "internal", "data": "answer.no" } }
                    ]
                  }
                ]
              }
            }
        """,
    )
}
