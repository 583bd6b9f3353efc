/*
 * getViewModel returns mViewModel as it stands, which stays null until code assigns it; the
 * constructor passes its arguments straight to ViewDataBinding and sets no model, and setViewModel
 * is left to a subclass.
 */
package app.base.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for activity_existing_issues, holding its view model.
 */
public abstract class ActivityExistingIssuesBinding extends ViewDataBinding {
    protected com.ixlevio.reportIssue.viewmodels.ExistingIssueActivityViewModel mViewModel;

    public ActivityExistingIssuesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(com.ixlevio.reportIssue.viewmodels.ExistingIssueActivityViewModel viewModel);

    public com.ixlevio.reportIssue.viewmodels.ExistingIssueActivityViewModel getViewModel() {
        return mViewModel;
    }

}
