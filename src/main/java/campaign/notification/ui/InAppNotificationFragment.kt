/*
 * Shows one campaign as an in-app notification: its image, title, description and a call-to-action
 * button, with the message and time views hidden. The campaign comes from the arguments bundle in
 * onCreate, and the views are filled from it once onViewCreated runs. showCampaign can swap in
 * another campaign later; it rewrites the arguments and fills the views again. A button tap
 * reports the current campaign's Cta through CtaListener.
 */
package campaign.notification.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding2.InAppNotificationFragmentBinding
import app.theme.ViewUtils
import app.ui.base.BaseFragment
import com.ixlevio.R
import com.ixlevio.common.model.Campaign

/**
 * In-app notification screen showing a campaign with a single call to action.
 *
 * campaign - stores the campaign detail for rendering notification.
 */
class InAppNotificationFragment : BaseFragment() {

    override fun setViewId(): Int {
        return 0
    }

    private var campaign: Campaign? = null

    private lateinit var binding: InAppNotificationFragmentBinding

    override fun onFragmentViewInflated() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no bundle was set, so create the fragment with newInstance.
        // The as? cast leaves campaign null when the entry is missing or is not a Campaign, and
        // every view then gets null text.
        campaign = requireArguments().getParcelable<Parcelable>(DATA_CAMPAIGN) as? Campaign
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = InAppNotificationFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    /**
     * The Cta comes from the campaign. A Cta click is handed to the parent fragment
     * if it implements [CtaListener], else to the hosting activity if it does.
     */
    private fun bindViews() {
        with(binding) {
            ViewUtils.loadImage(iconView, campaign?.image_path)
            titleText.text = campaign?.title
            root.findViewById<TextView>(R.id.inAppNotifDesc).text = campaign?.description
            actionButton.text = campaign?.cta?.text
            // The click handler reads getCampaign() when the tap happens, not when the views are
            // bound. A campaign set later by showCampaign therefore sends its own Cta.
            actionButton.setOnClickListener {
                if (parentFragment is CtaListener) {
                    (parentFragment as CtaListener)
                } else {
                    // If neither the parent fragment nor the activity implements CtaListener, the
                    // safe call skips onCtaClicked and the tap does nothing.
                    activity as? CtaListener
                }?.onCtaClicked(getCampaign()?.cta)
            }
            ViewUtils.hide(messageText)
            ViewUtils.hide(timeText)
        }
    }

    /**
     * bindViews uses the lateinit binding. Calling this before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    fun showCampaign(campaign: Campaign) {
        this.campaign = campaign

        // Replacing the arguments makes onCreate read back this campaign, not the first one, when
        // the fragment is recreated.
        this.arguments = packArguments(campaign)

        bindViews()
    }

    fun getCampaign() = campaign

    override fun bindButterKnife(view: View?) {}

    override fun setupComponents() {}

    interface CtaListener {
        fun onCtaClicked(cta: Campaign.Cta?)
    }

    companion object {
        /**
         * Bundle key under which packArguments stores the campaign and onCreate reads it back.
         */
        internal const val DATA_CAMPAIGN: String = "DATA_CAMPAIGN"

        fun newInstance(campaign: Campaign): InAppNotificationFragment {
            return InAppNotificationFragment().apply {
                arguments = packArguments(campaign)
            }
        }
    }

    /**
     * This is an instance method, so newInstance calls it on the new fragment inside apply.
     */
    fun packArguments(campaign: Campaign): Bundle {
        return Bundle().apply {
            putParcelable(DATA_CAMPAIGN, campaign)
        }
    }

    override fun getScreenName(): String = "CAMPAIGN_BLOCKER"

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
