/*
 * Singleton initialiser for disabled features that lists DataFetcher as its only dependency and
 * reports success as soon as it runs. It takes no data of its own. onInit reads DataFetcher's
 * disabled-features value and always returns true. destroyManager ends its bus subscription and
 * clears the singleton, so the next getInstance starts fresh.
 */
package app.core.manager;

import java.util.ArrayList;
import java.util.List;

public class DisableFeatureManager extends BaseInitialiser
{


    public static volatile DisableFeatureManager instance;

    public static DisableFeatureManager getInstance()
    {
        if (instance == null)
        {
            synchronized (DisableFeatureManager.class)
            {
                if (instance == null)
                {
                    instance = new DisableFeatureManager();
                }
            }
        }
        return instance;
    }

    public void destroyManager()
    {
        unRegisterEventBus();
        instance = null;
    }

    @Override
    public boolean onInit()
    {
        // getInstance here creates a DataFetcher if none exists; the returned value is not kept.
        DataFetcher.getInstance().getDisableFeatures();
        return true;
    }

    @Override
    public List<BaseInitialiser> provideDependencies()
    {
        ArrayList<BaseInitialiser> dependencies = new ArrayList<>();
        dependencies.add(DataFetcher.getInstance());
        return dependencies;
    }

    @Override
    public InitialisingEvent provideInitialisingEvent()
    {
        return new InitialisingEvent("disable_feature_manager_initialised", this);
    }
}
