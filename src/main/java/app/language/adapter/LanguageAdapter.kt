/*
 * Shows a list of languages as cards, each with a round badge of initials on its own colour, and
 * marks one card as chosen. Tapping a card gives it a tick and a brand-coloured background, posts
 * a LanguageChangeEvent on the EventBus with the locale code at the same index of
 * local_language_array, redraws every row and logs an analytics event. selectedPosition links the
 * click handler to binding: every bind first resets the row to the plain look, then highlights it
 * again if its position matches. Names, initials, colours and locale codes all come from resource
 * arrays indexed by position, so each array must be at least as long as languages.
 */
package app.language.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.common.widget.LocoConstraintLayout
import com.ixlevio.notification.LocoNotificationManager
import app.analytics.AnalyticsEvents
import app.language.event.LanguageChangeEvent
import app.ui.adapter.BaseRecyclerAdapter
import app.util.ThemeHelper
import org.greenrobot.eventbus.EventBus

class LanguageAdapter(private val languages: Array<String>) :
    BaseRecyclerAdapter<LanguageAdapter.LanguageViewHolder, String>() {

    /**
     * Position of the highlighted row, or -1 when none has been tapped; only highlightItem changes
     * it.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_language_rview, parent, false)
        return LanguageViewHolder(v)
    }

    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image)
        val layout: LocoConstraintLayout = itemView.findViewById(R.id.layout)
        val textView: TextView = itemView.findViewById(R.id.language)
        val cardView: CardView = itemView.findViewById(R.id.language_card_view)
    }

    override fun getItemCount(): Int = languages.size

    /**
     * Resetting first matters because holders are recycled: a holder that last showed the tick
     * would otherwise carry it into another row.
     */
    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        bindItem(holder, position)

        if (selectedPosition == position) {
            highlightItem(holder, position)
        }

        // The captured position is the one from this bind; notifyDataSetChanged rebinds every row,
        // so each listener is replaced with the current position.
        holder.cardView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Highlighting sets selectedPosition before the full redraw. For example, with row
                // 2 chosen, tapping row 5 sets it to 5, and the rebind resets row 2 to the plain
                // look.
                highlightItem(holder, position)

                EventBus.getDefault().post(
                    LanguageChangeEvent(
                        "language_change_event",
                        holder.itemView.context.resources.getStringArray(R.array.local_language_array)[position]
                    )
                )

                notifyDataSetChanged()

                AnalyticsEvents.logEvent("Profile_Change_Language_Item")

            }
        })
    }

    /**
     * The row label comes from the language_array resource at this position; the constructor's
     * languages array only sets the item count.
     */
    private fun bindItem(holder: LanguageViewHolder, position: Int) {
        holder.textView.text =
            LocoNotificationManager.context.resources.getStringArray(R.array.language_array)[position]

        holder.layout.setBackgroundColor(LocoNotificationManager.context.resources.getColor(R.color.white))

        holder.textView.setTextColor(LocoNotificationManager.context.resources.getColor(R.color.listprimary_black))

        // Round drawable with the language initials on its own colour
        val drawable = app.ui.text.TextDrawable.builder().shape().textWithColor(
            LocoNotificationManager.context.resources.getStringArray(R.array.language_initials)[position],
            LocoNotificationManager.context.resources.getIntArray(R.array.language_color_pickers)[position]
        )

        holder.imageView.setImageDrawable(drawable)
    }


    /**
     * Replaces the initials badge with a tick and passes textlink_blue to ThemeHelper.brandColorOr
     * for the background, then records the position so later binds keep this row highlighted.
     */
    private fun highlightItem(holder: LanguageViewHolder, position: Int) {

        val drawable = androidx.core.content.ContextCompat.getDrawable(
            LocoNotificationManager.context,
            R.drawable.ic_tick_circle_white
        )

        holder.imageView.setImageDrawable(drawable)

        holder.layout.setBackgroundColor(ThemeHelper.brandColorOr(
            androidx.core.content.ContextCompat.getColor(
                LocoNotificationManager.context,
                R.color.textlink_blue
            )
        ))

        holder.textView.setTextColor(
            androidx.core.content.ContextCompat.getColor(
                LocoNotificationManager.context,
                R.color.white_text
            )
        )

        selectedPosition = position
    }
}
