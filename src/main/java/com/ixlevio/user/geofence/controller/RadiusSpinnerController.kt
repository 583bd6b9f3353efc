package com.ixlevio.user.geofence.controller

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import app.analytics.AnalyticsEvents
import app.util.ToastUtils
import app.geofence.search.GeofenceEvent
import butterknife.BindView
import butterknife.ButterKnife
import com.ixlevio.R
import org.greenrobot.eventbus.EventBus

/**
 * This class is used to set the creation radius for Geofence ranging from 10 - 10000 by EITHER dragging bar OR by entering value
 * manually in editText.
 *
 */
class RadiusSpinnerController(view: View) {

    val context: Context = view.context

    /* binding radius to controls **/
    @BindView(R.id.sb_radius)
    lateinit var radiusSeekbar: SeekBar

    @BindView(R.id.radius_value)
    lateinit var radiusValue: EditText

    /* default radius to start **/
    var radius = 50

    private val handler = Handler()

    /****************************************[updateRadius]*****************************************************
     *
     * update the radius text of EditText, change the seekbar progress on the basis of [newRadius] arg
     * and post the radius change event
     *
     * @param newRadius the new radius
     */
    fun updateRadius(newRadius: Int) {
        radius = newRadius

        // Both listeners are detached while the text and progress are set, otherwise those changes
        // would call back into updateRadius and loop; they are reattached at the end.
        radiusSeekbar.setOnSeekBarChangeListener(null)
        radiusValue.removeTextChangedListener(textWatcher)
        radiusValue.setText(newRadius.toString())
        radiusValue.setSelection(newRadius.toString().length)
        // Seek bar progress is radius minus 10, e.g. radius 50 gives progress 40 and radius 10000
        // gives 9990; the seek bar listener applies the inverse.
        setSeekBarProgress((newRadius - 10) / 1)
        EventBus.getDefault().post(GeofenceEvent("on_circle_radius_change", radius))
        radiusSeekbar.setOnSeekBarChangeListener(seekBarListener)
        radiusValue.addTextChangedListener(textWatcher)
    }

    /********************************* [registerTextWatcher] *************************************************
     * register the textchangelistener to get the change in the radiusText for getting the updated radius
     *
     * @see [updateRadius]
     */
    fun registerTextWatcher() {
        radiusValue.addTextChangedListener(textWatcher)
    }

    /********************************** [registerSeekBarListener]********************************************
     * Registers the listener to seekBar for changing the radius by dragging the bar
     *
     * @see [updateRadius]
     */
    fun registerSeekBarListener() {
        radiusSeekbar.setOnSeekBarChangeListener(seekBarListener)
    }

    /************************************** [setSeekBarProgress] *********************************************
     * Sets the progress of the seek bar
     */
    fun setSeekBarProgress(progress: Int) {
        radiusSeekbar.progress = progress
    }

    /**
     * If the entered radius value doesnt range between 10 and 10000 this callback is activated
     * It shows a toast, updates the radius and puts the entered text back into the field
     */
    fun resetRadiusInput(s : Editable ,radius : Int){
        ToastUtils.showShortToast(context.getString(R.string.enter_value_between_10_50))
        // The radius applied stays in range (10 to 10000) while the typed text is kept.
        updateRadius(radius.coerceIn(10, 10000))
        // The watcher is detached so restoring the typed text does not rerun afterTextChanged and
        // show the toast again.
        radiusValue.removeTextChangedListener(textWatcher)
        radiusValue.setText(s.toString())
        radiusValue.setSelection(s.length)
        radiusValue.addTextChangedListener(textWatcher)
    }

    /**
     * Callback for seekBar change listener -this callback is instantaited when the seekbar is dragged
     */
    private val seekBarListener: SeekBar.OnSeekBarChangeListener =
            object : SeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                    // Each progress change cancels the pending update, so while dragging the
                    // radius is applied only once progress stops changing for 18 ms.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            /* maps the seek bar progress back to the radius range starting at 10 **/
                            updateRadius(progress * 1 + 10)
                        }
                    }, 18)

                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    AnalyticsEvents.logEvent("Geofence_Create_Seekbar")
                }

            }


    /**
     * Intializing the textwatcher for detecting the change in textValue of radius entered by the user
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            try {
                // An empty field is ignored, so clearing the text keeps the previous radius.
                if (s.isNotEmpty()) {
                    if (s.toString().toInt() in 10..10000) {
                        updateRadius(s.toString().toInt())


                    } else if (s.toString().toInt() < 10) {
                        resetRadiusInput(s,s.toString().toInt())
                    } else if (s.toString().toInt() > 10000) {
                        // Above 10000 the typed text is restored first and then overwritten, so
                        // typing 12000 shows a toast and leaves the field at 10000 with progress
                        // 9990.
                        resetRadiusInput(s,s.toString().toInt())
                        updateRadius(10000)
                    }
                }
            } catch (e: NumberFormatException){
                // Text that does not parse as an Int, such as digits beyond the Int range, is
                // logged and leaves the radius unchanged.
                e.printStackTrace()
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /* binds the controls with butterknife here **/
    private val unbinder = ButterKnife.bind(this, view)

    /**
     * Binds the view objects , listeners  to the view
     */
    init {
        /* add progress change and text change listeners **/

        registerSeekBarListener()

        // The listener properties and the bind are declared above this block on purpose; placed
        // below it, they would still be unset when these registrations run.
        registerTextWatcher()
    }

    /**
     * removes any pending seek bar update callback and unbinds the Butter knife object from the view
     */
    fun destroy() {
        handler.removeCallbacksAndMessages(null)
        unbinder.unbind()
    }

    companion object

}
