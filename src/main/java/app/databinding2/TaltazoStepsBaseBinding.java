/*
 * Keeps the steps layout's views as final fields. A subclass maps the layout and passes seventeen
 * views to the constructor, which hands the binding component, root and local field count to
 * ViewDataBinding and then stores each view as given. The views come in groups: four image and
 * title pairs, one heading text, and four card and label pairs for the numbered steps.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for layout_taltazo_buy_steps: the four buying steps.
 */
public abstract class TaltazoStepsBaseBinding extends ViewDataBinding {
    public final android.widget.ImageView attachIv;
    public final android.widget.TextView attachTitleTv;
    public final android.widget.ImageView buyIv;
    public final android.widget.TextView buyTitleTv;
    public final android.widget.ImageView rechargeIv;
    public final android.widget.TextView rechargeTitleTv;
    public final android.widget.ImageView rideIv;
    public final android.widget.TextView rideTitleTv;
    public final android.widget.TextView startUsingTaltazoText;
    /**
     * step1Cv to step4Cv and step1Tv to step4Tv are paired by number. Changing the number of steps
     * means new fields here and new constructor arguments in the subclass.
     */
    public final androidx.cardview.widget.CardView step1Cv;
    public final android.widget.TextView step1Tv;
    public final androidx.cardview.widget.CardView step2Cv;
    public final android.widget.TextView step2Tv;
    public final androidx.cardview.widget.CardView step3Cv;
    public final android.widget.TextView step3Tv;
    public final androidx.cardview.widget.CardView step4Cv;
    public final android.widget.TextView step4Tv;

    /**
     * The argument order must match the subclass's call exactly. Several neighbouring arguments
     * share a type (ImageView or TextView), so a swap would still compile but bind the wrong view.
     */
    public TaltazoStepsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView attachIv, android.widget.TextView attachTitleTv, android.widget.ImageView buyIv, android.widget.TextView buyTitleTv, android.widget.ImageView rechargeIv, android.widget.TextView rechargeTitleTv, android.widget.ImageView rideIv, android.widget.TextView rideTitleTv, android.widget.TextView startUsingTaltazoText, androidx.cardview.widget.CardView step1Cv, android.widget.TextView step1Tv, androidx.cardview.widget.CardView step2Cv, android.widget.TextView step2Tv, androidx.cardview.widget.CardView step3Cv, android.widget.TextView step3Tv, androidx.cardview.widget.CardView step4Cv, android.widget.TextView step4Tv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachIv = attachIv;
        this.attachTitleTv = attachTitleTv;
        this.buyIv = buyIv;
        this.buyTitleTv = buyTitleTv;
        this.rechargeIv = rechargeIv;
        this.rechargeTitleTv = rechargeTitleTv;
        this.rideIv = rideIv;
        this.rideTitleTv = rideTitleTv;
        this.startUsingTaltazoText = startUsingTaltazoText;
        this.step1Cv = step1Cv;
        this.step1Tv = step1Tv;
        this.step2Cv = step2Cv;
        this.step2Tv = step2Tv;
        this.step3Cv = step3Cv;
        this.step3Tv = step3Tv;
        this.step4Cv = step4Cv;
        this.step4Tv = step4Tv;
    }

}
