/*
 * Lets the user pick one timezone from a list passed in the intent and apply it after confirming.
 * Each selection in the single-choice adapter goes to TimezoneViewModel, and its timezoneChanged
 * LiveData turns the continue button on or dims it. Continue opens a confirm dialog, and
 * confirming observes getTimezoneInfo. A non-null result saves the selection under "USER_TIMEZONE"
 * and restarts the app; a null result hides the loader and shows an error toast.
 */
package com.ixlevio.user.profile

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixlevio.R

import app.ui.adapters.SingleChoiceAdapter
import app.inject.report.TimezoneViewModel
import app.ui.base.BaseActivity
import app.prefs.PrefsManager
import app.util.ToastUtils
import app.theme.hide
import app.theme.show
import com.ixlevio.common.dialogs.confirm.ConfirmDialog
import com.ixlevio.common.dialogs.confirm.ConfirmCallback

import kotlinx.android.synthetic.main.activity_select_timezone.*

class SelectTimezoneActivity : BaseActivity() {

    // This is filled in onViewBound from the "TIMEZONE_LIST" extra. Only a missing extra throws,
    // while an empty list is accepted.
    lateinit var timezoneList: ArrayList<String>
    // The viewModels delegate creates this lazily, scoped to the activity, so it outlives
    // configuration changes.
    private val viewModel by viewModels<TimezoneViewModel>()

    companion object;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentAndBind(R.layout.activity_select_timezone, R.id.cl_parent)

        setupToolbar(getString(R.string.select_timezones), true)
    }

    override fun onViewBound(view: View) {
        timezoneList = intent.getStringArrayListExtra("TIMEZONE_LIST")
                ?: throw RuntimeException("Timezones can't be empty")

        // The loader starts hidden and is shown again only after the change is confirmed.
        ll_loader.hide()

        observeContinueState()

        setupTimezoneList()
    }

    // This is attached only while timezoneChanged is true, so the dialog can open only after a
    // selection has changed.
    private val continueClickListener = View.OnClickListener {
        showChangeConfirmation()
    }

    private fun observeContinueState() {
        viewModel.timezoneChanged.observe(this, Observer<Boolean> { isChanged ->
            if (isChanged) {
                continue_button.setAlpha(1.0f)
                continue_button.setOnClickListener(continueClickListener)
            } else {
                // At half alpha, with the listener removed, taps on the button do nothing.
                continue_button.setAlpha(0.5f)
                continue_button.setOnClickListener(null)
            }
        })
    }

    private fun setupTimezoneList() {
        rv_timezones.layoutManager = LinearLayoutManager(this)
        // The adapter gets the list, the user's current timezone as the initial choice, and a
        // callback that forwards each pick to the view model.
        rv_timezones.adapter = SingleChoiceAdapter(
                timezoneList,
                viewModel.getUserTimezone(),
                {
                    viewModel.setSelectedTimezone(it)
                }
        )
    }

    private fun showChangeConfirmation() {
        ConfirmDialog(this,
                getString(R.string.alert_change_timezone),
                getString(R.string.alert_change_timezone_message),
                getString(R.string.confirm),
                getString(R.string.cancel),
                object : ConfirmCallback {
                    override fun onConfirm() {
                        ll_loader.show()
                        // The observer fires on each emission while the activity is at least
                        // started.
                        viewModel.getTimezoneInfo()?.observe(this@SelectTimezoneActivity, Observer {
                            if (null != it) {
                                // The timezone is written to prefs before restartApp runs, so the
                                // stored value is already in place when the restart begins.
                                PrefsManager.getDefault()
                                        .putString("USER_TIMEZONE", viewModel.selectedTimezone)
                                ToastUtils.showShortToast(getString(R.string.timezone_changed_success))
                                activityNavigator.restartApp(this@SelectTimezoneActivity)
                            } else {
                                ll_loader.hide()
                                ToastUtils.showShortToast(getString(R.string.something_went_wrong))
                            }
                        })
                    }

                    // Cancelling leaves the selection and the button state as they were.
                    override fun onCancel() {
                    }
                })
    }
}
