/*
 * Stand-in for RichPath's RichPathView (com.github.tarek360.RichPath:richpath, served only from
 * JitPack): shows the vector drawable it is given; the named paths keep the colours they are set
 * to, so the drawable is shown uncoloured.
 */
package com.richpath;

import android.content.Context;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

public class RichPathView extends ImageView {

  private final Map<String, RichPath> paths = new HashMap<>();

  public RichPathView(Context context) {
    super(context);
  }

  public void setVectorDrawable(int resId) {
    setImageResource(resId);
  }

  public RichPath findRichPathByName(String name) {
    RichPath path = paths.get(name);
    if (path == null) {
      path = new RichPath();
      paths.put(name, path);
    }
    return path;
  }
}
