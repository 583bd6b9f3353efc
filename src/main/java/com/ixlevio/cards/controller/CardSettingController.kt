/*
 * Drives the settings section of a card screen: a block/unblock switch, the notifying mobile
 * number and a button to change it. Construction registers with the EventBus, binds views, tags
 * both controls with VehicleEntryBuilder entries, loads the card from PrepaidCardManager and
 * renders it. User actions are not applied here; they are posted as EventBus events, and replies
 * on the bus replace the card, set the pending interactor or selected view, or roll the switch
 * back after a decline. While interactor is non-null, toggles post nothing and the change-number
 * button shows a toast instead of the dialog. release unbinds views and unregisters from the bus.
 */
package com.ixlevio.cards.controller

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.ixlevio.R
import com.ixlevio.cards.dialog.ChangeMobileNumberDialog
import com.ixlevio.common.widget.LocoSwitchCompat
import com.ixlevio.landing.cardfragment.model.ActionInProgress

import androidx.fragment.app.FragmentManager

import app.taltazo.vehicle.VehicleEntry as CardDetailInteractor
import app.taltazo.vehicle.VehicleEntryBuilder
import app.exception.AppException
import app.exception.NetworkException
import app.exception.ValidationException
import app.data.manager.PermissionDataManager
import app.data.manager.PrepaidCardManager
import app.analytics.AnalyticsEvents
import app.di3.ComponentFactory
import app.error2.AppError
import com.ixlevio.fuel.widget.BaseDebitCard

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

class CardSettingController(view: View) {

    @BindView(R.id.change_mobile_number)
    lateinit var changeNumberButton: LinearLayout

    @BindView(R.id.block_switch_lyt)
    lateinit var blockLayout: LinearLayout

    @BindView(R.id.block_unblock_switch)
    lateinit var blockUnblockSwitch: LocoSwitchCompat

    @BindView(R.id.notifying_number)
    lateinit var notifyingNumberText: TextView

    @BindView(R.id.unblocked_txt)
    lateinit var unblockTv: TextView

    @BindView(R.id.blocked_txt)
    lateinit var blockTv: TextView

    lateinit var mContext: Context

    var unbinder: Unbinder? = null

    /**
     * Read by loadCardConfig to look the card up; changing it has no effect until loadCardConfig
     * runs again.
     */
    @JvmField var cardId: Long? = null

    var blocked: Boolean = false

    @JvmField var fragmentManager: FragmentManager? = null

    /**
     * The control the last action came from, set by a toggle, a click or a "current_selected_view"
     * event; it travels with approval events and is checked by the decline handlers to confirm the
     * decline concerns the switch.
     */
    private var selectedView: View? = null

    var cardConfig: BaseDebitCard? = null

    /**
     * Non-null while a card action is pending, taken either from the switch tag in updateView or
     * from an "on_going_listener" event.
     */
    private var interactor: CardDetailInteractor? = null

