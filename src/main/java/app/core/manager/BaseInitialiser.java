package app.core.manager;

/**
 * The initialisers' base class under the name most of them extend; the start-up logic is
 * AppInitState's.
 */
public abstract class BaseInitialiser extends AppInitState {
}
