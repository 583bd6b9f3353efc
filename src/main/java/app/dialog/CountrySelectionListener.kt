package app.dialog

/** The country picker's listener, under the name the country list adapter imports. */
typealias CountrySelectionListener = CountryCodeDialogFragment.CountrySelectionListener
