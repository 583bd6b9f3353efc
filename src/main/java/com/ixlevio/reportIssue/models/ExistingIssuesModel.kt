/*
 * Holds one previously reported issue, with its attachments, and plugs it into the search
 * interface.
 */
package com.ixlevio.reportIssue.models

import app.ui.base.Searchable

class ExistingIssuesModel : Searchable {
    var title: String? = null
    var details: String? = null
    var id: Long? = null
    var reported_on: Long? = null
    var issue_attachments: List<Attachment>? = listOf<Attachment>()
    var unique_id: String? = null
    var status: Int? = 0

    /**
     * Every query matches, so search never filters these items out.
     */
    override fun doesSearchPresent(query: String?): Boolean {
        return true
    }

    /**
     * Inside this class, the name Attachment refers to this nested type, not the top-level one, so
     * issue_attachments uses it.
     */
    data class Attachment(var id: String? = null, var url: String? = null)
}
