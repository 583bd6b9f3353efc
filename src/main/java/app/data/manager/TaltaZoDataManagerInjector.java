/*
 * Static setter that puts an injected TaltazoHttpApiService into TaltaZoDataManager's
 * taltazoHttpApiService field, called from member injection.
 */
package app.data.manager;

import com.ixlevio.common.manager.data.TaltaZoDataManager;
import com.ixlevio.taltazo.TaltazoHttpApiService;

public abstract class TaltaZoDataManagerInjector implements dagger.MembersInjector<TaltaZoDataManager> {
    public static void injectTaltazoService(TaltaZoDataManager instance, TaltazoHttpApiService service) {
        instance.taltazoHttpApiService = service;
    }

}
