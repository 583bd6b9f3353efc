package dialogs

import android.app.ProgressDialog
import android.content.Context
import android.widget.ProgressBar
import app.theme.ThemeColors

/**
 * Progress dialog whose indeterminate spinner is tinted with the theme's brand tint.
 */
class TintedProgressDialog(context: Context) : ProgressDialog(context) {
    init {
        // The drawable comes from a new ProgressBar and is mutated so tinting doesn't alter state
        // shared with other progress bars.
        ProgressBar(context).indeterminateDrawable.mutate().apply {
            ThemeColors.setBrandBackgroundTint(this)
            setIndeterminateDrawable(this)
        }
    }
}
