/*
 * Filter entry searchable by substring of its name.
 */
package com.ixlevio.wallet.model

import app.ui.base.Searchable

data class FilterModel(val name: String? = null, val code: String? = null) : Searchable {
    override fun doesSearchPresent(searchTerm: String?): Boolean {
        // A null term becomes "", so it matches any non-null name; a null name never matches.
        return name?.contains(searchTerm ?: "") ?: false
    }
}
