package com.ixlevio.common.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.app.core.theme.EditTextColors
import app.util.ThemeHelper
import com.ixlevio.R

/**
 * AutoCompleteTextView tinted with the brand color that filters its suggestions on focus,
 * showing all of them for empty text when showAllOnFocus is set
 */
class LocoAutoCompleteTextView(context: Context, attrs: AttributeSet?) :
    AppCompatAutoCompleteTextView(context, attrs) {

    /**
     * Read once at construction and used as the unfocused background tint.
     */
    private val borderColor = ContextCompat.getColor(context, R.color.border)
    private var showAllOnFocus = false

    init {
        // Apply custom attributes
        context.obtainStyledAttributes(attrs, R.styleable.LocoAutoCompleteTextView, 0, 0)
            .apply {
                // Index 0 is the first attribute of the styleable. It stays false when the
                // attribute is not set.
                showAllOnFocus = getBoolean(0, false)
                // The TypedArray has to be recycled once it has been read.
                recycle()
            }
        
        ThemeHelper.getBrandColor()?.toInt()?.let { brandColor ->
            EditTextColors.setCursorTint(this, brandColor)
            EditTextColors.setTextTint(this, brandColor)
            
            // Request and drop focus once after tinting
            requestFocus()
            clearFocus()
        }
    }

    /**
     * Border color when unfocused, brand color when focused. Without a brand color, the background
     * is left unchanged.
     */
    private fun applyDropdownTint() {
        ThemeHelper.getBrandColor()?.toInt()?.let { brandColor ->
            // Tint the background with the border and brand colors by focus state
            ViewCompat.setBackgroundTintList(this, ThemeHelper.createFocusedColorStates(borderColor, brandColor))
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        
        val focusMessage = "focused $focused"
        
        // Apply brand-consistent tint changes on focus
        applyDropdownTint()
        
        // filter is null until an adapter is set, and without one there is nothing to filter.
        if (focused && filter != null) {
            if (text.isEmpty() && showAllOnFocus) {
                // When focused with empty text and showAllOnFocus is enabled, show all suggestions
                showAllSuggestions()
            } else {
                // Standard behavior - performFiltering will show dropdown if there are matching suggestions
                performFiltering(text, 0)
            }
        }
    }
    
    /**
     * Show all suggestions by simulating text change with empty query
     */
    private fun showAllSuggestions() {
        // Trigger filtering with empty string to show all options
        performFiltering("", 0)
    }
    
    /**
     * The dropdown opens after filtering only if this returns true. Without it, empty text from
     * showAllSuggestions would never show the list.
     */
    override fun enoughToFilter(): Boolean {
        // Always allow filtering regardless of text length
        return true
    }
}
