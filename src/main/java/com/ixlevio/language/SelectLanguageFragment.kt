/*
 * Shows a two-column grid of languages and reacts to LanguageChangeEvent messages posted on
 * EventBus while the fragment is started. Each selection applies the language at once and relabels
 * the header, title and continue button from resources in that language. The "source" argument
 * picks the flow. For "login", the flow moves on right after a choice. For "profile", the continue
 * button tracks, applies and navigates. If the profile view is destroyed without continuing, the
 * language read at inflation is put back.
 */
package com.ixlevio.language

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.ixlevio.R
import app.language.adapter.LanguageAdapter
import app.language.event.LanguageChangeEvent
import app.provider.ActivityNavigator
import app.prefs.PrefsManager
import app.util.ConfigurationHelper
import app.util.OnboardingRouter
import app.ui.base.BaseFragment
import app.di3.ComponentFactory
import app.analytics2.UserEventTracker

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectLanguageFragment : BaseFragment() {

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.button_continue)
    lateinit var buttonContinue: Button

    @BindView(R.id.lang_head_text_view)
    lateinit var langHeadTextView: TextView

    /**
     * Replaced by the current language in onFragmentViewInflated; in the profile flow, this is the
     * value onDestroyView restores.
     */
    var selectedLanguage: String = "en"
    private lateinit var languageAdapter: LanguageAdapter

    /**
     * Set only by receiveLanguageChangeEvent, so an event must arrive before getLanguageString is
     * read.
     */
    private lateinit var languageString: String
    /**
     * Becomes true once continue runs, so onDestroyView keeps the newly chosen language.
     */
    private var languageSent: Boolean = false

    private var preferences: PrefsManager? = null

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    private fun getLanguageString() = languageString

    override fun bindButterKnife(view: View) {
        ButterKnife.bind(this, view)
    }

    override fun getScreenName(): String {
        return SelectLanguageFragment::class.java.simpleName
    }

    private fun initLanguageList() {
        // Each array entry becomes one grid cell, so five languages fill three rows of two.
        val languageList = resources.getStringArray(R.array.language_array)
        languageAdapter = LanguageAdapter(languageList)
        val gridLayoutManager = GridLayoutManager(context, 2)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = languageAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving the profile flow without confirming restores the previous language
        if (!languageSent) {
            // The nullable equals extension returns false when arguments or "source" is missing,
            // so nothing is restored then.
            if (arguments?.getString("source").equals("profile")) {
                ConfigurationHelper.updateLanguage(context, selectedLanguage)
            }
        }
    }

    override fun onFragmentViewInflated() {

        preferences = PrefsManager.getDefault()
        selectedLanguage = ConfigurationHelper.getLanguage(context)

        activity?.title = getString(R.string.select_language_title)
        langHeadTextView.text = getString(R.string.Select_your_language)
        initLanguageList()
        // Only the profile flow gets a continue listener; other sources show the header and act on
        // the selection event itself.
        if (arguments?.getString("source").equals("profile")) {

            buttonContinue.setOnClickListener {
                UserEventTracker.trackUserEvent(getLanguageString(), "Select Language")

                preferences?.putBoolean("language_sent", false)
                ConfigurationHelper.updateLanguage(context, getLanguageString())

                // Set before navigating, because leaving the screen triggers onDestroyView, which
                // would otherwise revert the language.
                languageSent = true
                activityNavigator.navigateAfterLanguage(activity)
            }
        } else {
            langHeadTextView.visibility=View.VISIBLE
        }

    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here pairs with onStart, since EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLanguageChangeEvent(selectLanguageEventBus: LanguageChangeEvent) {
        // Events with any other message are ignored.
        if (selectLanguageEventBus.message == "language_change_event") {
            languageString = (selectLanguageEventBus.getObject() as String)
            // The returned object's getString resolves strings in the new language, so the labels
            // change without recreating the fragment.
            val pairConfig = ConfigurationHelper.updateLanguage(context, languageString)

            langHeadTextView.text = pairConfig.getString(R.string.Select_your_language)

            // In the login flow, login opens unless the onboarding redirect handles the activity;
            // returning skips relabeling the buttons.
            if (arguments?.getString("source") == "login") {
                if (!OnboardingRouter.handleOnboardingRedirect(requireActivity())) {
                    ActivityNavigator.openLogin(requireActivity())
                    return
                }
            }

            // Reveals continue after the first selection if it was hidden.
            if (buttonContinue.visibility == View.GONE) buttonContinue.visibility = View.VISIBLE

            activity?.title = pairConfig.getString(R.string.select_language_title)
            buttonContinue.text = pairConfig.getString(R.string.continue_text)
        }
    }

    override fun setViewId(): Int = R.layout.fragment_select_language

    override fun setupComponents() {
        ComponentFactory.getInstance().component.inject(this)
    }

    companion object Factory {
        /**
         * Stores source in the arguments Bundle so the fragment reads it after recreation;
         * "profile" and "login" are the values the code checks.
         */
        fun newInstance(source: String): SelectLanguageFragment {
            val arguments = Bundle()
            arguments.putString("source", source)

            val selectLanguageFragment = SelectLanguageFragment()
            selectLanguageFragment.arguments = arguments
            return selectLanguageFragment
        }
    }
}
