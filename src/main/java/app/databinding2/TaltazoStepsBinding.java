package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

/**
 * Binding for the taltazo steps layout. It has no variables, so onFieldChange always returns
 * false and a change never raises a dirty bit.
 */
public class TaltazoStepsBinding extends TaltazoStepsBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root layout, so the 17
     * ids take slots 1 to 17.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_using_taltazo_text, 1);
        sViewsWithIds.put(R.id.step_1_cv, 2);
        sViewsWithIds.put(R.id.buy_iv, 3);
        sViewsWithIds.put(R.id.buy_title_tv, 4);
        sViewsWithIds.put(R.id.step_1_tv, 5);
        sViewsWithIds.put(R.id.step_2_cv, 6);
        sViewsWithIds.put(R.id.attach_iv, 7);
        sViewsWithIds.put(R.id.attach_title_tv, 8);
        sViewsWithIds.put(R.id.step_2_tv, 9);
        sViewsWithIds.put(R.id.step_3_cv, 10);
        sViewsWithIds.put(R.id.recharge_iv, 11);
        sViewsWithIds.put(R.id.recharge_title_tv, 12);
        sViewsWithIds.put(R.id.step_3_tv, 13);
        sViewsWithIds.put(R.id.step_4_cv, 14);
        sViewsWithIds.put(R.id.ride_iv, 15);
        sViewsWithIds.put(R.id.ride_title_tv, 16);
        sViewsWithIds.put(R.id.step_4_tv, 17);
    }
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so every bit is set and hasPendingBindings() reports pending work until the
     * first clear.
     */
    public long mDirtyFlags = -1;

    public TaltazoStepsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 18 is the root plus the 17 mapped ids. It must grow with every new entry in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public TaltazoStepsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 7 comes first.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[11]
            , (TextView) bindings[12]
            , (ImageView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (TextView) bindings[17]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                // Done under the lock so hasPendingBindings() and invalidateAll() never see the
                // flags mid-update.
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Raises the single flag bit before requestRebind() runs. The constructor calls this
            // last, after every field is set.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int oldVal) {
        return false;
    }
}
