/*
 * Base bottom sheet dialog fragment that inflates the subclass's layout into rootView, then calls
 * initViews and initListeners in that order before returning it.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public View rootView;

    public abstract void initViews();

    public abstract void initListeners();

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        initListeners();
        return rootView;
    }

    /**
     * Returns rootView, so the result is null before onCreateView unless setView supplied a view.
     */
    @Override
    public View getView() {
        return rootView;
    }

    public void setView(View view) {
        this.rootView = view;
    }
}
