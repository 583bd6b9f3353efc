/*
 * Row holder for the add-attachment button: a click posts a request event on the default EventBus
 * and then logs an analytics event.
 */
package app.document.display;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsEvents;

import app.document.exception.DocumentException;

import org.greenrobot.eventbus.EventBus;

public class AddAttachmentViewHolder extends RecyclerView.ViewHolder {

    public AddAttachmentViewHolder(View itemView) {
        super(itemView);
        // One event object is built per holder and reposted on every click, so subscribers get the
        // same instance each time.
        final DocumentException event = new DocumentException("add_new_attachment_local_request");
        itemView.setOnClickListener(click -> {
            EventBus.getDefault().post(event);
            AnalyticsEvents.logEvent("View_Document_Add_Image");
        });
    }

    public void bind() {

    }
}
