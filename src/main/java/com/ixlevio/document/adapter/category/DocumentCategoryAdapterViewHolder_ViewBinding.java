/*
 * Looks up the required category_name and document_list views in the source view and stores them
 * on the holder; unbind nulls both fields and the target.
 */
package com.ixlevio.document.adapter.category;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.R;

public class DocumentCategoryAdapterViewHolder_ViewBinding implements Unbinder {
  public DocumentCategoryAdapterViewHolder target;

  public DocumentCategoryAdapterViewHolder_ViewBinding(DocumentCategoryAdapterViewHolder target,
      View source) {
    this.target = target;

    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    target.documentList = Utils.findRequiredViewAsType(source, R.id.document_list, "field 'documentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DocumentCategoryAdapterViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind throw, so the bindings are released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryName = null;
    target.documentList = null;
  }
}
