// The view accessors the kotlin-android-extensions plugin generated for fragment_dashboard.xml
package kotlinx.android.synthetic.main.fragment_dashboard

import com.ixlevio.R

/**
 * Each getter calls requireView(), which throws IllegalStateException while the fragment has no
 * view, that is, before onCreateView returns or after onDestroyView. Every read runs a fresh
 * findViewById, so store the result in a local when using it several times.
 */
val androidx.fragment.app.Fragment.driver_layout: androidx.cardview.widget.CardView get() = requireView().findViewById(R.id.driver_layout)
val androidx.fragment.app.Fragment.asset_locator_card: androidx.cardview.widget.CardView get() = requireView().findViewById(R.id.asset_locator_card)
val androidx.fragment.app.Fragment.fuel_widget: android.widget.LinearLayout get() = requireView().findViewById(R.id.fuel_widget)
val androidx.fragment.app.Fragment.card_veh_status: androidx.cardview.widget.CardView get() = requireView().findViewById(R.id.card_veh_status)
/**
 * PieChart comes from MPAndroidChart, so the view under this id must be that class or the read
 * throws ClassCastException.
 */
val androidx.fragment.app.Fragment.pie_chart: com.github.mikephil.charting.charts.PieChart get() = requireView().findViewById(R.id.pie_chart)
val androidx.fragment.app.Fragment.ll_legend: android.widget.LinearLayout get() = requireView().findViewById(R.id.ll_legend)
val androidx.fragment.app.Fragment.top_story_root: android.widget.LinearLayout get() = requireView().findViewById(R.id.top_story_root)
val androidx.fragment.app.Fragment.grid_layout: android.widget.LinearLayout get() = requireView().findViewById(R.id.grid_layout)
/**
 * Like every accessor here, this is non-null, so an id missing from the view makes the read throw
 * NullPointerException rather than return null.
 */
val androidx.fragment.app.Fragment.offer_cards_progress_view: android.widget.ProgressBar get() = requireView().findViewById(R.id.offer_cards_progress_view)
val androidx.fragment.app.Fragment.grid_offers: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.grid_offers)
val androidx.fragment.app.Fragment.offer_pager: androidx.viewpager.widget.ViewPager get() = requireView().findViewById(R.id.offer_pager)
val androidx.fragment.app.Fragment.dashboard_cards: android.widget.LinearLayout get() = requireView().findViewById(R.id.dashboard_cards)
/**
 * The container is a FrameLayout, so views added to it stack over one another.
 */
val androidx.fragment.app.Fragment.inAppNotifContainer: android.widget.FrameLayout get() = requireView().findViewById(R.id.inAppNotifContainer)
