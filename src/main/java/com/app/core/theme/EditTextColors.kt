/*
 * Colours an EditText with one colour: setCursorTint draws a solid cursor, and setTextTint tints
 * the selection highlight and the background underline.
 */
package com.app.core.theme

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.widget.EditText
import androidx.core.view.ViewCompat

/**
 * Tints an edit text's cursor and its text/underline with one colour.
 */
object EditTextColors {

    @JvmStatic
    fun setCursorTint(editText: EditText, color: Int) {
        // The cursor-drawable setter exists only from Android 10, so older devices keep the
        // theme's cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.textCursorDrawable = GradientDrawable().apply {
                setColor(color)
                // The cursor is two dp wide and one line tall; at density 3.0, (3.0 * 2).toInt()
                // gives 6 px.
                setSize((editText.resources.displayMetrics.density * 2).toInt(), editText.lineHeight)
            }
        }
    }

    @JvmStatic
    fun setTextTint(editText: EditText, color: Int) {
        editText.highlightColor = color
        ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color))
    }
}
