// Stand-in for the message-template library's constants (com.sendbird.message.template.consts):
// the preview themes and the action types a template's views can carry.
package com.sendbird.message.template.consts

enum class TemplateTheme { Light, Dark }

enum class ActionType { Web, Internal }
