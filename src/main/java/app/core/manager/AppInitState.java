package app.core.manager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One node of the start-up graph. softInit() starts its dependencies, waits for each one's
 * InitialisingEvent, then runs onInit(); once initialised it runs postInit() and posts its own
 * InitialisingEvent, which is what its dependents (and the splash screen) wait for. A dependency
 * that initialises again (new data from the server) runs onInit() again where
 * reinitialiseWithDependencies() allows it. Registered on the EventBus from construction until
 * unRegisterEventBus().
 */
public abstract class AppInitState {

  private volatile boolean initialised;
  private boolean initStarted;
  private boolean initRun;
  private final Set<AppInitState> pendingDependencies = new HashSet<>();
  private final List<AppInitState> dependencies = new ArrayList<>();

  public AppInitState() {
    EventBus.getDefault().register(this);
  }

  /** Does the work of this node; true when it is initialised now, false when it will call setInitialised(true) itself later. */
  public abstract boolean onInit();

  public abstract List<? extends AppInitState> provideDependencies();

  public abstract InitialisingEvent provideInitialisingEvent();

  /** Runs once this node is initialised, each time it is. */
  public void postInit() {
  }

  public boolean reinitialiseWithDependencies() {
    return true;
  }

  public boolean isInitialised() {
    return initialised;
  }

  public void setInitialised(boolean initialised) {
    this.initialised = initialised;
    if (initialised) {
      postInit();
      InitialisingEvent event = provideInitialisingEvent();
      if (event != null) {
        EventBus.getDefault().post(event);
      }
    }
  }

  /** Starts this node and every dependency not yet started; does nothing once started. */
  public void softInit() {
    List<AppInitState> toStart = new ArrayList<>();
    synchronized (this) {
      if (initStarted) {
        return;
      }
      initStarted = true;
      dependencies.clear();
      dependencies.addAll(provideDependencies());
      for (AppInitState dependency : dependencies) {
        if (!dependency.isInitialised()) {
          pendingDependencies.add(dependency);
          toStart.add(dependency);
        }
      }
    }
    for (AppInitState dependency : toStart) {
      dependency.softInit();
    }
    runWhenReady();
  }

  private void runWhenReady() {
    synchronized (this) {
      if (!pendingDependencies.isEmpty() || initialised || initRun) {
        return;
      }
      initRun = true;
    }
    if (onInit()) {
      setInitialised(true);
    }
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onDependencyInitialised(InitialisingEvent event) {
    Object source = event.getObject();
    boolean ready;
    boolean rerun;
    synchronized (this) {
      if (!initStarted || !dependencies.contains(source)) {
        return;
      }
      ready = pendingDependencies.remove(source) && pendingDependencies.isEmpty();
      rerun = !ready && initialised && reinitialiseWithDependencies();
    }
    if (ready) {
      runWhenReady();
    } else if (rerun && onInit()) {
      setInitialised(true);
    }
  }

  public void unRegisterEventBus() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
