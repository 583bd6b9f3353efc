/*
 * Picks issues by status: one predicate accepts every issue, and each of the other three compares
 * the status with one IssueStatusHelper constant.
 */
package app.core.reportissue.filter

import app.reportissue.status.IssueStatusHelper
import app.ui.base.Predicate2
import com.ixlevio.reportIssue.models.ExistingIssuesModel

/** Every issue. */
class AllIssuesFilter : Predicate2<ExistingIssuesModel> {
    override fun matches(t: ExistingIssuesModel) = true
}

/** Issues still open. */
class IssueFilterOne : Predicate2<ExistingIssuesModel> {
    /**
     * A null status is read as 0, so it matches only a filter whose constant is 0.
     */
    override fun matches(t: ExistingIssuesModel) = (t.status ?: 0) == IssueStatusHelper.OPEN
}

/** Issues being worked on. */
class IssueFilterTwo : Predicate2<ExistingIssuesModel> {
    override fun matches(t: ExistingIssuesModel) = (t.status ?: 0) == IssueStatusHelper.IN_PROGRESS
}

/** Issues resolved. */
class IssueFilterThree : Predicate2<ExistingIssuesModel> {
    override fun matches(t: ExistingIssuesModel) = (t.status ?: 0) == IssueStatusHelper.RESOLVED
}
