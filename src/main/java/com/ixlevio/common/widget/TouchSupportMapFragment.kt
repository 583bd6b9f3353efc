package com.ixlevio.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.SupportMapFragment

/**
 * A map fragment that shows each touch on the map to a listener first; a listener that returns
 * true keeps the touch from the map.
 */
class TouchSupportMapFragment : SupportMapFragment() {

    interface TouchListener {
        fun onTouch(event: MotionEvent?): Boolean
    }

    private var touchListener: TouchListener? = null

    fun setTouchListener(listener: TouchListener?) {
        touchListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mapView = super.onCreateView(inflater, container, savedInstanceState)
        return object : FrameLayout(inflater.context) {
            override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
                if (touchListener?.onTouch(event) == true) return true
                return super.dispatchTouchEvent(event)
            }
        }.apply { addView(mapView) }
    }
}
