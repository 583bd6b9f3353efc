/*
 * Binds the name text and radio button of a vehicle list row to the holder's fields, and clears
 * them again on unbind. The constructor does all the lookups at once. Unbinding drops the holder
 * reference, so each binding can be released only once.
 */
package com.ixlevio.vehicle1.namelist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;

import com.ixlevio.common.widget.LocoRadioButton;

import butterknife.internal.Utils;

public class VehicleNameListAdapter$VehicleNameListViewHolder_ViewBinding
  implements Unbinder
{
  public VehicleNameListAdapter.VehicleNameListViewHolder target;

  public VehicleNameListAdapter$VehicleNameListViewHolder_ViewBinding(VehicleNameListAdapter.VehicleNameListViewHolder target, View source)
  {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing from the row or the view has a different
    // type. The quoted field name is used in that error message.
    target.name = Utils.findRequiredViewAsType(source, R.id.text, "field 'name'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.radio_button, "field 'radioButton'", LocoRadioButton.class);
  }

  @Override
  public void unbind()
  {
    VehicleNameListAdapter.VehicleNameListViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be released
    // exactly once.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference before the fields marks the binding as released, even for code
    // that still holds the holder.
    this.target = null;
    target.name = null;
    target.radioButton = null;
  }
}
