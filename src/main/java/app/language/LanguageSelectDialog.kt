/*
 * Shows the entries of language_array as a vertical list inside a dialog. It closes itself when a
 * MessageException carrying LANGUAGE_CHANGED is posted on the default EventBus. Because it is
 * subscribed only between onStart and onStop, non-sticky events posted while it is stopped never
 * reach it.
 */
package app.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseDialogFragment
import app.language.dialog.LanguageDialogAdapter
import app.error.MessageException
import com.ixlevio.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LanguageSelectDialog : BaseDialogFragment() {
    lateinit var recyclerView: RecyclerView
    lateinit var languages: Array<String>
    lateinit var dialogLanguageAdapter: LanguageDialogAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_select_language, container, false)
        languages = resources.getStringArray(R.array.language_array)
        recyclerView = rootView.findViewById(R.id.language_rview)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        dialogLanguageAdapter = LanguageDialogAdapter(languages)
        recyclerView.adapter = dialogLanguageAdapter
        return rootView
    }

    /**
     * MAIN mode runs the handler on the main thread whichever thread posted the event, which is
     * where dismissing a dialog must happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangedFromDialog(messageEvent: MessageException) {
        // The when has no else branch, so any other message, including a null one, is ignored.
        when (messageEvent.message) {
            MessageException.LANGUAGE_CHANGED -> dismiss(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here pairs with unregistering in onStop, so the bus stops delivering to the
        // dialog once it is no longer started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun getScreenName(): String = "Select Language Dialog"


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
