/*
 * Maps issue status codes 1 to 3 to string and colour resources. Any other code, such as 0 or 4,
 * gets the "reported" text and the listprimary_black colour.
 */
package app.reportissue.status

import android.content.Context
import androidx.annotation.ColorRes
import com.ixlevio.R

/** Text and colour of an issue's status code. */
object IssueStatusHelper {
    const val OPEN = 1
    const val IN_PROGRESS = 2
    const val RESOLVED = 3

    @JvmStatic
    fun getStatusText(context: Context, status: Int): String = context.getString(
        when (status) {
            OPEN -> R.string.issue_status_open
            IN_PROGRESS -> R.string.issue_status_in_progress
            RESOLVED -> R.string.issue_status_resolved
            else -> R.string.issue_status_reported
        }
    )

    @JvmStatic
    @ColorRes
    fun getStatusColor(status: Int): Int = when (status) {
        OPEN -> R.color.blocked_lable
        IN_PROGRESS -> R.color.topheader_blue
        RESOLVED -> R.color.issue_resolved
        else -> R.color.listprimary_black
    }
}
