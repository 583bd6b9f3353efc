/*
 * Shows banners as ViewPager pages and reads the list once, at construction, from the sticky
 * FormattedException event on the default EventBus, so later banner events do not change an
 * existing adapter. Each page is a plain ImageView that also serves as its own key.
 */
package app.offercard

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.banner.BannerListResponse
import app.provider.ActivityNavigator
import app.theme.loadImage
import app.wallet.error.FormattedException
import com.ixlevio.landing.landingdashboard.model.BannerResponse
import org.greenrobot.eventbus.EventBus

/**
 * The dashboard's marketplace banners, one page each, from the last banner list received; a tap
 * opens the banner's link.
 */
class OffersPagerAdapter(
    pager: View,
    private val fragmentManager: FragmentManager,
    private val screen: String
) : PagerAdapter() {

    /**
     * Empty when there is no sticky event or its object is not a BannerListResponse.
     */
    private val banners: List<BannerResponse> =
        ((EventBus.getDefault().getStickyEvent(FormattedException::class.java)?.getObject()) as? BannerListResponse)
            ?.bannerList.orEmpty()

    /**
     * Installs itself as the pager's adapter and hides the pager when there are no banners; pager
     * must be a ViewPager, or the cast throws.
     */
    init {
        (pager as ViewPager).adapter = this
        pager.visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun getCount() = banners.size

    /**
     * Identity works because instantiateItem returns the page view itself as the key.
     */
    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val banner = banners[position]
        val image = ImageView(container.context)
        image.contentDescription = banner.bannerName
        image.loadImage(banner.imagePath)
        // A banner without a deep link does nothing when tapped.
        image.setOnClickListener { banner.deepLink?.let { ActivityNavigator.openUrl(container.context, false, it, null) } }
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
