/*
 * Caches wallets from DataFetcher as a lazily created singleton with an injected WalletRepository
 * for refreshes. Refresh results arrive as FormattedException events on the main thread. A
 * refreshed wallet replaces its cached copy and is re-posted under a UI message; a failure
 * forwards its payload under a UI failure message. Wallets are looked up by string key, and
 * getAndFetch treats that key as an integer index.
 */
package app.data.manager;

import com.ixlevio.landing.dashboard.model.wallet.Wallet;

import java.util.ArrayList;
import java.util.List;

import app.di3.ComponentFactory;
import app.core.manager.AppInitState;
import app.core.manager.BaseDataManager;
import app.core.manager.DataFetcher;
import app.core.manager.InitialisingEvent;
import app.wallet.error.FormattedException;
import app.wallet.repository.WalletRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletDataManager extends BaseDataManager<Wallet> {

  public WalletRepository fetcher;

  public static volatile WalletDataManager instance = null;

  public WalletDataManager() {
    ComponentFactory.getInstance().getComponent().getInjector().inject(this);
  }

  public static WalletDataManager getInstance() {
    // Reads the volatile field twice and has no local copy, unlike DriverManager and
    // PrepaidCardManager.
    if (instance == null) {
      synchronized (WalletDataManager.class) {
        if (instance == null) {
          instance = new WalletDataManager();
        }
      }
    }
    return instance;
  }

  public Wallet getItemFromIndex(int index) {
    // The index becomes the key as a string, so index 2 reads the entry stored under "2".
    return getDataObject(String.valueOf(index));
  }

  @Override public void destroyManager() {
    unRegisterEventBus();
    instance = null;
  }

  @Override public boolean onInit() {
    updateAllData(DataFetcher.getInstance().getWallets());
    return true;
  }

  public List<Wallet> getDataList() {
    return new ArrayList<>(getAllData());
  }

  public Wallet getItemFromId(String walletId) {
    return getDataObject(walletId);
  }

  @Override public Wallet getAndFetch(String index) {
    fetcher.fetchWallet(index);
    // Integer.parseInt throws NumberFormatException for a non-numeric index; the result is
    // whatever is cached when fetchWallet returns.
    return getItemFromIndex(Integer.parseInt(index));
  }

  @Override public List<AppInitState> provideDependencies() {
    List<AppInitState> walletDataManagerDependencies = new ArrayList<>();
    walletDataManagerDependencies.add(DataFetcher.getInstance());
    return walletDataManagerDependencies;
  }

  @Override public InitialisingEvent provideInitialisingEvent() {
    return new InitialisingEvent("wallet_data_manager_initialised", this);
  }

  /**
   * Runs on the main thread, while the driver and prepaid card handlers run on a background
   * thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventReeived(FormattedException event) {
    // The re-posted "wallet_ui_refresh_success" and "wallet_ui_refresh_failure" events match
    // neither branch, so this handler does not loop on its own posts.
    if (event.getMessage().equals("dashboard_wallet_refreshed")) {
      Wallet wallet = (Wallet) event.getObject();
      updateData(wallet);
      EventBus.getDefault().post(new FormattedException("wallet_ui_refresh_success", wallet));
    } else if (event.getMessage().equals("dashboard_wallet_failure")) {
      EventBus.getDefault()
          .post(new FormattedException("wallet_ui_refresh_failure", event.getObject()));
    }
  }
}
