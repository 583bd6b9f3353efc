/*
 * Assigns the fragment's recycler view and continue button from the inflated layout, and clears
 * them on unbind. Every lookup is required, so a layout missing either id fails at binding time.
 */
package com.ixlevio.vehicle1.namelist.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quicktrack24.R;

import butterknife.internal.Utils;

public class VehicleNameListFragment_ViewBinding
  implements Unbinder
{
  public VehicleNameListFragment target;

  public VehicleNameListFragment_ViewBinding(VehicleNameListFragment target, View source)
  {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'button'", Button.class);
  }

  @Override
  public void unbind()
  {
    VehicleNameListFragment target = this.target;
    // A second unbind finds target already null and throws, so the binding is released exactly
    // once.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    target.button = null;
  }
}
