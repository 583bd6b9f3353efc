package app.di3;

import com.ixlevio.common.application.LocoApplication;

/**
 * Hands out the app's object graph. Every accessor the screens use returns the same graph, which
 * sets each target's fields through the tree's own injectors.
 */
public class ComponentFactory {

  private static ComponentFactory instance;

  private final AppGraph graph;

  private ComponentFactory(LocoApplication application) {
    graph = new AppGraph(application);
  }

  public static void init(LocoApplication application) {
    instance = new ComponentFactory(application);
  }

  public static ComponentFactory getInstance() {
    return instance;
  }

  public AppGraph getComponent() {
    return graph;
  }

  public AppGraph component() {
    return graph;
  }

  public AppGraph getAppComponent() {
    return graph;
  }

  public AppGraph appComponent() {
    return graph;
  }

  public AppGraph getInjector() {
    return graph;
  }

  public AppGraph getDataComponent() {
    return graph;
  }

  public AppGraph getInitialiserComponent() {
    return graph;
  }
}
