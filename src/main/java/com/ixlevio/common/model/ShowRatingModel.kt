/*
 * Data holder for a single nullable show_ratings_dialog flag.
 */
package com.ixlevio.common.model

data class ShowRatingModel(var show_ratings_dialog: Boolean?)
