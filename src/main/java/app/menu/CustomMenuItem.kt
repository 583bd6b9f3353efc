/*
 * Holds a menu entry's title, an optional itemId and the dot drawable that CustomMenuAdapter
 * shows. setDot switches between a red bordered circle and a transparent drawable, so a hidden dot
 * keeps its image slot but draws nothing.
 */
package app.menu

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication

class CustomMenuItem(dot: Drawable?, title: String) {
    private var dot: Drawable? = null
    val title: String
    var itemId: String? = null
        private set

    /**
     * itemId is set only through this constructor; the primary constructor leaves it null.
     */
    constructor(dot: Drawable, title: String, itemId: String) : this(dot, title) {
        this.itemId = itemId
    }

    fun setDot(isVisible: Boolean) {
        dot = if (isVisible) {
            ContextCompat.getDrawable(LocoApplication.getContext(), R.drawable.circle_red_white_border)
        } else {
            ColorDrawable(Color.TRANSPARENT)
        }
    }

    fun getDot(): Drawable? {
        return dot
    }

    /**
     * Kotlin runs this after the dot initializer above, so dot ends up holding the constructor
     * argument rather than null.
     */
    init {
        this.dot = dot
        this.title = title
    }
}
