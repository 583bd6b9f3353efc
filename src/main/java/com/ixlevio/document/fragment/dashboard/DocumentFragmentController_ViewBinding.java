/*
 * Extends the base holder's binding with DocumentFragmentController's five view fields, looked up
 * from the given view tree. The base constructor runs first, so inherited fields are bound before
 * these. unbind clears this class's fields and then calls the base unbind, so both levels are
 * released in one call.
 */
package com.ixlevio.document.fragment.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixlevio.R;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder_ViewBinding;

public class DocumentFragmentController_ViewBinding extends SwipeRefreshBaseViewHolder_ViewBinding {
  public DocumentFragmentController target;

  public DocumentFragmentController_ViewBinding(DocumentFragmentController target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_recyclerview, "field 'categoryRecyclerView'", RecyclerView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", CardView.class);
    target.cardTop = Utils.findRequiredViewAsType(source, R.id.card_top, "field 'cardTop'", LinearLayout.class);
    target.alertLayout = Utils.findRequiredViewAsType(source, R.id.error_text_ll, "field 'alertLayout'", LinearLayout.class);
    target.alertText = Utils.findRequiredViewAsType(source, R.id.alert_text, "field 'alertText'", TextView.class);
  }

  @Override
  public void unbind() {
    DocumentFragmentController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw before super.unbind can run again.
    this.target = null;

    target.categoryRecyclerView = null;
    target.button = null;
    target.cardTop = null;
    target.alertLayout = null;
    target.alertText = null;

    super.unbind();
  }
}
