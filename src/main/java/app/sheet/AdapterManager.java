package app.sheet;

import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The sections of a sectioned list, in the order they were added: headers keyed by their type, each
 * followed by the group of rows under it. One header is selected at a time.
 */
public class AdapterManager {

  /** A section header: title, subtitle and icon. */
  public static class HeaderBuilder {
    public final int type;
    public String title;
    public String subtitle;
    public int icon;
    public boolean selected;

    public HeaderBuilder(int type) {
      this.type = type;
    }

    public HeaderBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    public HeaderBuilder setSubtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    public HeaderBuilder setIcon(int icon) {
      this.icon = icon;
      return this;
    }

    public void updateSubtitle(String subtitle) {
      this.subtitle = subtitle;
    }
  }

  /** The rows under one header, shown through an adapter. */
  public static class GroupBuilder {
    public final int type;
    public ArrayAdapter<?> items;
    public boolean built;

    public GroupBuilder(int type) {
      this.type = type;
    }

    public GroupBuilder setItems(ArrayAdapter<?> items) {
      this.items = items;
      return this;
    }

    public GroupBuilder build() {
      built = true;
      return this;
    }
  }

  private final LinkedHashMap<Integer, HeaderBuilder> sections = new LinkedHashMap<>();
  private final LinkedHashMap<Integer, GroupBuilder> groups = new LinkedHashMap<>();
  private final List<Object> order = new ArrayList<>();

  /** The header of this type, made on first use. */
  public HeaderBuilder getHeader(int type) {
    HeaderBuilder header = sections.get(type);
    return header != null ? header : new HeaderBuilder(type);
  }

  /** The group of this type, made on first use. */
  public GroupBuilder getGroup(int type) {
    GroupBuilder group = groups.get(type);
    return group != null ? group : new GroupBuilder(type);
  }

  public void addSection(HeaderBuilder header) {
    if (sections.put(header.type, header) == null) {
      order.add(header);
    }
  }

  public void addSection(GroupBuilder group) {
    if (groups.put(group.type, group) == null) {
      order.add(group);
    }
  }

  public HeaderBuilder findHeader(int type) {
    return sections.get(type);
  }

  public LinkedHashMap<Integer, HeaderBuilder> getSections() {
    return sections;
  }

  /** Headers and groups in the order they were added. */
  public List<Object> getOrderedSections() {
    return order;
  }

  public void selectHeader(HeaderBuilder header) {
    for (HeaderBuilder each : sections.values()) {
      each.selected = each == header;
    }
  }
}
