/*
 * Keeps an expiring in-memory cache of prepaid cards, filled at start from cards DataFetcher
 * already holds and refreshed through an injected fetcher. onInit also writes that first set to
 * the local database. Fetch results come back as DataManagerEvent messages; the handler updates
 * the cache and the database and posts a PrepaidCardManagerNotifier. Lookups accept either a
 * numeric id, turned into its decimal string, or the string key directly.
 */
package app.data.manager;

import app.di3.ComponentFactory;
import app.core.manager.AppInitState;
import app.core.manager.DataFetcher;
import app.core.manager.DatabaseManager;
import app.core.manager.ExpiringDataManager;
import app.core.manager.InitialisingEvent;
import app.taltazo.certificate.PrepaidCard;
import com.app.prepaid.PrepaidCardFetcher;
import com.ixlevio.initlializer.notify.DataManagerEvent;
import com.ixlevio.initlializer.notify.PrepaidCardManagerNotifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrepaidCardManager extends ExpiringDataManager<PrepaidCard> {

  public PrepaidCardFetcher fetcher;

  public static volatile PrepaidCardManager instance = null;

  public PrepaidCardManager() {
    ComponentFactory.getInstance().getComponent().getInjector().inject(this);
  }

  public static PrepaidCardManager getInstance() {
    PrepaidCardManager inst = instance;
    if (inst == null) {
      synchronized (PrepaidCardManager.class) {
        inst = instance;
        if (inst == null) {
          inst = new PrepaidCardManager();
          instance = inst;
        }
      }
    }
    return inst;
  }

  @Override public void destroyManager() {
    // Unlike the driver and wallet managers, this also runs the base class teardown before
    // dropping the bus registration and the singleton.
    super.destroyManager();
    unRegisterEventBus();
    instance = null;
  }

  @Override public boolean onInit() {
    updateAllData(DataFetcher.getInstance().getPrepaidCards());
    // DataFetcher's getPrepaidCards is called a second time here, not reused from the line above.
    DatabaseManager.getInstance().updatePrepaidCards(DataFetcher.getInstance().getPrepaidCards());
    return true;
  }

  @Override public void makeFetchFreshDataCall(Collection<String> ids) {
    // Ids are converted to longs for the fetcher, while the cache keeps the string form.
    fetcher.fetchPrepaidCardsBatch(getIdInLong(ids));
  }

  public List<PrepaidCard> getDataList() {
    return new ArrayList<>(getAllData());
  }

  public PrepaidCard getItemFromId(Long prepaidCardId) {
    return getDataObject(String.valueOf(prepaidCardId));
  }

  @Override public PrepaidCard getAndFetch(String dataId) {
    fetcher.fetchPrepaidCard(Long.parseLong(dataId));
    // Looks up through the String overload with dataId as given, while the fetcher receives its
    // parsed long value.
    return getItemFromId(dataId);
  }

  @Override public void postRefreshedUpdate() {
    EventBus.getDefault().post(new PrepaidCardManagerNotifier("update_prepaid_card_ui"));
  }

  public PrepaidCard getItemFromId(String prepaidCardId) {
    return getDataObject(prepaidCardId);
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onEventMainThread(DataManagerEvent event) {
    // Any other message is ignored.
    switch (event.getMessage()) {
      case "data_single_prepaid_card_updated_success":
        updateData((PrepaidCard) event.getObject());
        DatabaseManager.getInstance().savePrepaidCard((PrepaidCard) event.getObject());
        EventBus.getDefault()
                .post(
                        new PrepaidCardManagerNotifier(
                                "notify_single_prepaid_card_updated_success", event.getObject()));
        break;

      // Only the batch case marks the fetch as done through onDataFetched; as the last case it
      // needs no break.
      case "prepaid_data_card_batch_updated_success":
        updateData(((List<PrepaidCard>) event.getObject()));
        EventBus.getDefault().post(new PrepaidCardManagerNotifier("notify_prepaid_card_batch_updated_success"));
        DatabaseManager.getInstance().savePrepaidCards(((List<PrepaidCard>) event.getObject()));
        onDataFetched();
    }
  }

  @Override public List<AppInitState> provideDependencies() {
    List<AppInitState> prepaidCardManagerDependencies = new ArrayList<>();
    prepaidCardManagerDependencies.add(DataFetcher.getInstance());
    return prepaidCardManagerDependencies;
  }

  @Override public InitialisingEvent provideInitialisingEvent() {
    return new InitialisingEvent("prepaid_card_manager_initialised", this);
  }
}
