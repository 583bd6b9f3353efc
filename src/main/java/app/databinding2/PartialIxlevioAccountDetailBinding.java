/*
 * Maps the partial_ixlevio_account_detail views into numbered slots and passes them to the
 * VehicleDetailFragmentBinding constructor. The public constructor runs
 * ViewDataBinding.mapBindings over the root views with the id-to-slot table. The private
 * constructor casts slots 1 to 33 to their view types for the super call, clears the root's tag
 * and schedules a first bind. dirtyFlags is the shared state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

/**
 * Binding for partial_ixlevio_account_detail, the account details the wallet form includes; built from its root views.
 */
public class PartialIxlevioAccountDetailBinding extends VehicleDetailFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout id to slot index, filled once in the static block below and read by mapBindings to
     * place each view it finds.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run from 1 to 33 with no gaps, and no id takes slot 0. That is why mapBindings is
        // asked for 34 slots: the highest index, 33, plus one.
        sViewsWithIds.put(R.id.account_tv_title, 1);
        sViewsWithIds.put(R.id.account_tv_subtitle, 2);
        sViewsWithIds.put(R.id.account_tv_plate, 3);
        sViewsWithIds.put(R.id.account_tv_speed, 4);
        sViewsWithIds.put(R.id.account_tv_status, 5);
        sViewsWithIds.put(R.id.account_tv_address, 6);
        sViewsWithIds.put(R.id.account_tv_date, 7);
        sViewsWithIds.put(R.id.account_tv_time, 8);
        sViewsWithIds.put(R.id.account_tv_distance, 9);
        sViewsWithIds.put(R.id.account_tv_duration, 10);
        sViewsWithIds.put(R.id.account_tv_odometer, 11);
        sViewsWithIds.put(R.id.account_tv_fuel, 12);
        sViewsWithIds.put(R.id.account_tv_driver, 13);
        sViewsWithIds.put(R.id.account_iv_icon_1, 14);
        sViewsWithIds.put(R.id.account_iv_icon_2, 15);
        sViewsWithIds.put(R.id.account_iv_icon_3, 16);
        sViewsWithIds.put(R.id.account_tv_note, 17);
        sViewsWithIds.put(R.id.account_iv_icon_4, 18);
        sViewsWithIds.put(R.id.account_iv_icon_5, 19);
        sViewsWithIds.put(R.id.account_iv_icon_6, 20);
        sViewsWithIds.put(R.id.account_layout_main, 21);
        sViewsWithIds.put(R.id.account_progress_bar, 22);
        sViewsWithIds.put(R.id.account_tv_label_1, 23);
        sViewsWithIds.put(R.id.account_tv_label_2, 24);
        sViewsWithIds.put(R.id.account_layout_details, 25);
        sViewsWithIds.put(R.id.account_divider_view, 26);
        sViewsWithIds.put(R.id.account_tv_label_3, 27);
        sViewsWithIds.put(R.id.account_tv_label_4, 28);
        sViewsWithIds.put(R.id.account_tv_label_5, 29);
        sViewsWithIds.put(R.id.account_tv_label_6, 30);
        sViewsWithIds.put(R.id.account_layout_footer, 31);
        sViewsWithIds.put(R.id.account_tv_label_7, 32);
        sViewsWithIds.put(R.id.account_footer_divider, 33);
    }

    /**
     * Starts with every bit set (-1). The constructor's invalidateAll narrows it to 1, and
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    /**
     * roots must hold at least one view, because roots[0] becomes the binding's root. An empty
     * array throws ArrayIndexOutOfBoundsException.
     */
    public PartialIxlevioAccountDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots[0], ViewDataBinding.mapBindings(bindingComponent, roots, 34, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the view type at that slot in the layout, or a ClassCastException is
     * thrown here. A slot whose id was not found stays null and is passed on as null.
     */
    private PartialIxlevioAccountDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.ixlevio.common.widget.LocoImageView) bindings[14]
            , (com.ixlevio.common.widget.LocoImageView) bindings[15]
            , (com.ixlevio.common.widget.LocoImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.ixlevio.common.widget.LocoImageView) bindings[18]
            , (com.ixlevio.common.widget.LocoImageView) bindings[19]
            , (com.ixlevio.common.widget.LocoImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.ixlevio.common.widget.LocoProgressBar) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[33]);
        // Runs after super, so the root's plain tag is cleared before setRootTag links the root to
        // this binding.
        roots0(root);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a first executeBindings pass is
        // scheduled.
        invalidateAll();
    }

    private static void roots0(View root) {
        root.setTag(null);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Called outside the lock and after the flag is set, so the scheduled pass finds pending
        // work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the super call registers 0 local fields and no observed field
        // change calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Reads and clears the flags in one locked step, so hasPendingBindings returns false
        // afterwards. No view is written here.
        synchronized(this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
    }

}
