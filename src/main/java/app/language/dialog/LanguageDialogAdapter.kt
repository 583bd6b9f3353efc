/*
 * Radio-button list for picking the app language in a dialog. selectedLanguage holds the index of
 * the checked row. It is seeded from the current configuration's language code each time a holder
 * is created, so LanguageType num values double as row positions. Picking a row unchecks the old
 * one, applies the locale code from local_language_array, records in non-deleting prefs that the
 * dialog choice was made, posts a LANGUAGE_CHANGED MessageException on the EventBus, and sets
 * language_sent to false.
 */
package app.language.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.common.widget.LocoRadioButton
import com.ixlevio.language.Model.LanguageType
import app.di3.ComponentFactory
import app.error.MessageException
import app.prefs.PrefsManager
import app.ui.adapter.BaseRecyclerAdapter
import app.util.ConfigurationHelper
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class LanguageDialogAdapter(private val languages: Array<String>) :
    BaseRecyclerAdapter<LanguageDialogAdapter.LanguageDialogViewHolder, String>() {

    init {
        ComponentFactory.getInstance().component.inject(this)
    }

    @JvmField
    @Inject
    var preferences: PrefsManager? = PrefsManager.getDefault()
    /**
     * A row position, starting at English's num until onCreateViewHolder matches the configured
     * locale.
     */
    private var selectedLanguage = LanguageType.English.num

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageDialogViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_language_dialog, parent, false
            )
        // Runs for every holder created. A code that matches none of the eight locale strings
        // leaves the previous value. For example, a code equal to language_locale_hindi makes
        // Hindi.num the checked row.
        val userLanguageCode = ConfigurationHelper.getLanguage(parent.context)

        if (userLanguageCode == parent.context.getString(R.string.language_locale_english)) {
            selectedLanguage=LanguageType.English.num
        } else if (userLanguageCode == parent.context.getString(R.string.language_locale_hindi)) {
           selectedLanguage=LanguageType.Hindi.num
        } else if (userLanguageCode == parent.context.getString(R.string.language_locale_tamil)) {
            selectedLanguage=LanguageType.Tamil.num
        } else if (userLanguageCode == parent.context.getString(R.string.language_locale_bengali)) {
            selectedLanguage=LanguageType.Bengali.num
        } else if (userLanguageCode == parent.context.getString(R.string.language_locale_telugu)) {
            selectedLanguage=LanguageType.Telgu.num
        } else if (userLanguageCode == parent.context.getString(R.string.language_locale_gujarati)) {
            selectedLanguage=LanguageType.Gujrati.num
        }else if (userLanguageCode == parent.context.getString(R.string.language_locale_marathi)) {
            selectedLanguage=LanguageType.Marathi.num
        }else if (userLanguageCode == parent.context.getString(R.string.language_locale_assamese)) {
            selectedLanguage=LanguageType.Assamese.num
        }
        return LanguageDialogViewHolder(v)
    }

    class LanguageDialogViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        /**
         * Same view as itemView; used as the click target and as the source of context when
         * selecting.
         */
        var rootView: View = itemview
        val languageTextView: TextView = itemView.findViewById(R.id.language_tview)
        val radioButton: LocoRadioButton = rootView.findViewById(R.id.language_rbutton)
    }

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: LanguageDialogViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: LanguageDialogViewHolder, position: Int) {
        holder.languageTextView.text =
            languages[position]

        // Only the row that matches the selected language is checked.
        holder.radioButton.isChecked = selectedLanguage == position
        // Both the row and its radio button lead to the same selection, using the position
        // captured at this bind.
        holder.rootView.setOnClickListener {
            selectLanguage(holder, position)
        }
        holder.radioButton.setOnClickListener {
            selectLanguage(holder, position)
        }
    }

    private fun selectLanguage(holder: LanguageDialogViewHolder, position: Int) {

        // The old row is queued for rebinding before the index changes. When it rebinds, it
        // compares against the new value and unchecks: with 0 selected, tapping 3 sets the index
        // to 3, and row 0 binds as 0 == 3, false.
        notifyItemChanged(selectedLanguage)
        selectedLanguage = position
        // The tapped row is not rebound here, so it is checked directly.
        holder.radioButton.isChecked = true

        ConfigurationHelper.setLanguage(
            holder.rootView.context,
            holder.rootView.context.resources.getStringArray(R.array.local_language_array)[position]
        )
        // The !! throws if getNonDeleting returns null.
        PrefsManager.getNonDeleting()!!
            .putBoolean("language_selected_dialog_palllete", true)
        EventBus.getDefault().post(MessageException(MessageException.LANGUAGE_CHANGED))
        // Writing false makes LanguageSyncManager.sendLanguageIfNeeded upload the language; the
        // safe call skips it when preferences is null.
        preferences?.putBoolean("language_sent", false)
    }
}
