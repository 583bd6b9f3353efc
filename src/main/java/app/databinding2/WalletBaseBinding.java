/*
 * Abstract data binding base for the wallet screen that stores 26 view references. They include
 * balance texts, the add-money form with its amount input, mode spinner and proceed button, a
 * loading indicator, a warning row, transaction detail fields and layout containers. The
 * constructor forwards the component, root and local field count to ViewDataBinding, then assigns
 * each view to a final field in parameter order; no view content is read or written here.
 * WalletBinding supplies the views from its mapped slots and adds its two included bindings as
 * separate fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.common.widget.LocoTextInputLayout;

public abstract class WalletBaseBinding extends ViewDataBinding {

    public final TextView accountBalanceText;
    public final TextView accountBalanceValueText;
    /**
     * WalletBinding fills this from slot 2, the container of the partial account detail include,
     * and clears its tag.
     */
    public final LinearLayout formLayout;
    public final ConstraintLayout addMoneyLayout;
    public final ConstraintLayout addMoneyDividerLayout;
    public final TextView addMoneyHeadingText;
    /**
     * Filled from the slot mapped to R.id.amount (23) in WalletBinding, while amountValueEditText
     * comes from R.id.amoutEt (15).
     */
    public final LocoTextInputEditText amountEditText;
    public final LocoTextInputEditText amountValueEditText;
    public final LocoTextInputLayout enterAmountLayout;
    public final LinearLayout formContainerLayout;
    /**
     * Slot 0, the layout root, in WalletBinding.
     */
    public final FrameLayout rootFrameLayout;
    public final AppCompatSpinner modeSpinner;
    public final RelativeLayout orLayout;
    public final LocoButton proceedMoneyButton;
    public final LoadingIndicatorView progressLoader;

    public final LocoTextInputEditText referenceNumberEditText;

    public final View separatorView;

    /**
     * WalletBinding fills this from the slot mapped to R.id.text (20).
     */
    public final TextView titleText;

    /**
     * Slot 1 in WalletBinding, the view that hosts the item_button include.
     */
    public final RelativeLayout transactionDetailsLayout;

    public final LocoTextInputEditText transactedDateEditText;

    public final View view2;

    public final TextView viewMoreLinkText;

    public final ImageView walletIcon;

    public final AppCompatImageView warningIcon;

    public final RelativeLayout warningLayout;

    public final TextView warningText;

    /**
     * Parameters are positional and many share a type, so two swapped TextView or
     * LocoTextInputEditText arguments still compile but bind the wrong views. WalletBinding's call
     * must follow this order.
     */
    public WalletBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView accountBalanceText, TextView accountBalanceValueText, LinearLayout formLayout, ConstraintLayout addMoneyLayout, ConstraintLayout addMoneyDividerLayout, TextView addMoneyHeadingText, LocoTextInputEditText amountEditText, LocoTextInputEditText amountValueEditText, LocoTextInputLayout enterAmountLayout, LinearLayout formContainerLayout, FrameLayout rootFrameLayout, AppCompatSpinner modeSpinner, RelativeLayout orLayout, LocoButton proceedMoneyButton, LoadingIndicatorView progressLoader, LocoTextInputEditText referenceNumberEditText, View separatorView, TextView titleText, RelativeLayout transactionDetailsLayout, LocoTextInputEditText transactedDateEditText, View view2, TextView viewMoreLinkText, ImageView walletIcon, AppCompatImageView warningIcon, RelativeLayout warningLayout, TextView warningText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountBalanceText = accountBalanceText;
        this.accountBalanceValueText = accountBalanceValueText;
        this.formLayout = formLayout;
        this.addMoneyLayout = addMoneyLayout;
        this.addMoneyDividerLayout = addMoneyDividerLayout;
        this.addMoneyHeadingText = addMoneyHeadingText;
        this.amountEditText = amountEditText;
        this.amountValueEditText = amountValueEditText;
        this.enterAmountLayout = enterAmountLayout;
        this.formContainerLayout = formContainerLayout;
        this.rootFrameLayout = rootFrameLayout;
        this.modeSpinner = modeSpinner;
        this.orLayout = orLayout;
        this.proceedMoneyButton = proceedMoneyButton;
        this.progressLoader = progressLoader;
        this.referenceNumberEditText = referenceNumberEditText;
        this.separatorView = separatorView;
        this.titleText = titleText;
        this.transactionDetailsLayout = transactionDetailsLayout;
        this.transactedDateEditText = transactedDateEditText;
        this.view2 = view2;
        this.viewMoreLinkText = viewMoreLinkText;
        this.walletIcon = walletIcon;
        this.warningIcon = warningIcon;
        this.warningLayout = warningLayout;
        this.warningText = warningText;
    }
}