    private val onCheckedChangeListener: CompoundButton.OnCheckedChangeListener = object : CompoundButton
        .OnCheckedChangeListener {
        // Checked posts a block approval and unchecked posts an unblock approval, each with an
        // analytics event; while an action is pending nothing is posted, though the switch still
        // moves.
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            selectedView = buttonView
            if (interactor == null)
                if (isChecked) {
                    postBlockApproved()
                    AnalyticsEvents.logEvent("Card_Screen_Settings_Block")
                } else {
                    postUnblockApproved()
                    AnalyticsEvents.logEvent("Card_Screen_Settings_Unlock")
                }

        }

    }

    /**
     * Wraps every programmatic isChecked change so the listener does not read it as a user toggle
     * and post an approval; the switch stays unclickable until attachSwitchListeners runs.
     */
    fun detachSwitchListeners() {
        blockUnblockSwitch.setOnCheckedChangeListener(null)
        blockUnblockSwitch.isClickable = false
        changeNumberButton.setOnClickListener(null)

    }

    /**
     * Requires cardConfig to be non-null, since every read of it uses !!.
     */
    fun updateView() {
        updateBlockVisibility()
        val actionsInProgress : ActionInProgress?= cardConfig!!.actionInProgress
        // For an in-progress "block" or "unblock", the controls stay detached and the switch's tag
        // entry becomes the pending interactor, also posted as "card_setting_to_detail_view"; any
        // other in-progress action name leaves the controls detached without setting interactor.
        if (actionsInProgress != null) {
            if (cardConfig!!.actionInProgress.isInProgress) {
                detachSwitchListeners()
                when(cardConfig!!.actionInProgress.action){
                    "block" -> {
                        val it : CardDetailInteractor = blockUnblockSwitch.tag as CardDetailInteractor
                        interactor = it
                        EventBus.getDefault().post(AppException("card_setting_to_detail_view", interactor))
                    }
                    "unblock" -> {
                        val it : CardDetailInteractor = blockUnblockSwitch.tag as CardDetailInteractor
                        interactor = it
                        EventBus.getDefault().post(AppException("card_setting_to_detail_view", interactor))
                    }
                }
            } else {
                // No action in progress: the switch is synced to the card's blocked flag and the
                // controls are re-enabled.
                detachSwitchListeners()
                blocked = cardConfig!!.isBlocked
                blockUnblockSwitch.isChecked = blocked
                attachSwitchListeners()

            }
        } else {
            detachSwitchListeners()
            blocked = cardConfig!!.isBlocked
            blockUnblockSwitch.isChecked = blocked
            attachSwitchListeners()
        }

        // Falls back to a placeholder string when the card has no notifying number.
        val number = cardConfig!!.notifyingNumber ?: mContext.getString(R.string.no_number_set)
        notifyingNumberText.text = number

    }

    private fun attachSwitchListeners() {
        blockUnblockSwitch.setOnCheckedChangeListener(onCheckedChangeListener)
        blockUnblockSwitch.isClickable = true
        changeNumberButton.setOnClickListener(onClickListener)
    }

    /**
     * Each tag pairs an id with an error text and an in-progress text, which showToast later
     * combines.
     */
    private fun setInteractionTags() {
        val blockUnblockSwitchTag = VehicleEntryBuilder()
                .setId("change_block_status")
                .setErrorText(mContext.getString(R.string.cant_change_card_stae))
                .setInProgressText(mContext.getString(R.string.state_change_progress))
                .build()
        blockUnblockSwitch.tag = blockUnblockSwitchTag
        val changeMNTag = VehicleEntryBuilder()
                .setId("change_mobile_number")
                .setErrorText((mContext.getString(R.string.cant_change_mn)))
                .setInProgressText((mContext.getString(R.string.mn_progress)))
                .build()
        changeNumberButton.tag = changeMNTag

    }

    private fun updateBlockVisibility() {
        // The block section is shown only for prepaid cards.
        blockLayout.visibility = if (cardConfig!!.isPrepaidCard)  View.VISIBLE else View.GONE

    }

    private fun injectDependencies() {
        ComponentFactory.getInstance().component.inject(this)
    }

    private fun postBlockApproved() {
        EventBus.getDefault().post(ValidationException("block_card_user_approved", selectedView))
    }

    private fun showChangeNumberDialog() {

        // Without a fragment manager or a selected view, the click does nothing.
        if (fragmentManager != null && selectedView != null) {
            ChangeMobileNumberDialog.create(selectedView!!).show(fragmentManager!!, "change_mobile_number")
        }
    }

    private fun postUnblockApproved() {
        EventBus.getDefault().post(ValidationException("unblock_card_user_approved", selectedView))
    }

    private fun bindViews(view: View) {
        unbinder = ButterKnife.bind(this, view)
    }

    private val onClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {

                if (interactor == null) {
                    selectedView = v
                    AnalyticsEvents.logEvent("Card_Screen_Settings_Notify_Num")
                    showChangeNumberDialog()
                } else {
                    showToast(v.tag)
                }


        }
    }

    /**
     * With a pending switch action, a click on the change-number button shows the switch entry's
     * in-progress text followed directly by the button entry's error text, with no separator.
     */
    private fun showToast(entry: Any) {
        Toast.makeText(mContext,interactor!!.inProgressText + (entry as CardDetailInteractor).errorText,
                Toast.LENGTH_SHORT)
                .show()
    }

    companion object {

    }

    /**
     * Views must be bound before tags are set and before updateView touches them, and the card
     * must be loaded before updateView reads it.
     */
    init {
        EventBus.getDefault().register(this)
        bindViews(view)
        injectDependencies()
        setInteractionTags()
        loadCardConfig()
        updateView()
        checkMobileWritePermission()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardNotifyEvent(pubSubEvent: AppError) {

        // Only single-card update messages are handled; the attached object replaces cardConfig
        // and the section is re-rendered from it.
        when (pubSubEvent.message) {

            "notify_single_prepaid_card_updated_success", "notify_single_fuel_card_updated_success" -> {
               this.cardConfig = pubSubEvent.`object` as BaseDebitCard
                updateView()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCardControllerBus(cardControllerEventBus: AppException) {
        if (cardControllerEventBus.message == "current_selected_view") {
            selectedView = cardControllerEventBus.`object` as View
        } else if (cardControllerEventBus.message == "on_going_listener") {
          // A null object clears the pending interactor, so toggles post approvals again and the
          // button opens the dialog.
          this.interactor  = cardControllerEventBus.`object` as CardDetailInteractor?
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSettingDetailEvents(cardDetailEventBus: NetworkException) {
        // A decline puts the switch back to its state before the toggle, with listeners detached
        // so the rollback posts nothing; it needs a non-null selectedView and applies only when
        // that view is the switch.
        when (cardDetailEventBus.message) {
            "unblock_card_ceclined" -> {
                if (selectedView!!.id == blockUnblockSwitch.getId()) {
                    detachSwitchListeners()
                    blockUnblockSwitch.isClickable = true
                    blockUnblockSwitch.isChecked = true
                    attachSwitchListeners()
                }
            }
            "block_card_declined" -> {
                if (selectedView!!.id == blockUnblockSwitch.getId()) {
                    detachSwitchListeners()
                    blockUnblockSwitch.isClickable = true
                    blockUnblockSwitch.isChecked = false
                    attachSwitchListeners()
                }
            }
        }
    }

    private fun checkMobileWritePermission() {

        // A null flag counts as no write permission. The button is only ever hidden here, never shown again.
        val mobileNoWrite = PermissionDataManager.getInstance().permissionsConfig.cardMobWrite == true

        if (!mobileNoWrite) {
            changeNumberButton.visibility = View.GONE
        }

    }

    /**
     * Replaces cardConfig with the manager's entry for cardId without re-rendering, so updateView
     * has to follow.
     */
    fun loadCardConfig() {

        val prepaidCardManager = PrepaidCardManager.getInstance()
        cardConfig = prepaidCardManager.getItemFromId(cardId)
    }

    fun release() {
        unbinder?.unbind()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
