// Stand-in for the message-template library's view builder (com.sendbird.message.template): turns
// parsed template params into plain Android views for a theme. Images are solid placeholders (nothing
// is downloaded). Both callbacks run for every view built.
package com.sendbird.message.template

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sendbird.message.template.consts.TemplateTheme

object ViewGenerator {
    fun inflateViews(
        context: Context,
        theme: TemplateTheme,
        params: Params,
        onViewCreated: (View, ViewParams) -> Unit,
        onActionRegister: (View, ViewParams) -> Unit,
    ): View = Builder(context, theme, onViewCreated, onActionRegister).template(params).apply {
        setBackgroundColor(if (theme == TemplateTheme.Dark) 0xFF161616.toInt() else Color.WHITE)
    }

    private class Builder(
        val context: Context,
        val theme: TemplateTheme,
        val onViewCreated: (View, ViewParams) -> Unit,
        val onActionRegister: (View, ViewParams) -> Unit,
    ) {
        val density = context.resources.displayMetrics.density
        val textColor = if (theme == TemplateTheme.Dark) 0xE0FFFFFF.toInt() else 0xE0000000.toInt()

        fun px(dp: Int) = (dp * density).toInt()

        fun template(params: Params): LinearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            params.items.forEach { addView(view(it, inColumn = true)) }
        }

        fun view(p: ViewParams, inColumn: Boolean): View {
            val view = when (p) {
                is BoxViewParams -> LinearLayout(context).apply {
                    orientation = if (p.vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
                    gravity = p.gravity
                    p.items.forEach { addView(view(it, p.vertical)) }
                }
                is TextViewParams -> TextView(context).apply {
                    text = p.text
                    maxLines = p.maxTextLines
                    ellipsize = TextUtils.TruncateAt.END
                    style(p.textStyle)
                }
                is ImageViewParams -> ImageView(context).apply {
                    setImageDrawable(ColorDrawable(Color.LTGRAY))
                    scaleType = ImageView.ScaleType.FIT_XY
                    contentDescription = p.imageUrl
                }
                is TextButtonViewParams -> TextView(context).apply {
                    text = p.text
                    gravity = Gravity.CENTER
                    minHeight = px(40)
                    style(p.textStyle)
                }
                is CarouselViewParams -> HorizontalScrollView(context).apply {
                    addView(LinearLayout(context).apply {
                        p.items.forEachIndexed { index, item ->
                            addView(template(item), LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                                if (index > 0) marginStart = px(p.spacing)
                            })
                        }
                    })
                }
            }
            val style = p.viewStyle
            if (style.backgroundColor != null || style.radius > 0) {
                view.background = GradientDrawable().apply {
                    setColor(style.backgroundColor ?: Color.TRANSPARENT)
                    cornerRadius = px(style.radius).toFloat()
                }
            }
            view.setPadding(px(style.padding.left), px(style.padding.top), px(style.padding.right), px(style.padding.bottom))
            view.layoutParams = LinearLayout.LayoutParams(width(p.width, inColumn), height(p.height, inColumn)).apply {
                if (p.width.type != "fixed" && p.width.value == TemplateParser.FILL && !inColumn) weight = 1f
                setMargins(px(style.margin.left), px(style.margin.top), px(style.margin.right), px(style.margin.bottom))
            }
            onViewCreated(view, p)
            onActionRegister(view, p)
            return view
        }

        // Fill takes the column's width, or the row's width left over (weight 1).
        fun width(size: SizeSpec, inColumn: Boolean) = when {
            size.type == "fixed" -> px(size.value)
            size.value == TemplateParser.FILL -> if (inColumn) MATCH_PARENT else 0
            else -> WRAP_CONTENT
        }

        fun height(size: SizeSpec, inColumn: Boolean) = when {
            size.type == "fixed" -> px(size.value)
            size.value == TemplateParser.FILL && !inColumn -> MATCH_PARENT
            else -> WRAP_CONTENT
        }

        fun TextView.style(textStyle: TextStyle) {
            textSize = textStyle.size.toFloat()
            setTextColor(textStyle.color ?: textColor)
            if (textStyle.bold) setTypeface(null, Typeface.BOLD)
        }
    }
}
