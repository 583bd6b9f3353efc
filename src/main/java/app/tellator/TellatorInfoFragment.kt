/*
 * Hosts a WebView whose address comes from TellatorInfoViewModel. onViewCreated subscribes to the
 * view model's URL LiveData, asks it for the default URL, then enables JavaScript and DOM and
 * database storage, routes link handling through DeepLinkWebViewClient and exposes
 * TellatorJsInterface to page scripts. setUrl can later load a deep link through the same path,
 * and handleBackPress lets the host walk back through the WebView history.
 */
package app.tellator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.dashboard.features.FeatureGate
import app.dashboard.features.base.BaseFragment
import app.data.manager.PermissionDataManager
import app.deeplink2.DeepLinkWebViewClient
import com.ixlevio.R
import kotlinx.android.synthetic.main.fragment_tellator_info.*
import kotlinx.android.synthetic.main.fragment_tellator_info.view.*

class TellatorInfoFragment : BaseFragment() {

    private val viewModel: TellatorInfoViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this the fragment gets no menu callbacks, so onPrepareOptionsMenu could not hide
        // the search action.
        setHasOptionsMenu(true)
        return setupUI(inflater, container, R.layout.fragment_tellator_info)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // LiveData delivers only once the view lifecycle is started, so the WebView settings below
        // are in place before the first loadUrl runs.
        observeUrl()
        // Null makes the view model fall back to its base URL.
        setUrl(null)
        tellator_info_webview.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            webViewClient = DeepLinkWebViewClient(viewModel.activityNavigator)
            // Page scripts reach the interface through the global name Android.
            addJavascriptInterface(TellatorJsInterface(activity), "Android")
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.action_search).isVisible = false
    }

    override fun getScreenName(): String? = "Tellator"

    override fun onResume() {
        // Reloads whatever page is showing each time the fragment resumes.
        tellator_info_webview.reload()
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): TellatorInfoFragment {
            return TellatorInfoFragment()
        }

        fun isTellatorTabEnabled(): Boolean {
            // Both the vaahanTab permission and the tab_tellator_info feature must be on; a null
            // permissions config counts as off.
            return PermissionDataManager.getInstance().permissionsConfig?.vaahanTab == true &&
                    FeatureGate.getInstance().isFeatureEnabled("tab_tellator_info")
        }
    }

    fun setUrl(deepLinkUrl: String?) {
        viewModel.loadUrl(deepLinkUrl)
    }

    fun observeUrl() {
        viewModel.urlLiveData.observe(viewLifecycleOwner, Observer {
            tellator_info_webview.loadUrl(it)
        })
    }

    // Returns true only when it consumed the back press by stepping back in the WebView history;
    // with no view, no WebView or no history it returns false.
    fun handleBackPress(): Boolean {
        return view?.tellator_info_webview?.let {
            if (it.canGoBack()) {
                view?.tellator_info_webview?.goBack()
                true
            } else false
        } ?: false
    }
}
