/*
 * Builds rows from the data manager's current list and hands them to updatePendingItems.
 * finalizeList then places one synthetic banner row at index 3, unless the banner was dismissed or
 * none is set. Card rows are looked up again in the data manager by uniqueId when bound. Banner
 * rows are told apart only by a non-null taltazoBannerModel. Closing the banner records the
 * dismissal in UserSession and rebuilds the list, so the row is gone on the next pass.
 */
package app.taltazo.certificate

import android.graphics.drawable.Drawable
import android.util.Pair
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixlevio.R
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.taltazo.model.TaltaZo
import com.ixlevio.taltazo.model.TaltazoBannerCampaignModel.Banner
import com.ixlevio.fuel.TaltazoCardViewHolder
import app.core.BooleanCallback
import app.di3.ComponentFactory
import app.provider.ActivityNavigator
import app.theme.hide
import app.theme.loadImage
import app.theme.setVisible
import app.ui.base.BaseSorter
import app.util.UserSession
import ui.holder.BaseViewHolder
import javax.inject.Inject

/**
 * Shows TaltaZo cards from TaltaZoDataManager, with at most one promotional banner row mixed into
 * the list.
 */
class TaltazoBannerAdapter(
    items: MutableList<TaltaZo>,
    private val adapterListener: BooleanCallback?
) : WalletAdapterBase<TaltaZo>(items) {
    /**
     * The two view types must differ: getLayoutResId and createViewHolder treat any type other
     * than 1 as the banner.
     */
    private val taltazoViewType = 1
    private var bannerViewType = 0
    /**
     * Current banner. While it is null, buildBannerTag returns null and finalizeList adds no
     * banner row.
     */
    private var banner: Banner? = null

    /**
     * Filled by the injection in init and resolved lazily on the first banner click.
     */
    @Inject
    lateinit var activityNavigator: dagger.Lazy<ActivityNavigator>
    /**
     * One shared pair is returned on every createSorter call, pairing a TaltazoSorterType with
     * false.
     */
    private val sorterPair = Pair<BaseSorter<TaltaZo>, Boolean>(TaltazoSorterType(), false)

    /**
     * Injection runs during construction, so activityNavigator is set before any holder can handle
     * a click.
     */
    init {
        ComponentFactory.getInstance().injector.inject(this)
    }

    /**
     * Setting or clearing the banner rebuilds the list at once, so the banner row appears or
     * disappears.
     */
    fun setBanner(banner: Banner?) {
        this.banner = banner
        refreshItems()
    }

    override fun onFilterApplied(applied: Boolean) {
        adapterListener?.onResult(applied)
    }

    override fun createSorter(): Pair<BaseSorter<TaltaZo>, Boolean> = sorterPair

    override fun getLayoutResId(viewType: Int): Int =
        if (viewType == taltazoViewType) R.layout.item_taltazo else R.layout.item_list_banner

    /**
     * Always starts from the data manager's full dataList, not from the items given to the
     * constructor.
     */
    override fun refreshItems() {
        var list = TaltaZoDataManager.getInstance().dataList
        updatePendingItems(list)
    }


    override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<TaltaZo> =
        if (viewType == taltazoViewType) TaltazoCardViewHolder(view) else BannerViewHolder(view)

    /**
     * Card rows are re-read by uniqueId, so the holder shows the manager's current object. If the
     * id is no longer present, bindItem is not called and the holder keeps whatever it last
     * showed.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<TaltaZo>, position: Int) {
        val item = currentList[position]
        if (item.taltazoBannerModel != null) {
            (holder as BannerViewHolder).bindItem(item)
        } else {
            TaltaZoDataManager.getInstance().getItemFromId(item.uniqueId)?.let {
                (holder as TaltazoCardViewHolder).bindItem(it)
            }
        }
    }

    /**
     * A row is a banner exactly when taltazoBannerModel is set, as on rows made by buildBannerTag.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return if (item.taltazoBannerModel != null) bannerViewType else taltazoViewType
    }

    override fun createDiffCallback(): DiffUtil.ItemCallback<TaltaZo> = TaltazoDiffCallback()


    override val walletId: Int get() = 2


    private val TaltaZo.bannerModel: Banner?
        get() = taltazoBannerModel

    /**
     * Example: with 2 items the banner goes to the end, at index 2. With 5 items it is inserted at
     * index 3 and becomes the fourth row.
     */
    override fun finalizeList(finalList: ArrayList<TaltaZo>): ArrayList<TaltaZo> {
        if (UserSession.isTaltazoBannerShown().not()) {
            buildBannerTag()?.let {
                if (finalList.size <= 3) {
                    finalList.add(it)
                } else {
                    finalList.add(3, it)
                }
            }
        }
        return finalList
    }

    /**
     * Returns a blank TaltaZo whose only set field is the banner, or null when no banner is set.
     */
    fun buildBannerTag(): TaltaZo? = banner?.let {
        TaltaZo().apply {
            taltazoBannerModel = it
        }
    }

    /**
     * Inner class, so clicks can read the adapter's currentList and activityNavigator.
     */
    inner class BannerViewHolder constructor(view: View) : BaseViewHolder<TaltaZo>(view) {
        override fun bindItem(item: TaltaZo) {
            // The close button stays hidden until the image has loaded. onResourceReady then shows
            // it only when dismissable is true.
            itemView.findViewById<AppCompatImageView>(R.id.iv_close).hide()
            itemView.setVisible(true)
            item.bannerModel?.let { bannerModel ->
                bannerModel.image_path?.let {
                    itemView.findViewById<AppCompatImageView>(R.id.iv_banner_image).loadImage(
                        it,
                        listener = object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // A failed image load hides the whole row. Returning true tells
                                // Glide the failure has been handled.
                                itemView.hide()
                                return true
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                val ivBannerClose =
                                    itemView.findViewById<AppCompatImageView>(R.id.iv_close)
                                ivBannerClose.setVisible(bannerModel.dismissable == true)
                                // Returning false lets Glide set the drawable on the view as
                                // usual.
                                return false
                            }

                        })
                }
            }
        }

        override fun setupViews() {
            itemView.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
                // The dismissal is stored before refreshItems, so finalizeList sees the flag and
                // leaves the banner out.
                UserSession.markTaltazoBannerShown()
                this@TaltazoBannerAdapter.refreshItems()
            }
            itemView.findViewById<AppCompatImageView>(R.id.iv_banner_image).setOnClickListener {
                val position = adapterPosition
                // Clicks are ignored while the holder has no adapter position, for example while
                // its row is being removed.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = currentList[position]
                item.bannerModel?.deep_link?.let {
                    activityNavigator.get()?.openDeepLink(itemView.context, it)
                }
            }
        }

    }
}
