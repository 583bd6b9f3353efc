/*
 * Shows two stacked TextViews inflated from a layout into this LinearLayout. The constructor takes
 * each line's text, text appearance and view id from XML attributes, falling back to empty text,
 * ListOtherLightInfo and a random id. The setters and getters then read or change each line
 * directly.
 */
package com.ixlevio.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevio.R;

import java.util.Random;

import androidx.core.widget.TextViewCompat;

public class DoubleTextView extends LinearLayout {

  public LinearLayout mContainer;
  public TextView mTopText;
  public TextView mDownText;

  public DoubleTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // With attachToRoot true, inflate returns the root, which is this view, so mContainer is the
    // view itself and the cast holds.
    mContainer = (LinearLayout) inflater.inflate(R.layout.custom_double_text, this, true);
    mTopText = mContainer.findViewById(R.id.text_up);
    mDownText = mContainer.findViewById(R.id.text_down);
    // attribute indices within R.styleable.DoubleTextView
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DoubleTextView);
    // Index 4 is the top text and index 0 the bottom text; the other lookups use indices 3 and 2
    // for styles and 5 and 1 for ids.
    String topText = typedArray.getString(4);
    String downText = typedArray.getString(0);
    int topTextStyle = typedArray.getResourceId(3,
        R.style.ListOtherLightInfo);
    int downTextStyle = typedArray.getResourceId(2,
        R.style.ListOtherLightInfo);
    // When no id attribute is set, a random int is used, so the ids differ each time the view is
    // built.
    int topTextId =
        typedArray.getResourceId(5, new Random().nextInt());
    int downTextId =
        typedArray.getResourceId(1, new Random().nextInt());
    // A missing text attribute gives null, which is replaced with empty text.
    topText = topText == null ? "" : topText;
    downText = downText == null ? "" : downText;
    mTopText.setText(topText);
    mDownText.setText(downText);
    mTopText.setId(topTextId);
    mDownText.setId(downTextId);
    TextViewCompat.setTextAppearance(mTopText, topTextStyle);
    TextViewCompat.setTextAppearance(mDownText, downTextStyle);

    // Recycled only after every attribute has been read; the array must not be read after this.
    typedArray.recycle();
  }

  public void setTopText(String text) {
    mTopText.setText(text);
  }

  public void setDownText(String text) {
    mDownText.setText(text);
  }

  public String getTopText() {
    // Returns the shown text converted to a plain String, whatever styling it carried.
    return mTopText.getText().toString();
  }

  public String getDownText() {
    return mDownText.getText().toString();
  }

  public void setDownTextVisibility(int vis) {
    mDownText.setVisibility(vis);
  }
}
