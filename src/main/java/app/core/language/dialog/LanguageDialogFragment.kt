package app.core.language.dialog

import androidx.fragment.app.DialogFragment

/**
 * The language dialog a sign-in screen keeps at hand; it is dismissed once a language is chosen.
 */
open class LanguageDialogFragment : DialogFragment()
