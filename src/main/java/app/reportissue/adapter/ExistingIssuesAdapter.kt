/*
 * Binds a list of existing issues into rows of the item_existing_issue layout, using the
 * FilterableAdapter base, which holds the list and applies one default filter. Each row shows a
 * title, an id, and a status text and color looked up from the numeric status. It also shows an
 * optional description with a chat icon, an optional reported date, and a horizontal strip of
 * attachment images loaded with Glide. No default sort section is supplied, and every row uses the
 * same layout whatever its view type.
 */
package app.reportissue.adapter

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.dateformat.DateFormats
import app.reportissue.filter.ExistingIssueFilter
import app.reportissue.status.IssueStatusHelper
import app.theme.ViewUtils
import app.ui.base.BaseSorter
import app.ui.base.FilterableAdapter
import app.ui.base.Predicate2
import ui.holder.BaseViewHolder
import com.bumptech.glide.Glide
import com.ixlevio.R
import com.ixlevio.reportIssue.models.ExistingIssuesModel
import kotlinx.android.synthetic.main.item_existing_issue.view.*
import kotlinx.android.synthetic.main.item_issue_attachment.view.*
import java.util.ArrayList
import java.util.Date

class ExistingIssuesAdapter(issuesList: ArrayList<ExistingIssuesModel>) :

    FilterableAdapter<ExistingIssuesModel>(issuesList) {
    override fun createViewHolder(
        itemView: View,
        viewType: Int
    ): BaseViewHolder<ExistingIssuesModel> = ExistingIssueViewHolder(itemView)

    /**
     * Builds a new list on each call holding one ExistingIssueFilter; the base class decides when
     * it is applied.
     */
    override fun getDefaultFilters(): List<Predicate2<ExistingIssuesModel>> {
        val list = ArrayList<Predicate2<ExistingIssuesModel>>()
        list.add(ExistingIssueFilter())
        return list
    }

    /**
     * Null means no default sorter or section state is provided.
     */
    override fun createDefaultSectionState(): Pair<BaseSorter<ExistingIssuesModel>, Boolean>? {
        return null
    }

    /**
     * viewType is ignored because all rows share one layout.
     */
    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_existing_issue
    }

    inner class ExistingIssueViewHolder(itemView: View) :
        BaseViewHolder<ExistingIssuesModel>(itemView) {
        override fun bindItem(item: ExistingIssuesModel) {
            itemView.tv_title.text = item.title
            itemView.tv_ticket_no.text = item.unique_id
            // A null status is treated as 0 for both the text and the color, so the two always
            // describe the same status.
            itemView.tv_status.text =
                IssueStatusHelper.getStatusText(itemView.context, item.status ?: 0)
            itemView.tv_status.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    IssueStatusHelper.getStatusColor(item.status ?: 0)
                )
            )

            // Details that are null, empty or whitespace-only hide both the description and the
            // chat icon. Each branch sets visibility explicitly because a recycled holder keeps
            // the previous item's state.
            if (!item.details.isNullOrBlank()) {
                itemView.tv_issue_desc.text = item.details
                ViewUtils.show(itemView.tv_issue_desc)
                ViewUtils.show(itemView.iv_chat)
            } else {
                ViewUtils.hide(itemView.iv_chat)
                ViewUtils.hide(itemView.tv_issue_desc)
            }

            // reported_on is read as epoch milliseconds. When it is null, the date view is hidden
            // and any older text stays there unseen.
            item.reported_on?.let {
                itemView.tv_reported_date.text = DateFormats.formatDateSlash().format(Date(it))
                ViewUtils.show(itemView.tv_reported_date)
            } ?: ViewUtils.hide(itemView.tv_reported_date)
            bindAttachments(item.issue_attachments)
        }

        fun bindAttachments(list: List<ExistingIssuesModel.Attachment>?) {
            // Clearing first matters because holders are recycled; without it, attachments from
            // earlier items would pile up.
            itemView.ll_attachments.removeAllViews()
            if (list.isNullOrEmpty())
                ViewUtils.hide(itemView.horizontalScrollView)
            else {
                ViewUtils.show(itemView.horizontalScrollView)
                list.forEach {
                    // The view is inflated with attachToRoot false, so the addView call below adds
                    // it exactly once.
                    val attachView = LayoutInflater.from(itemView.context).inflate(
                        R.layout.item_issue_attachment,
                        itemView.ll_attachments,
                        false
                    )
                    Glide.with(attachView).load(it.url).into(attachView.iv_image)
                    itemView.ll_attachments.addView(attachView)
                }
            }
        }

        /**
         * No one-time setup is needed; all view work happens in bindItem.
         */
        override fun setupViews() {
        }

    }
}
