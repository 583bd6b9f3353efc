/*
 * Pairs an optional id with a name for one selectable issue option.
 */
package com.ixlevio.reportIssue.models

data class SelectIssuesModel(var id: Int?, var name: String?)
