package app.wallet.view.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.base.LegacyBaseFragment
import com.ixlevio.R

/**
 * The dashboard tab answering what the wallet's minimum account balance is; the answer text comes
 * with the link that opened it, else the app's own.
 */
class MabFaqFragment : LegacyBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mab_faq, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val answer = arguments?.getString(KEY_MAB)
        view.findViewById<TextView>(R.id.mab_answer).text =
            if (answer.isNullOrBlank()) getString(R.string.mab_faq_answer) else answer
    }

    override fun getScreenName(): String = "Mab_Faq"

    companion object factory {
        private const val KEY_MAB = "key_mab"

        fun newInstance(mab: String?) = MabFaqFragment().apply {
            arguments = Bundle().apply { putString(KEY_MAB, mab) }
        }
    }
}
