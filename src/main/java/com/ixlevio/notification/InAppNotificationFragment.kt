/*
 * Displays the in-app notification that InAppNotifTracker currently holds: an image, a title, a
 * description and up to two call-to-action buttons. A timer text view shows the tracker's message
 * LiveData, reached through InAppNotificationViewModel. Tapping the timer when it reads "X"
 * removes the fragment. It also marks the tracker suppressed and hidden and stops its timer. Every
 * button tap is logged through InAppNotifEvents, with the elapsed time measured from the tracker's
 * lastUpdateTime.
 */
package com.ixlevio.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.core.StrippedUrl
import app.dashboard.features.InAppNotifTracker
import app.di3.ComponentFactory
import app.provider.ActivityNavigator
import com.bumptech.glide.Glide
import com.ixlevio.R
import com.ixlevio.common.widget.LocoBrandColorTextView
import com.ixlevio.common.widget.LocoButton
import com.ixlevio.landing.dashboard.model.InAppNotifResponse

class InAppNotificationFragment() : Fragment() {

    /**
     * Injection runs at construction, before any view callback. activityNavigator is lateinit and
     * is first read in onCtaClick.
     */
    init {
        ComponentFactory.getInstance().component.inject(this)
    }

    companion object {
        /**
         * The screen name is stored under SCREEN_NAME, which sendButtonClickEvent reads back
         * through the equal literal "screenName".
         */
        fun newInstance(screenName: String) = InAppNotificationFragment().apply {
            arguments = Bundle().apply {
                putString(SCREEN_NAME, screenName)
            }
        }

        /**
         * These are compared against a CTA's kind after it is converted with toInt.
         */
        const val KIND_PHONE = 0
        const val KIND_EMAIL = 1
        const val KIND_MOBILE_DEEP_LINK = 2
        const val SCREEN_NAME = "screenName"
    }

    private var inAppNotificationViewModel: InAppNotificationViewModel? = null

    lateinit var activityNavigator : ActivityNavigator
    var count: Long = 0
    var inAppNotifData : InAppNotifResponse? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.in_app_notification_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        inAppNotificationViewModel = ViewModelProvider(this).get(InAppNotificationViewModel::class.java)
        // The notification is read once per view creation. If it is null, the title and
        // description are set to null and cta2 is hidden.
        inAppNotifData = InAppNotifTracker.instance.getInAppNotif()
        // The tracker timer starts only when maxTimesScreenVisiblity is present.
        inAppNotifData?.maxTimesScreenVisiblity?.let {
            InAppNotifTracker.instance.startTimer(it.toLong())
        }

        // The observer is bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        inAppNotificationViewModel?.timerLiveData?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.timerTv).text = it
        })

        requireView().findViewById<TextView>(R.id.timerTv).setOnClickListener {
            val timerText = requireView().findViewById<TextView>(R.id.timerTv)
            // Taps are ignored while the timer shows anything other than "X".
            if (timerText.text == "X") {
                removeInAppFragment()
                sendButtonClickEvent("close")
            }
        }
        inAppNotifData?.let {
            it.imagePath?.let { image ->
                Glide
                    .with(requireContext())
                    .load(StrippedUrl(image))
                    .into(requireView().findViewById<ImageView>(R.id.inAppNotifIv))
            }
        }

        requireView().findViewById<TextView>(R.id.inAppNotifTitle).text =
            inAppNotifData?.title
        requireView().findViewById<TextView>(R.id.inAppNotifDesc).text =
            inAppNotifData?.description

        // The first button is wired only when at least one CTA exists.
        inAppNotifData?.cta?.getOrNull(0)?.let { cta ->
            requireView().findViewById<LocoButton>(R.id.cta1).text = cta.text
            requireView().findViewById<LocoButton>(R.id.cta1).setOnClickListener {
                // The CTA is read again at click time, and a CTA with a null kind does nothing.
                inAppNotifData?.cta?.getOrNull(0)?.let {ctaItem ->
                    ctaItem.kind?.let { kind ->
                        onCtaClick(kind.toInt(), ctaItem.landing, requireView().findViewById<LocoButton>(R.id.cta1).text.toString())

                        // The first CTA also dismisses the fragment only when the notification id
                        // is 10.
                        if (inAppNotifData?.id == 10) {
                            removeInAppFragment()
                        }
                    }
                }

            }
        }

        // A null list counts as -1, so zero or one CTA hides cta2, while two or more bind index 1.
        if ((inAppNotifData?.cta?.size ?: -1) > 1) {
            inAppNotifData?.cta?.get(1)?.let { cta ->
                requireView().findViewById<LocoBrandColorTextView>(R.id.cta2).text = cta.text
            }
            requireView().findViewById<LocoBrandColorTextView>(R.id.cta2).setOnClickListener {
                inAppNotifData?.cta?.get(1)?.let {ctaItem ->
                    ctaItem.kind?.let { kind ->
                        onCtaClick(kind.toInt(), ctaItem.landing, requireView().findViewById<LocoBrandColorTextView>(R.id.cta2).text.toString())
                    }

                }
            }
        } else {
            requireView().findViewById<LocoBrandColorTextView>(R.id.cta2).visibility = View.GONE
        }

    }

    /**
     * The click is logged with the button label before dispatching. A kind other than 0, 1 or 2 is
     * only logged.
     */
    private fun onCtaClick(kind: Int, landing: String?, text : String) {
        sendButtonClickEvent(text)

        when (kind) {
            KIND_PHONE -> {
                activityNavigator.openDialer(context, landing)
            }
            KIND_EMAIL -> {
                activityNavigator.openEmail(context, landing)
            }
            KIND_MOBILE_DEEP_LINK -> {
                activityNavigator.openDeepLink(context, landing, false)
            }
        }
    }

    /**
     * If fragmentManager is null, nothing is removed, but the tracker flags are still set.
     */
    private fun removeInAppFragment() {
        val transaction = fragmentManager?.beginTransaction()?.remove(this)
        transaction?.commit()
        InAppNotifTracker.instance.suppressed = true
        InAppNotifTracker.instance.hidden = true
        InAppNotifTracker.instance.timerRunning = false
    }

    fun sendButtonClickEvent(buttonName: String) {
        val logMessage = "sending clickEvent : ${System.currentTimeMillis() - InAppNotifTracker.instance.lastUpdateTime} , screenName : ${arguments?.getString("screenName")} , buttonName : $buttonName"
        // For example, a lastUpdateTime of 10000 and a current time of 13500 send 3500. A missing
        // maxTimesScreenVisiblity sends 0, which is logged as "optional".
        InAppNotifEvents.buttonClickEvent(buttonName, inAppNotifData?.campaignName, System.currentTimeMillis() - InAppNotifTracker.instance.lastUpdateTime,
            inAppNotifData?.maxTimesScreenVisiblity?.toLong() ?: 0, arguments?.getString("screenName") ?: "")
    }
}
