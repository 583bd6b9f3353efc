package app.main.common.utils

import android.content.Context
import android.util.TypedValue

object ScreenUtils {
    /** dp in pixels on the context's screen; 0 with no context. */
    fun dpToPx(dp: Float, context: Context?): Float = context?.let {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, it.resources.displayMetrics)
    } ?: 0f
}
