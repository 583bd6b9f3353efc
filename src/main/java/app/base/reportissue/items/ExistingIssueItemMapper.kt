package app.base.reportissue.items

import android.content.Context
import app.reportissue.status.IssueStatusHelper
import com.ixlevio.R
import com.ixlevio.common.model.ActionableTab
import com.ixlevio.reportIssue.models.ExistingIssuesModel

/**
 * The filter chips of the existing-issues screen, each with the number of issues it shows. The ids
 * are the ones ExistingIssueActivityViewModel.onFilterClicked reads: 0 all, 1 open, 2 in progress,
 * 3 resolved.
 */
class ExistingIssueItemMapper(
    private val context: Context,
    private val issues: List<ExistingIssuesModel>
) {
    fun build(): List<ActionableTab> = listOf(
        tab(0, context.getString(R.string.all_issues), issues.size),
        tab(IssueStatusHelper.OPEN, IssueStatusHelper.getStatusText(context, IssueStatusHelper.OPEN),
            count(IssueStatusHelper.OPEN)),
        tab(IssueStatusHelper.IN_PROGRESS,
            IssueStatusHelper.getStatusText(context, IssueStatusHelper.IN_PROGRESS),
            count(IssueStatusHelper.IN_PROGRESS)),
        tab(IssueStatusHelper.RESOLVED,
            IssueStatusHelper.getStatusText(context, IssueStatusHelper.RESOLVED),
            count(IssueStatusHelper.RESOLVED))
    )

    private fun count(status: Int) = issues.count { (it.status ?: 0) == status }

    private fun tab(id: Int, name: String, size: Int) = ActionableTab().apply {
        this.id = id
        this.name = name
        this.size = size
        this.subTitle = size.toString()
    }
}
