/*
 * Butter Knife binding that fills five TextView fields of LoginLanguageViewController from a view
 * tree and later clears them. The constructor looks up and casts each id under source. unbind
 * nulls the same fields so the controller no longer holds the views.
 */
package com.ixlevio.language;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixlevio.R;

import butterknife.internal.Utils;

public final class LoginLanguageViewController_ViewBinding implements Unbinder {
  public LoginLanguageViewController target;

  public LoginLanguageViewController_ViewBinding(LoginLanguageViewController target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not a TextView, and the
    // quoted field name appears in the message.
    target.hindiTextView = Utils.findRequiredViewAsType(source, R.id.hindi_textview, "field 'hindiTextView'", TextView.class);
    target.englishTextView = Utils.findRequiredViewAsType(source, R.id.english_textview, "field 'englishTextView'", TextView.class);
    target.tamilTextView = Utils.findRequiredViewAsType(source, R.id.tamil_textview, "field 'tamilTextView'", TextView.class);
    target.gujratiTextView = Utils.findRequiredViewAsType(source, R.id.gujrati_textview, "field 'gujratiTextView'", TextView.class);
    target.moreTextView = Utils.findRequiredViewAsType(source, R.id.more_textview, "field 'moreTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginLanguageViewController target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hindiTextView = null;
    target.englishTextView = null;
    target.tamilTextView = null;
    target.gujratiTextView = null;
    target.moreTextView = null;
  }
}
