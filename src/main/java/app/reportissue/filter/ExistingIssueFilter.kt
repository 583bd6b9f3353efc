package app.reportissue.filter

import app.ui.base.Predicate2
import com.ixlevio.reportIssue.models.ExistingIssuesModel

/** The list's standing filter: issues the server sent with an id. */
class ExistingIssueFilter : Predicate2<ExistingIssuesModel> {
    override fun matches(t: ExistingIssuesModel) = t.id != null
}
