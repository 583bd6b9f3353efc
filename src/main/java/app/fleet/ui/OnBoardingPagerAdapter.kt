/*
 * Feeds a ViewPager with one inflated page per SummaryItem, setting each page's title, text and
 * header image. The page view itself is the key object, which is why isViewFromObject compares by
 * identity and destroyItem removes that view. On SAVINGS pages, sparkle particle emitters start
 * 400 ms after binding. Each emitter cancels itself when the page leaves the window.
 */
package app.fleet.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.fleet.model.SummaryItem
import com.ixlevio.R
import com.plattysoft.leonids.ParticleSystem

internal class OnBoardingPagerAdapter(val onBoardingItems: List<SummaryItem>) : androidx.viewpager.widget.PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object here is the View that instantiateItem returned, so it can be cast and removed
        // directly.
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return onBoardingItems.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = container.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = inflater.inflate(R.layout.template_on_boarding, null)
        bindOnBoardingItem(itemView, position)
        // The page must be added to the container before it is returned. Otherwise the pager holds
        // a key with no visible page.
        container.addView(itemView)
        return itemView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * Performs actual binding of view
     */
    fun bindOnBoardingItem(itemView: View, position: Int) {
        val onBoardingItem = onBoardingItems[position]
        // Set title
        val titleTextView = itemView.findViewById<TextView>(R.id.et_title)
        titleTextView.text = onBoardingItem.title

        // Set text
        val descTextView = itemView.findViewById<TextView>(R.id.et_description)
        descTextView.text = onBoardingItem.text

        // Sparkles for the savings page
        if (onBoardingItem.type == SummaryItem.SummaryType.SAVINGS) {
            // The page may already be destroyed or detached during the 400 ms delay. The
            // attachment check skips the sparkles in that case.
            itemView.postDelayed({ if (itemView.isAttachedToWindow) addSparkles(itemView as ViewGroup) }, 400L)
        }
        // Set header image
        val headerImageView = itemView.findViewById<ImageView>(R.id.iv_header_image)
        headerImageView.setImageResource(onBoardingItem.imageRes)
    }

    /**
     * Animations for sparkles
     */
    private fun addSparkles(parent: ViewGroup) {
        // Twelve separate emitters start, one per sparkle drawable, and all share the same motion
        // settings from addSparkle.
        addSparkle(parent, R.drawable.ic_sparkle_2)
        addSparkle(parent, R.drawable.ic_sparkle_3)
        addSparkle(parent, R.drawable.ic_sparkle_4)
        addSparkle(parent, R.drawable.ic_sparkle_5)
        addSparkle(parent, R.drawable.ic_sparkle_6)
        addSparkle(parent, R.drawable.ic_sparkle_7)
        addSparkle(parent, R.drawable.ic_sparkle_8)
        addSparkle(parent, R.drawable.ic_sparkle_9)
        addSparkle(parent, R.drawable.ic_sparkle_10)
        addSparkle(parent, R.drawable.ic_sparkle_11)
        addSparkle(parent, R.drawable.ic_sparkle_12)
        addSparkle(parent, R.drawable.ic_sparkle_1)
    }

    fun addSparkle(parent: ViewGroup, sparkle: Int) {
        // The Leonids ParticleSystem gets the page as its parent, at most 80 particles, and a
        // particle lifetime of 10000 ms.
        val emitter = ParticleSystem(
            parent, 80, androidx.core.content.ContextCompat.getDrawable(parent.context, sparkle),
            10000
        )
        emitter.setSpeedModuleAndAngleRange(0f, 0.3f, 0, 180)
        emitter.setRotationSpeed(144f)
        emitter.setAcceleration(0.00001f, 90)
        // Particles come from x = 1.5 × page width, 200 px above the top, at 2 per second. For
        // example, a width of 1000 gives x = 1500.
        emitter.emit(parent.width * 3 / 2, -200, 2)
        // Emitting does not stop by itself. The listener cancels the emitter once the page
        // detaches, then unregisters itself so it runs only once.
        parent.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                emitter.cancel()
            }
        })
    }
}
