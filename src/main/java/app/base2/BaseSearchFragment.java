/*
 * Base for a search screen over Expirable items. It listens on the default EventBus for AppError
 * events and keeps a flag for whether search is on. The constructor registers with the bus and
 * then calls setupViews. OnDataRefreshed runs on the main thread and calls onDataReady.
 * createQueryListener sends text to onQueryChanged, and unregisterBus undoes the registration.
 */
package app.base2;

import androidx.appcompat.widget.SearchView;

import app.model.Expirable;
import app.error2.AppError;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseSearchFragment<T extends Expirable> {

  public boolean searchActive = false;

  public BaseSearchFragment() {
    // setupViews runs from this constructor, before any subclass constructor body, so subclass
    // fields set in those bodies are still unassigned when it runs.
    EventBus.getDefault().register(this);
    setupViews();
  }

  public abstract void onQueryChanged(String query);

  public abstract AppError getMessageEvent();

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void OnDataRefreshed(AppError messageEvent) {
    // Fires for this screen's own event message or for the shared success message; any other
    // message is ignored.
    if (messageEvent.getMessage().equals(getMessageEvent().getMessage())
        || messageEvent.getMessage().equals("app_data_received_success")) {
      onDataReady();
    }
  }

  public abstract void setupViews();

  public abstract void onDataReady();

  public final void setSearchActive(boolean active) {
    this.searchActive = active;
  }

  public void clearSearch() {
    setSearchActive(false);
  }

  public boolean isSearchActive() {
    return searchActive;
  }

  /**
   * Typed and submitted text both go to onQueryChanged, and both return true so the query counts
   * as handled here.
   */
  public SearchView.OnQueryTextListener createQueryListener() {
    return new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextChange(String newText) {
        System.out.println("on text chnge text: " + newText);
        onQueryChanged(newText);
        return true;
      }

      @Override
      public boolean onQueryTextSubmit(String query) {
        System.out.println("on query submit: " + query);
        onQueryChanged(query);
        return true;
      }
    };
  }

  public void unregisterBus() {
    // Pairs with the registration in the constructor; call it when the screen goes away.
    EventBus.getDefault().unregister(this);
  }

  public void enableSearch() {
    setSearchActive(true);
  }

}
