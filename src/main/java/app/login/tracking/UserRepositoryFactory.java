package app.login.tracking;

import com.ixlevio.network.http.service.HttpApiService;
import dagger.internal.Factory;

public final class UserRepositoryFactory implements Factory<UserRepository> {

    public final javax.inject.Provider<HttpApiService> apiService;

    /**
     * The holder is kept, and the service is only fetched when get() runs.
     */
    public UserRepositoryFactory(javax.inject.Provider<HttpApiService> apiService) {
        this.apiService = apiService;
    }

    public static UserRepositoryFactory create(javax.inject.Provider<HttpApiService> apiService) {
        return new UserRepositoryFactory(apiService);
    }

    /**
     * Each call fetches apiService again and builds a new UserRepository, so no instance is
     * shared.
     */
    @Override
    public UserRepository get() {
        return new UserRepository(apiService.get());}
}
