package app.login.tracking;

import com.ixlevio.network.http.service.HttpApiService;
import n.c.c;

public final class OtpPresenterFactory implements c<UserRepository> {

    public final p.a.a<HttpApiService> apiService;

    /**
     * The holder is kept, and the service is only fetched when get() runs.
     */
    public OtpPresenterFactory(p.a.a<HttpApiService> apiService) {
        this.apiService = apiService;
    }

    public static OtpPresenterFactory create(p.a.a<HttpApiService> apiService) {
        return new OtpPresenterFactory(apiService);
    }

    /**
     * Each call fetches apiService again and builds a new UserRepository, so no instance is
     * shared.
     */
    @Override
    public UserRepository get() {
        return new UserRepository(apiService.get());}
}
