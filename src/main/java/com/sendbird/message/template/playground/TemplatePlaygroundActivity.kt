/*
 * Builds a screen where JSON message templates are typed, validated and rendered live. onCreate
 * builds the view tree in code, then wires a debounced text watcher, a theme spinner and an
 * examples dialog, and finally loads a default template; that template's setText passes through
 * the same watcher. Each settled edit goes to validateJsonInput for the status line and to
 * updatePreview, which checks the JSON with JsonHelper, parses it with TemplateParser and inflates
 * views with ViewGenerator under currentTheme. Failures at any step go to showError, which also
 * drops the stale preview, while the options menu adds clear, format, validate and copy commands
 * on the editor text.
 */
package com.sendbird.message.template.playground

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.sendbird.android.exception.SendbirdException
import com.sendbird.message.template.TemplateParser
import com.sendbird.message.template.ViewGenerator
import com.sendbird.message.template.consts.ActionType
import com.sendbird.message.template.consts.TemplateTheme

class TemplatePlaygroundActivity : AppCompatActivity() {

    /**
     * All view fields are assigned only in setupLayout, so every setup method and handler that
     * touches them must run after it; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var jsonEditText: EditText
    private lateinit var themeSpinner: Spinner
    private lateinit var examplesButton: Button
    private lateinit var validationTextView: TextView
    private lateinit var previewContainer: FrameLayout
    private lateinit var previewScrollView: ScrollView
    private lateinit var errorTextView: TextView

    /**
     * Theme used by every preview render; only the spinner listener changes it, and updatePreview
     * and the long-click debug dialog read it.
     */
    private var currentTheme = TemplateTheme.Light
    /**
     * Bound to the main looper, so the debounced runnable runs on the UI thread and may touch
     * views directly.
     */
    private val updateHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the single pending preview job so that the next keystroke can cancel it before
     * scheduling a new one.
     */
    private var updateRunnable: Runnable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: setupLayout creates the views the following setup calls attach listeners
        // to, and loadDefaultTemplate comes last so its setText is seen by the already registered
        // TextWatcher and produces the first preview.
        setupLayout()
        setupJsonEditor()
        setupThemeSelector()
        setupExamplesButton()
        loadDefaultTemplate()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Use simple integer IDs for menu items
        menu?.add(0, 1, 0, "Clear")
        menu?.add(0, 2, 0, "Format JSON")
        menu?.add(0, 3, 0, "Validate JSON")
        menu?.add(0, 4, 0, "Copy JSON")
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each known ID consumes the event by returning true; any other ID is passed to the
        // superclass unchanged.
        return when (item.itemId) {
            1 -> { clearEditor(); true }
            2 -> { formatJson(); true }
            3 -> { validateJson(); true }
            4 -> { copyJsonToClipboard(); true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds the whole view tree in code: an outer ScrollView wraps a vertical column holding the
     * theme row, editor, status line, error line and a nested preview ScrollView. Margins,
     * paddings and the editor height of 400 are raw pixel values, since these setters take pixels,
     * so their physical size varies with screen density.
     */
    private fun setupLayout() {
        // Create scrollable layout
        val scrollView = ScrollView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }

        // WRAP_CONTENT height lets the column grow taller than the screen so the outer ScrollView
        // can scroll it.
        val mainLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // Theme selector row
        val themeRow = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(16, 16, 16, 8)
            }
        }

        val themeLabel = TextView(this).apply {
            text = "Theme: "
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // Width 0 with weight 1 makes the spinner take whatever horizontal space the label and the
        // Examples button leave in the row.
        themeSpinner = Spinner(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            ).apply {
                setMargins(8, 0, 16, 0)
            }
        }

