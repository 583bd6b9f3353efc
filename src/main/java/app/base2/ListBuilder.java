/*
 * Turns a flat item list into adapter sections. Each item's type byte decides how it is handled.
 * Type 1 items become headers, and type 2 items take their following children as one group backed
 * by an ArrayAdapter. Subclasses supply titles, icons, types and views through the abstract hooks.
 * buildSections walks the list and hands each built section to the AdapterManager.
 */
package app.base2;

import android.content.Context;
import android.widget.ArrayAdapter;

import app.sheet.AdapterManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * base class for list builder.
 *
 * @param <T> list type
 */
public abstract class ListBuilder<T> extends BaseHelper {
  public List<T> items;
  public AdapterManager adapterManager;
  public Context context;

  /**
   * Initialize it.
   *
   * @param items data to load
   */
  public ListBuilder(List<T> items, AdapterManager adapterManager) {
    this.items = items;
    this.adapterManager = adapterManager;
    // initAdapters runs before any subclass constructor body, so it sees only items and
    // adapterManager.
    initAdapters();
  }

  public abstract void initAdapters();

  public abstract ArrayAdapter<T> createAdapter(List<T> items);

  public abstract void bindHeaderView(AdapterManager.HeaderBuilder currentHeader);

  public abstract void bindGroupView(AdapterManager.GroupBuilder currentGroup);

  public abstract String getTitle(T item);

  public abstract String getSubtitle(T item);

  public abstract int getHeaderType(T item);

  public abstract byte getItemType(T item);

  public abstract int getIconRes(T item);

  public abstract int getChildCount(T item);

  /**
   * Returns the item plus the getChildCount(item) items after it. For example, index 3 with 2
   * children gives items 3, 4 and 5. Too few remaining items throws IndexOutOfBoundsException.
   */
  public final List<T> collectGroup(T item, int currentIndex) {
    List<T> group = new ArrayList<>();
    group.add(item);
    for (int j = 1; j <= getChildCount(item); j++) {
      group.add(items.get(currentIndex + j));
    }
    return group;
  }

  /**
   * Item types other than 1 and 2 are skipped.
   */
  public void buildSections() {
    for (int currentIndex = 0; currentIndex < items.size(); currentIndex++) {
      T item = items.get(currentIndex);
      if (getItemType(item) == 1) {
        addHeaderItem(currentIndex, item);
      } else if (getItemType(item) == 2) {
        List<T> group = collectGroup(item, currentIndex);
        addGroupItem(group);
        // Skips the children just grouped so they are not processed again as top-level items.
        currentIndex += getChildCount(item);
      }
    }
  }

  /**
   * Only headers already known to adapterManager get the new subtitle; items for unknown header
   * types are passed over.
   */
  public void updateSubtitles(List<T> items) {
    for (T item : items) {
      if (getItemType(item) == 1) {
        if (adapterManager.findHeader(getHeaderType(item)) != null) {
          adapterManager.findHeader(getHeaderType(item)).updateSubtitle(getSubtitle(item));
        }

      }
    }
  }

  /**
   * Selects the first section in insertion order. This is the first header added by buildSections,
   * since LinkedHashMap keeps that order.
   */
  public void restoreHeader() {
    LinkedHashMap<Integer, AdapterManager.HeaderBuilder> sections = adapterManager.getSections();
    if (!sections.isEmpty()) {
      Integer firstKey = sections.entrySet().iterator().next().getKey();
      adapterManager.selectHeader(sections.get(firstKey));
    }
  }

  public final void addHeaderItem(int currentIndex, T item) {
    AdapterManager.HeaderBuilder currentHeader = adapterManager.getHeader(getHeaderType(item));
    currentHeader.setTitle(getTitle(item));
    currentHeader.setSubtitle(getSubtitle(item));
    currentHeader.setIcon(getIconRes(item));
    bindHeaderView(currentHeader);
    adapterManager.addSection(currentHeader);
  }

  public final void addGroupItem(List<T> group) {
    AdapterManager.GroupBuilder currentGroup = adapterManager.getGroup(getHeaderType(group.get(0)));
    currentGroup.setItems(createAdapter(group));
    currentGroup.build();
    bindGroupView(currentGroup);
    adapterManager.addSection(currentGroup);
  }
}
