/*
 * Keeps named tabs, each pairing a tag, a container id and a fragment factory, over one
 * FragmentManager. Callers register tabs with addTab and then pick one by intent extras or by tag.
 * The chosen TabEntry shows or removes its fragment through transactions on the shared manager.
 * Each transaction uses the tab's tag, so a fragment created earlier can be found again by
 * findFragmentByTag. All commits allow state loss.
 */
package app.base2;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentTabs {
  /**
   * Sentinel tag: findTabByIntent returns null when its chosen tag equals this value.
   */
  public static String DEFAULT_TAG = "unknown";
  public final FragmentManager fragmentManager;
  public final String defaultTag;
  public final Map<String, TabEntry> tabs = new HashMap<>();

  public FragmentTabs(FragmentManager fragmentManager, String defaultTag) {
    this.fragmentManager = fragmentManager;
    this.defaultTag = defaultTag;
  }

  // Getters
  public FragmentManager getFragmentManager() {
    return fragmentManager;
  }

  public void addTab(String tag, int containerId, FragmentFactory fragmentFactory) {
    tabs.put(tag, new TabEntry(tag, containerId, fragmentFactory));
  }

  /**
   * Picks the first registered tag that the intent carries as an extra, in HashMap iteration
   * order. If none matches it uses defaultTag. With default "unknown" and no matching extra, the
   * result is null.
   */
  public TabEntry findTabByIntent(Intent intent) {
    String tag = defaultTag;
    for (String key : tabs.keySet()) {
      if (intent.hasExtra(key)) {
        tag = key;
        break;
      }
    }
    if (tag.equals(DEFAULT_TAG)) {
      return null;
    }
    return tabs.get(tag);
  }

  /**
   * An exact match returns that tag's entry. A null or unknown tag falls back to the defaultTag
   * entry, which is null if that tag was never added.
   */
  public TabEntry findTab(String tag) {
    String selectTag = defaultTag;
    for (String key : tabs.keySet()) {
      if (tag != null && tag.equals(key)) {
        selectTag = key;
        break;
      }
    }
    return tabs.get(selectTag);
  }

  public static FragmentManager fragmentManagerOf(FragmentTabs fragmentTabs) {
    return fragmentTabs.fragmentManager;
  }

  public final class TabEntry {
    public final String tag;
    public final int containerId;
    public final FragmentFactory factory;
    public Fragment fragment;

    public TabEntry(String tag, int containerId, FragmentFactory fragmentFactory) {
      this.tag = tag;
      this.containerId = containerId;
      this.factory = fragmentFactory;
    }

    public Fragment instantiateFragment() {
      // Keeps the newly made fragment in this entry as well as returning it.
      fragment = factory.get();
      return fragment;
    }

    public final void attachFragment(int containerId, Fragment fragment) {
      FragmentTransaction transaction = fragmentManagerOf(FragmentTabs.this).beginTransaction();
      transaction.replace(containerId, fragment, tag);
      transaction.commitAllowingStateLoss();
    }

    public final void addFragment(int containerId, Fragment fragment) {
      FragmentTransaction transaction = fragmentManagerOf(FragmentTabs.this).beginTransaction();
      transaction.add(containerId, fragment, tag);
      transaction.addToBackStack(fragment.getTag());
      transaction.commitAllowingStateLoss();
    }

    public final void replaceFragment(int containerId, Fragment fragment) {
      FragmentTransaction transaction = fragmentManagerOf(FragmentTabs.this).beginTransaction();
      transaction.replace(containerId, fragment, tag);
      transaction.addToBackStack(fragment.getTag());
      transaction.commitAllowingStateLoss();
    }

    /**
     * Reuses the fragment already registered under this tag, or builds one from the factory. It is
     * added on the back stack only when it is not yet added.
     */
    public void showFragment(int containerId) {
      Fragment activeFragment =
          fragmentManagerOf(FragmentTabs.this).findFragmentByTag(this.tag);
      boolean fragmentCreated = activeFragment != null;
      if (!fragmentCreated) {
        activeFragment = factory.get();

      }
      if (!activeFragment.isAdded()) {
        addFragment(containerId, activeFragment);
      }
    }

    public String getTag() {
      return tag;
    }

    public int getContainerId() {
      // Zero or negative ids come back as -1.
      return containerId > 0 ? containerId : -1;
    }

    public void removeFragment() {
      Fragment activeFragment =
          fragmentManagerOf(FragmentTabs.this).findFragmentByTag(this.tag);
      boolean fragmentCreated = activeFragment != null;
      if (fragmentCreated) {
        FragmentTransaction transaction = fragmentManagerOf(FragmentTabs.this).beginTransaction();
        transaction.remove(activeFragment);
        transaction.commitAllowingStateLoss();
      }
    }

    /**
     * Uses the same reuse rule as showFragment. A root tab replaces the container's content and is
     * recorded on the back stack. A non-root tab uses attachFragment, which also replaces the
     * content but without a back-stack entry.
     */
    public void showTab(int containerId, boolean isRoot) {
      Fragment activeFragment =
          fragmentManagerOf(FragmentTabs.this).findFragmentByTag(this.tag);
      boolean fragmentCreated = activeFragment != null;
      if (!fragmentCreated) {
        activeFragment = factory.get();

      }
      if (!activeFragment.isAdded()) {
        if (isRoot) {
          replaceFragment(containerId, activeFragment);
        } else {
          attachFragment(containerId, activeFragment);
        }
      }
    }
  }

  public interface FragmentFactory {

    Fragment get();
  }

}
