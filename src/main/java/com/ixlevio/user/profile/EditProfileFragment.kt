/*
 * Shows the stored profile fields for editing and sends the edited name and alert email to the
 * user repository. When the view inflates, the fields are filled from the default prefs and the
 * progress dialog is built. submitProfile shows that dialog and calls updateUser, and the outcome
 * comes back as a UserEvent handled on the main thread in onUserUpdated. That only happens while
 * the fragment is registered on the EventBus, between onStart and onStop. When the fragment is
 * destroyed it posts an "open_view_profile" event.
 */
package com.ixlevio.user.profile

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import butterknife.BindView
import butterknife.ButterKnife

import com.ixlevio.R
import com.ixlevio.user.data.model.UserDataResponse

import app.login.tracking.UserEvent
import app.login.tracking.UserRepository
import app.ui.base.BaseFragment
import app.di3.ComponentFactory
import app.prefs.PrefsManager
import app.util.ThemeHelper
import app.util.ToastUtils
import dialogs.TintedProgressDialog

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_edit_profile.heading

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditProfileFragment : BaseFragment(), View.OnClickListener {

    @BindView(R.id.company_name) lateinit var companyName: TextView

    @BindView(R.id.login_id) lateinit var loginId: TextView

    @BindView(R.id.name) lateinit var name: EditText

    @BindView(R.id.save_button) lateinit var saveButton: AppCompatButton

    @BindView(R.id.user_email) lateinit var userEmail: EditText

    /**
     * This is set by setupComponents through the user component. submitProfile ignores any return
     * value from updateUser, so this fragment learns the result only through onUserUpdated.
     */
    @Inject lateinit var userHttpApiService: UserRepository

    /**
     * This is assigned in initProgressDialog, so submitProfile and onUserUpdated must not run
     * before onFragmentViewInflated has finished.
     */
    private lateinit var progressDialog: TintedProgressDialog


    companion object {
        fun newInstance(): EditProfileFragment = EditProfileFragment()
    }

    override fun bindButterKnife(view: View) {
        ButterKnife.bind(this, view)
    }

    override fun onFragmentViewInflated() {
        // This is required for onCreateOptionsMenu to be called, which then clears the menu.
        setHasOptionsMenu(true)
        setSaveClickListener()
        populateFields()
        initProgressDialog()
    }

    override fun setViewId(): Int {
        return R.layout.fragment_edit_profile
    }

    override fun getScreenName(): String? {
        return null
    }

    /**
     * Missing keys fall back to an empty string. If the default prefs are null, each call yields
     * null, and the text views show that as empty.
     */
    private fun populateFields() {
        heading.setBackgroundColor(ThemeHelper.getTintedColor(R.color.dashboard_offer))
        val prefs = PrefsManager.getDefault()
        name.setText(prefs?.getString("name", ""))
        userEmail.setText(prefs?.getString("user_email", ""))
        companyName.setText(prefs?.getString("user_company_name", ""))
        loginId.setText(prefs?.getString("username", ""))
    }

    private fun initProgressDialog() {
        progressDialog = TintedProgressDialog(requireContext())
        progressDialog.setMessage(getString(R.string.pls_wait))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun setSaveClickListener() {
        saveButton.setOnClickListener(this)
    }

    /**
     * This builds a fresh UserDataResponse with only name and alertEmail set, so every other field
     * keeps its default. The dialog is shown before the call and is dismissed only in
     * onUserUpdated.
     */
    private fun submitProfile() {
        val userData = UserDataResponse()
        userData.name = name.text!!.toString()
        userData.alertEmail = userEmail.text!!.toString()
        progressDialog.show()
        userHttpApiService.updateUser(userData)
    }

    override fun onClick(v: View) {
        when(v.id){
            com.quicktrack24.R.id.single_button -> {
                submitProfile()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is posted after super.onDestroy, so any subscriber can react once this fragment is
        // gone.
        EventBus.getDefault().post(UserEvent("open_view_profile"))
    }

    override fun setupComponents() {
        ComponentFactory.getInstance().userComponent().inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Registration is tied to the started state, so update events posted while the fragment is
        // stopped do not reach onUserUpdated.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // This drops any items added by the activity or other fragments, leaving this screen with
        // an empty options menu.
        menu.clear()
    }

    /**
     * The handler runs on the main thread because it touches the dialog, toasts and navigation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserUpdated(userEvent: UserEvent) {
        when(userEvent.message){
            "on_update_success" ->{
                // The dialog is dismissed whatever isSafe says, while the toast and the back
                // navigation happen only when isSafe is true.
                progressDialog.dismiss()
                if(isSafe){
                    ToastUtils.showLongToast(context!!.getString(R.string.save_success))
                    getAppCompatActivity().onBackPressed()
                }
            }
            "on_update_failure" ->{
                // A failure event must carry a String in `object`, or this cast throws
                // ClassCastException.
                val error = userEvent.`object` as String
                progressDialog.dismiss()
                if(isSafe){
                    ToastUtils.showLongToast(error)
                }
            }
        }
    }
}
