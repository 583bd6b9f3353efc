/*
 * Shows a list of articles as story cards in a RecyclerView. onCreateViewHolder inflates
 * item_stories, and onBindViewHolder hands the article at each position to StoryViewHolder.bind.
 * That method loads the thumbnail, sets the heading and installs a tap handler that opens the
 * story link and logs the tap twice. The articles property can be reassigned, but the adapter
 * sends no change notifications itself.
 */
package app.dashboard.stories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents
import app.provider.ActivityNavigator
import app.main.dashboard.analytics.tracking.DashboardEventTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.ixlevio.R
import com.ixlevio.fuel.widget.model.Article

class StoriesAdapter(
    val context: Context,
    var articles: List<Article>
) :
    RecyclerView.Adapter<StoriesAdapter.StoryViewHolder>() {

    class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context = itemView.context
        fun bind(story: Article) {
            val thumbnail = itemView.findViewById<ImageView>(R.id.iv_story_image)
            // The same drawable serves as placeholder and error image, so a slow, missing or
            // failing imageLink leaves the placeholder showing. centerCrop fills the view.
            Glide.with(context)
                .load(story.imageLink)
                .apply(
                    RequestOptions.centerCropTransform().placeholder(R.drawable.ic_stories_imageplaceholder)
                        .error(R.drawable.ic_stories_imageplaceholder).priority(Priority.HIGH)
                )
                .into(thumbnail)

            itemView.findViewById<TextView>(R.id.tv_story_title).text = story.heading

            // adapterPosition is read at tap time rather than at bind time and is zero-based, so
            // the first card logs 0. It reports NO_POSITION (-1) if the item is being removed.
            itemView.setOnClickListener {
                ActivityNavigator.openUrl(context, false, story.link, null)
                AnalyticsEvents.logEventWithInt(
                    "Dash_Top_Stories",
                    "Story_Number",
                    adapterPosition
                )
                DashboardEventTracker.trackStoryTap("Dashboard", adapterPosition, story.heading)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_stories, parent, false)
        return StoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        // position always lies within 0 to articles.size - 1 because getItemCount reports the
        // list's current size.
        holder.bind(articles[position])
    }

    override fun getItemCount(): Int {
        return articles.size
    }
}
