/*
 * Checks that the data-binding runtime inflates the activity_vehicle_icon_detail layout, inside a
 * themed Robolectric activity, into a binding of type ImageSelectorHost, and that the binding
 * stays attached to its root view. Inflation gets no parent and does not attach, so the root view
 * stands on its own.
 */
package common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.databinding2.ImageSelectorHost;
import support.AppTest;

/** The data-binding runtime stand-in: a tagged layout is inflated into its binding class. */
public class DataBindingRuntimeTest extends AppTest {

  @Test
  public void bindingLayoutInflatesIntoItsBindingClass() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    activity.setTheme(R.style.AppTheme);
    ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
        R.layout.activity_vehicle_icon_detail, null, false);
    assertNotNull(binding);
    assertTrue(binding instanceof ImageSelectorHost);
    View root = binding.getRoot();
    // Both lookups from the root must return the very instance that inflation produced: getBinding
    // reads the binding already attached, and bind on an already bound root hands back that same
    // binding instead of building a new one.
    assertSame(binding, DataBindingUtil.getBinding(root));
    assertSame(binding, DataBindingUtil.bind(root));
  }
}