        examplesButton = Button(this).apply {
            text = "Examples"
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        themeRow.addView(themeLabel)
        themeRow.addView(themeSpinner)
        themeRow.addView(examplesButton)

        // JSON Editor
        val editorLabel = TextView(this).apply {
            text = "JSON Template Editor"
            textSize = 18f
            setPadding(16, 16, 16, 8)
            setTypeface(null, Typeface.BOLD)
        }

        // Fixed 400-pixel height; multi-line with horizontal scrolling off so long JSON lines
        // wrap, and a monospace font keeps the indentation from formatJson aligned.
        jsonEditText = EditText(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                400
            ).apply {
                setMargins(16, 0, 16, 8)
            }
            hint = "Enter your JSON template here..."
            isSingleLine = false
            setHorizontallyScrolling(false)
            setBackgroundColor(Color.parseColor("#F8F8F8"))
            setPadding(12, 12, 12, 12)
            typeface = Typeface.MONOSPACE
        }

        // Validation status
        validationTextView = TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(16, 0, 16, 8)
            }
            textSize = 12f
            setPadding(12, 8, 12, 8)
            // Starts in the green valid style; validateJsonInput overwrites the text and both
            // colors on every debounced run.
            setBackgroundColor(Color.parseColor("#E8F5E8"))
            setTextColor(Color.parseColor("#2E7D32"))
        }

        // Error display
        errorTextView = TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(16, 0, 16, 8)
            }
            setTextColor(Color.RED)
            // Hidden until showError makes it visible; hideError collapses it again.
            visibility = View.GONE
            setPadding(12, 8, 12, 8)
            setBackgroundColor(Color.parseColor("#FFEBEE"))
        }

        // Preview section
        val previewLabel = TextView(this).apply {
            text = "Preview"
            textSize = 18f
            setPadding(16, 16, 16, 8)
            setTypeface(null, Typeface.BOLD)
        }

        // previewContainer becomes its only child, as a ScrollView accepts just one direct child.
        previewScrollView = ScrollView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                setMargins(0, 0, 0, 0)
            }
            setBackgroundColor(Color.parseColor("#F5F5F5"))
        }

        // updatePreview, clearPreview and showError replace or remove this container's children;
        // after each of them it holds at most one generated view.
        previewContainer = FrameLayout(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding(16, 16, 16, 16)
        }

        // Add views to layouts
        previewScrollView.addView(previewContainer)

        mainLayout.addView(themeRow)
        mainLayout.addView(editorLabel)
        mainLayout.addView(jsonEditText)
        mainLayout.addView(validationTextView)
        mainLayout.addView(errorTextView)
        mainLayout.addView(previewLabel)
        mainLayout.addView(previewScrollView)

        scrollView.addView(mainLayout)
        setContentView(scrollView)
    }

    private fun setupJsonEditor() {
        jsonEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            
            // Fires for every change, including programmatic setText from clearEditor, formatJson,
            // the examples dialog and loadDefaultTemplate, so all of them get the same debounced
            // validation and preview.
            override fun afterTextChanged(s: Editable?) {
                // Cancel previous update
                updateRunnable?.let { updateHandler.removeCallbacks(it) }
                
                // Schedule new update with debounce
                updateRunnable = Runnable {
                    // The Editable is read when the runnable runs, not when it was scheduled, so
                    // it reflects the latest text; a null Editable maps to empty text, which
                    // clears the preview.
                    val jsonText = s?.toString() ?: ""
                    validateJsonInput(jsonText)
                    updatePreview(jsonText)
                }
                // Example: characters typed at 0, 100 and 200 ms schedule runs at 300, 400 and 500
                // ms; the first two are removed, so validation and rendering happen once, at 500
                // ms.
                updateHandler.postDelayed(updateRunnable!!, 300) // 300ms debounce
            }
        })
    }

    /**
     * Updates only the status line and never touches the preview; updatePreview runs its own
     * JsonHelper check separately.
     */
    private fun validateJsonInput(jsonText: String) {
        // Show empty state for empty input
        if (jsonText.trim().isEmpty()) {
            validationTextView.text = "Enter JSON template to validate"
            validationTextView.setBackgroundColor(Color.parseColor("#F5F5F5"))
            validationTextView.setTextColor(Color.parseColor("#757575"))
            return
        }

        // Non-blank input goes to JsonHelper, whose message is shown behind a check or a cross,
        // using the same green and red pairs as the initial status style and the error line.
        val result = JsonHelper.isValidJson(jsonText)
        if (result.isValid) {
            validationTextView.text = "✓ ${result.message}"
            validationTextView.setBackgroundColor(Color.parseColor("#E8F5E8"))
            validationTextView.setTextColor(Color.parseColor("#2E7D32"))
        } else {
            validationTextView.text = "✗ ${result.message}"
            validationTextView.setBackgroundColor(Color.parseColor("#FFEBEE"))
            validationTextView.setTextColor(Color.parseColor("#C62828"))
        }
    }

    private fun setupThemeSelector() {
        // The order of these names must match the position mapping in onItemSelected: index 0 is
        // Light, index 1 is Dark.
        val themes = arrayOf("Light", "Dark")
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, themes)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        themeSpinner.adapter = adapter

        themeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Any position other than 0 or 1 falls back to Light.
                currentTheme = when (position) {
                    0 -> TemplateTheme.Light
                    1 -> TemplateTheme.Dark
                    else -> TemplateTheme.Light
                }
                // Re-renders right away with the current editor text rather than through the 300
                // ms debounce, so a theme switch shows at once.
                updatePreview(jsonEditText.text.toString())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setupExamplesButton() {
        examplesButton.setOnClickListener {
            showExamplesDialog()
        }
    }

    private fun showExamplesDialog() {
        // getExamples is called again in the click handler and the tapped index is mapped back
        // through these keys, so this relies on it returning the same key set each time; a key
        // with no value leaves the editor unchanged through the null check.
        val exampleNames = TemplateExamples.getExamples().keys.toTypedArray()
        
        AlertDialog.Builder(this)
            .setTitle("Select Template Example")
            .setItems(exampleNames) { _, which ->
                val selectedExample = TemplateExamples.getExamples()[exampleNames[which]]
                selectedExample?.let {
                    // trimIndent strips the common leading indentation of a multi-line example;
                    // setText then triggers the TextWatcher, which schedules validation and a new
                    // preview.
                    jsonEditText.setText(it.trimIndent())
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun clearEditor() {
        // Goes through the TextWatcher like any edit, so 300 ms later the status line shows the
        // empty-state prompt and the preview and error line are cleared.
        jsonEditText.setText("")
    }

    /**
     * Unlike the inline status line, blank text is not special-cased here; whatever JsonHelper
     * reports for it is shown, with an info icon when valid and an alert icon otherwise.
     */
    private fun validateJson() {
        val jsonText = jsonEditText.text.toString()
        val validationResult = JsonHelper.isValidJson(jsonText)
        
        AlertDialog.Builder(this)
            .setTitle("JSON Validation")
            .setMessage(validationResult.message)
            .setIcon(if (validationResult.isValid) android.R.drawable.ic_dialog_info else android.R.drawable.ic_dialog_alert)
            .setPositiveButton("OK", null)
            .show()
    }

    private fun copyJsonToClipboard() {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the raw editor text as it stands, whether or not it is valid JSON or empty.
        val clip = ClipData.newPlainText("JSON Template", jsonEditText.text.toString())
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "JSON copied to clipboard", Toast.LENGTH_SHORT).show()
    }

    private fun formatJson() {
        try {
            val jsonText = jsonEditText.text.toString()
            // Blank input returns without any toast, so the menu item then has no visible effect.
            if (jsonText.trim().isEmpty()) return
            
            // Use JsonHelper to format JSON
            val formattedJson = JsonHelper.formatJson(jsonText, 2)
            // Replacing the text re-enters the TextWatcher, so the formatted JSON is revalidated
            // and re-rendered after the debounce.
            jsonEditText.setText(formattedJson)
            Toast.makeText(this, "JSON formatted successfully", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            // Any exception from JsonHelper.formatJson lands here; the editor keeps its old text
            // because setText is only reached after formatting succeeds.
            Toast.makeText(this, "Failed to format JSON: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Seeds the editor with a cascadeView template holding three nested version-1 templates and a
     * cascadeStyle spacing of 4; its preview appears only after the debounce, not synchronously in
     * onCreate.
     */
    private fun loadDefaultTemplate() {
        jsonEditText.setText("{\"version\":1,\"body\":{\"items\":[{\"type\":\"cascadeView\",\"items\":[{\"version\":1,\"body\":{\"items\":[{\"viewStyle\":{\"backgroundColor\":\"#EEEEEE\",\"radius\":12,\"padding\":{\"left\":12,\"right\":12,\"top\":12,\"bottom\":12}},\"width\":{\"type\":\"fixed\",\"value\":288},\"action\":{\"type\":\"web\",\"data\":\"https://www.naver.com\"},\"type\":\"box\",\"layout\":\"column\",\"items\":[{\"viewStyle\":{\"margin\":{\"left\":0,\"right\":0,\"top\":0,\"bottom\":12}},\"type\":\"box\",\"layout\":\"row\",\"items\":[{\"viewStyle\":{\"backgroundColor\":\"#ffffff\"},\"width\":{\"type\":\"fixed\",\"value\":80},\"height\":{\"type\":\"fixed\",\"value\":80},\"type\":\"image\",\"imageUrl\":\"https://images.unsplash.com/photo-1505740420928-5e560c06d30e?w=280&h=180&fit=crop\",\"imageStyle\":{\"contentMode\":\"aspectFill\"}},{\"viewStyle\":{\"margin\":{\"left\":12,\"right\":0,\"top\":0,\"bottom\":0}},\"type\":\"box\",\"layout\":\"column\",\"items\":[{\"viewStyle\":{\"margin\":{\"left\":0,\"right\":0,\"top\":0,\"bottom\":2}},\"type\":\"text\",\"text\":\"\$24.99\",\"maxTextLines\":1,\"textStyle\":{\"size\":18,\"weight\":\"bold\",\"color\":\"#E0000000\"}},{\"viewStyle\":{\"margin\":{\"left\":0,\"right\":0,\"top\":0,\"bottom\":2}},\"type\":\"text\",\"text\":\"Amberen Multi-Symptom Menopause Relief, 90 ct.\",\"maxTextLines\":2,\"textStyle\":{\"size\":14,\"weight\":\"normal\",\"color\":\"#E0000000\"}},{\"height\":{\"type\":\"fixed\",\"value\":\"17\"},\"type\":\"text\",\"text\":\"Coupon available\",\"maxTextLines\":1,\"textStyle\":{\"size\":14,\"weight\":\"normal\",\"color\":\"#FF4A48CD\"}},{\"viewStyle\":{\"margin\":{\"left\":0,\"right\":0,\"top\":8,\"bottom\":0}},\"type\":\"box\",\"align\":{\"horizontal\":\"left\",\"vertical\":\"center\"},\"layout\":\"row\",\"items\":[{\"viewStyle\":{\"margin\":{\"left\":0,\"right\":8,\"top\":0,\"bottom\":0}},\"width\":{\"type\":\"fixed\",\"value\":80},\"height\":{\"type\":\"fixed\",\"value\":16},\"type\":\"image\",\"imageUrl\":\"https://assets.example/rating.png\"},{\"width\":{\"type\":\"fixed\",\"value\":40},\"height\":{\"type\":\"fixed\",\"value\":16},\"type\":\"text\",\"text\":\"(589)\",\"textStyle\":{\"color\":\"#E0000000\",\"size\":14,\"weight\":\"normal\"}}]}]}]},{\"type\":\"box\",\"layout\":\"column\",\"items\":[{\"viewStyle\":{\"backgroundColor\":\"#FFFFFFFF\",\"margin\":{\"left\":0,\"right\":0,\"top\":0,\"bottom\":8}},\"action\":{\"type\":\"internal\",\"data\":\"{\\\"method\\\":\\\"message.send\\\",\\\"payload\\\":{\\\"message\\\":\\\"Add something to cart\\\"}}\"},\"type\":\"textButton\",\"text\":\"Add to Cart\",\"textStyle\":{\"size\":14,\"weight\":\"bold\",\"color\":\"#E0000000\"}},{\"viewStyle\":{\"backgroundColor\":\"#FFFFFFFF\"},\"action\":{\"type\":\"internal\",\"data\":\"{\\\"method\\\":\\\"message.send\\\",\\\"payload\\\":{\\\"message\\\":\\\"Add something to wishlist\\\"}}\"},\"type\":\"textButton\",\"text\":\"Add to List\",\"textStyle\":{\"size\":14,\"weight\":\"bold\",\"color\":\"#E0000000\"}}]}]}]}},{\"version\":1,\"body\":{\"items\":[{\"viewStyle\":{\"backgroundColor\":\"#EEEEEE\",\"radius\":12,\"padding\":{\"left\":12,\"right\":12,\"top\":12,\"bottom\":12}},\"width\":{\"type\":\"fixed\",\"value\":288},\"action\":{\"type\":\"web\",\"data\":\"https://www.daum.net\"},\"type\":\"box\",\"layout\":\"column\",\"items\":[{\"viewStyle\":{\"margin\":{\"left\":0,\"right\":0,\"top\":0,\"bottom\":12}},\"type\":\"box\",\"layout\":\"row\",\"items\":[{\"viewStyle\":{\"backgroundColor\":\"#ffffff\"},\"width\":{\"type\":\"fixed\",\"value\":80},\"height\":{\"type\":\"fixed\",\"value\":80},\"type\":\"image\",\"imageUrl\":\"https://images.unsplash.com/photo-1523275335684-37898b6baf30?w=280&h=180&fit=crop\",\"imageStyle\":{\"contentMode\":\"aspectFill\"}},{\"viewStyle\":{\"margin\":{\"left\":12,\"right\":0,\"top\":0,\"bottom\":0}},\"type\":\"box\",\"layout\":\"column\",\"items\":[{\"viewStyle\":{\"margin\":{\"left\":0,\"right\":0,\"top\":0,\"bottom\":2}},\"type\":\"text\",\"text\":\"\$9.99\",\"maxTextLines\":1,\"textStyle\":{\"size\":18,\"weight\":\"bold\",\"color\":\"#E0000000\"}},{\"viewStyle\":{\"margin\":{\"left\":0,\"right\":0,\"top\":0,\"bottom\":2}},\"type\":\"text\",\"text\":\"Wellsley Farms Seltzer, 15\",\"maxTextLines\":2,\"textStyle\":{\"size\":14,\"weight\":\"normal\",\"color\":\"#E0000000\"}},{\"height\":{\"type\":\"fixed\",\"value\":\"17\"},\"type\":\"text\",\"text\":\"Coupon available\",\"maxTextLines\":1,\"textStyle\":{\"size\":14,\"weight\":\"normal\",\"color\":\"#FF4A48CD\"}},{\"viewStyle\":{\"margin\":{\"left\":0,\"right\":0,\"top\":8,\"bottom\":0}},\"type\":\"box\",\"align\":{\"horizontal\":\"left\",\"vertical\":\"center\"},\"layout\":\"row\",\"items\":[{\"viewStyle\":{\"margin\":{\"left\":0,\"right\":8,\"top\":0,\"bottom\":0}},\"width\":{\"type\":\"fixed\",\"value\":80},\"height\":{\"type\":\"fixed\",\"value\":16},\"type\":\"image\",\"imageUrl\":\"https://assets.example/rating.png\"},{\"width\":{\"type\":\"fixed\",\"value\":40},\"height\":{\"type\":\"fixed\",\"value\":16},\"type\":\"text\",\"text\":\"(276)\",\"textStyle\":{\"color\":\"#E0000000\",\"size\":14,\"weight\":\"normal\"}}]}]}]},{\"type\":\"box\",\"layout\":\"column\",\"items\":[{\"viewStyle\":{\"backgroundColor\":\"#FFFFFFFF\",\"margin\":{\"left\":0,\"right\":0,\"top\":0,\"bottom\":8}},\"action\":{\"type\":\"internal\",\"data\":\"{\\\"method\\\":\\\"message.send\\\",\\\"payload\\\":{\\\"message\\\":\\\"Add something to cart\\\"}}\"},\"type\":\"textButton\",\"text\":\"Add to Cart\",\"textStyle\":{\"size\":14,\"weight\":\"bold\",\"color\":\"#E0000000\"}},{\"viewStyle\":{\"backgroundColor\":\"#FFFFFFFF\"},\"action\":{\"type\":\"internal\",\"data\":\"{\\\"method\\\":\\\"message.send\\\",\\\"payload\\\":{\\\"message\\\":\\\"Add something to wishlist\\\"}}\"},\"type\":\"textButton\",\"text\":\"Add to List\",\"textStyle\":{\"size\":14,\"weight\":\"bold\",\"color\":\"#E0000000\"}}]}]}]}},{\"version\":1,\"body\":{\"items\":[{\"viewStyle\":{\"backgroundColor\":\"#EEEEEE\",\"radius\":12,\"padding\":{\"left\":12,\"right\":12,\"top\":12,\"bottom\":12}},\"width\":{\"type\":\"fixed\",\"value\":288},\"action\":{\"type\":\"web\",\"data\":\"https://www.google.com\"},\"type\":\"box\",\"layout\":\"column\",\"items\":[{\"viewStyle\":{\"margin\":{\"left\":0,\"right\":0,\"top\":0,\"bottom\":12}},\"type\":\"box\",\"layout\":\"row\",\"items\":[{\"viewStyle\":{\"backgroundColor\":\"#ffffff\"},\"width\":{\"type\":\"fixed\",\"value\":80},\"height\":{\"type\":\"fixed\",\"value\":80},\"type\":\"image\",\"imageUrl\":\"https://images.unsplash.com/photo-1590658268037-6bf12165a8df?w=280&h=180&fit=crop\",\"imageStyle\":{\"contentMode\":\"aspectFill\"}},{\"viewStyle\":{\"margin\":{\"left\":12,\"right\":0,\"top\":0,\"bottom\":0}},\"type\":\"box\",\"layout\":\"column\",\"items\":[{\"viewStyle\":{\"margin\":{\"left\":0,\"right\":0,\"top\":0,\"bottom\":2}},\"type\":\"text\",\"text\":\"\$18.99\",\"maxTextLines\":1,\"textStyle\":{\"size\":18,\"weight\":\"bold\",\"color\":\"#E0000000\"}},{\"viewStyle\":{\"margin\":{\"left\":0,\"right\":0,\"top\":0,\"bottom\":2}},\"type\":\"text\",\"text\":\"Wellsley Farms Coconut Water, 12pk./500ml\",\"maxTextLines\":2,\"textStyle\":{\"size\":14,\"weight\":\"normal\",\"color\":\"#E0000000\"}},{\"height\":{\"type\":\"fixed\",\"value\":\"0\"},\"type\":\"text\",\"text\":\"\",\"maxTextLines\":1,\"textStyle\":{\"size\":14,\"weight\":\"normal\",\"color\":\"#FF4A48CD\"}},{\"viewStyle\":{\"margin\":{\"left\":0,\"right\":0,\"top\":8,\"bottom\":0}},\"type\":\"box\",\"align\":{\"horizontal\":\"left\",\"vertical\":\"center\"},\"layout\":\"row\",\"items\":[{\"viewStyle\":{\"margin\":{\"left\":0,\"right\":8,\"top\":0,\"bottom\":0}},\"width\":{\"type\":\"fixed\",\"value\":80},\"height\":{\"type\":\"fixed\",\"value\":16},\"type\":\"image\",\"imageUrl\":\"https://assets.example/rating.png\"},{\"width\":{\"type\":\"fixed\",\"value\":40},\"height\":{\"type\":\"fixed\",\"value\":16},\"type\":\"text\",\"text\":\"(600)\",\"textStyle\":{\"color\":\"#E0000000\",\"size\":14,\"weight\":\"normal\"}}]}]}]},{\"type\":\"box\",\"layout\":\"column\",\"items\":[{\"viewStyle\":{\"backgroundColor\":\"#FFFFFFFF\",\"margin\":{\"left\":0,\"right\":0,\"top\":0,\"bottom\":8}},\"action\":{\"type\":\"internal\",\"data\":\"{\\\"method\\\":\\\"message.send\\\",\\\"payload\\\":{\\\"message\\\":\\\"Add something to cart\\\"}}\"},\"type\":\"textButton\",\"text\":\"Add to Cart\",\"textStyle\":{\"size\":14,\"weight\":\"bold\",\"color\":\"#E0000000\"}},{\"viewStyle\":{\"backgroundColor\":\"#FFFFFFFF\"},\"action\":{\"type\":\"internal\",\"data\":\"{\\\"method\\\":\\\"message.send\\\",\\\"payload\\\":{\\\"message\\\":\\\"Add something to wishlist\\\"}}\"},\"type\":\"textButton\",\"text\":\"Add to List\",\"textStyle\":{\"size\":14,\"weight\":\"bold\",\"color\":\"#E0000000\"}}]}]}]}}],\"cascadeStyle\":{\"spacing\":4}}]}}")
    }

    /**
     * Called by both the debounced watcher and the theme spinner. Steps run in a fixed order:
     * blank input clears, invalid JSON shows an error, then parsing and inflation; the container
     * is swapped only after inflation succeeds, so a partly built view is never attached.
     */
    private fun updatePreview(jsonText: String) {
        if (jsonText.trim().isEmpty()) {
            clearPreview()
            return
        }

        try {
            // Validate JSON
            val validationResult = JsonHelper.isValidJson(jsonText)
            // This repeats the check in validateJsonInput, so invalid text both turns the status
            // line red and removes any previous preview through showError.
            if (!validationResult.isValid) {
                showError("Invalid JSON: ${validationResult.message}")
                return
            }

            // Parse template
            val viewParams = TemplateParser.parse(jsonText)
            
            // Generate view
            val generatedView = ViewGenerator.inflateViews(
                this,
                currentTheme,
                viewParams,
                { view, params ->
                    // Add debug info
                    view.setOnLongClickListener {
                        // Reports the simple class name of the view's parameters, the width and
                        // height type and value pairs, and the current theme; trimIndent removes
                        // the literal's leading indentation.
                        val debugInfo = """
                            View Type: ${params.javaClass.simpleName}
                            Width: ${params.width.type} (${params.width.value})
                            Height: ${params.height.type} (${params.height.value})
                            Theme: ${currentTheme.name}
                        """.trimIndent()
                        AlertDialog.Builder(this)
                            .setTitle("View Debug Info")
                            .setMessage(debugInfo)
                            .setPositiveButton("OK", null)
                            .show()
                        // Returning true consumes the long press, so it does not also count as a
                        // click.
                        true
                    }
                },
                { view, params ->
                    // Handle actions
                    params.action?.let { action ->
                        view.setOnClickListener {
                            // Actions are only reported with a toast: neither the web nor the
                            // internal branch opens anything, and other action types do nothing.
                            // Views whose params have no action get no click listener from this
                            // callback.
                            when (action.type) {
                                ActionType.Web -> {
                                    Toast.makeText(this, "Opening URL: ${action.data}", Toast.LENGTH_SHORT).show()
                                }
                                ActionType.Internal -> {
                                    Toast.makeText(this, "Internal Action: ${action.data}", Toast.LENGTH_SHORT).show()
                                }
                                else -> {}
                            }
                        }
                    }
                }
            )

            // Update preview
            previewContainer.removeAllViews()
            previewContainer.addView(generatedView)
            // A successful render also clears any error left by an earlier failed one.
            hideError()

        } catch (e: SendbirdException) {
            // SendbirdException is caught before the generic Exception branch so library errors
            // get their own prefix; if it is an Exception subtype, placing it second would leave
            // it unreachable.
            showError("Sendbird Error: ${e.message}")
        } catch (e: Exception) {
            // Any other failure from TemplateParser.parse or ViewGenerator.inflateViews lands
            // here; a null exception message is printed as the text null by the string template.
            showError("Template Error: ${e.message}")
        }
    }

    private fun clearPreview() {
        // Used only for blank input: it empties the preview and hides the error line, while
        // validateJsonInput separately shows the empty-state prompt.
        previewContainer.removeAllViews()
        hideError()
    }

    private fun showError(message: String) {
        errorTextView.text = message
        errorTextView.visibility = View.VISIBLE
        // Removing the preview keeps an older rendering from being shown next to an error about
        // the current text.
        previewContainer.removeAllViews()
    }

    private fun hideError() {
        // GONE rather than INVISIBLE, so the hidden line takes no space in the column.
        errorTextView.visibility = View.GONE
    }
}
