/*
 * Shows a list of distance units loaded through SelectUnitViewModel and saves the one the user
 * picks. After the layout is bound, two observers are wired up: the units list fills a
 * single-choice RecyclerView whose taps go to selectUnit, and each value getUnitChanged emits
 * enables or disables single_button. Submitting observes fetchUnitChange and, on success, stores
 * the returned unit under "distance_unit" in preferences and closes. While the button is enabled,
 * back asks for confirmation before closing.
 */
package com.ixlevio.user.profile

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseActivity
import app.prefs.PrefsManager
import app.theme.ViewUtils
import app.core.common.ui.dialogs.ConfirmationDialog
import app.core.common.ui.dialogs.ConfirmationListener
import app.util.ToastUtils
import app.ui.adapters.SingleChoiceAdapter
import app.inject.profile.edit.SelectUnitViewModel
import com.ixlevio.R
import kotlinx.android.synthetic.main.activity_select_unit.*

class SelectUnitActivity : BaseActivity() {
  private val viewModel: SelectUnitViewModel by viewModels()
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentAndBind(R.layout.activity_select_unit, R.id.cl_parent)
    setupToolbar(getString(R.string.units), true)
  }

  override fun onViewBound(view: View) {
    observeSingleButton()
    observeUnitsList()
  }

  override fun onBackPressed() {
    if (single_button.isEnabled) showBackConfirmation() else finish()
  }

  private fun showBackConfirmation() {
    ConfirmationDialog(this,
        title = "",
        subtitle = getString(R.string.units_alert_back),
        positiveText = getString(R.string.yes_text),
        negativeText = getString(R.string.cancel),
        confirmationListener = object :ConfirmationListener {
          override fun onConfirmed() {
            finish()
          }
          override fun onCancelled() = Unit
        }
    )
  }

  private fun observeUnitsList() {
    // Emissions with a null value are ignored, so the loader stays visible until data arrives; the
    // units are stored on the view model first, and the names are then read back from it.
    viewModel.getUnitsList().observe(this, Observer { outcome ->
      outcome.value?.let { units ->
        ViewUtils.hideView(ll_loader)
        viewModel.units = units.data
        showUnits(viewModel.getUnitNames())
      }
    })
  }

  private fun showUnits(units: List<String>) {
    // The layout manager and adapter are rebuilt on every emission, and the view model's current
    // selection is passed in as the preselected item.
    rv_units.layoutManager = LinearLayoutManager(this)
    rv_units.adapter = SingleChoiceAdapter(
        units,
        viewModel.getSelectedUnitName()
    ) {
      viewModel.selectUnit(it)
    }
  }
  private fun observeSingleButton() {
    viewModel.getUnitChanged().observe(this, Observer { isDifferent ->
      ViewUtils.setButtonEnabled(single_button, isDifferent, submitClickListener)
    })
  }

  private val submitClickListener = View.OnClickListener {
    changeUnit()
  }

  private fun changeUnit() {
    // Every submit starts a new observation of fetchUnitChange; if success is not true, nothing
    // happens and the screen stays open.
    viewModel.fetchUnitChange().observe(this, Observer {outcome->
      outcome.value?.let {
        if(it.success==true){
          // The stored value comes from the response data, not from the item selected in the list.
          PrefsManager.getDefault().putString("distance_unit",it.data)
          ViewUtils.showView(ll_loader)
          ToastUtils.showShortToast(getString(R.string.unit_changed))
          finish()
        }
      }
    })
  }
}
