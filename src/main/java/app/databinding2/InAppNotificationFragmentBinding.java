/*
 * Declares the typed view fields of an in-app notification layout for data binding and provides
 * its inflate entry points. A concrete subclass fills the fields through the constructor. inflate
 * asks the data binding runtime to inflate R.layout.in_app_notification_fragment and returns the
 * binding it creates, cast to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

public abstract class InAppNotificationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cardView;
  @NonNull
  public final com.ixlevio.common.widget.LocoButton actionButton;
  @NonNull
  public final com.ixlevio.common.widget.LocoBrandColorTextView messageText;
  @NonNull
  public final RelativeLayout container;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final TextView dateText;
  /**
   * Fields are assigned only after the ViewDataBinding constructor returns. _localFieldCount is
   * the number of observable fields the subclass tracks.
   */
  public InAppNotificationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.cardview.widget.CardView cardView,
      com.ixlevio.common.widget.LocoButton actionButton,
      com.ixlevio.common.widget.LocoBrandColorTextView messageText, RelativeLayout container,
      TextView titleText, ImageView iconView, TextView timeText, TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.container = container;
    this.titleText = titleText;
    this.iconView = iconView;
    this.timeText = timeText;
    this.dateText = dateText;
  }
  @NonNull
  public static InAppNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the result of DataBindingUtil.getDefaultComponent() as the binding component to the two-argument overload.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InAppNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The layout is inflated with a null parent and attachToParent false, so the root comes back
    // detached and the caller decides where to add it. The cast throws if the runtime produces a
    // binding of another type for this layout.
    return (InAppNotificationFragmentBinding)inflateInternal(inflater, R.layout.in_app_notification_fragment, null, false, bindingComponent);
  }
}
