package app.apiresponse.cache;

import com.google.gson.Gson;

/**
 * Holds the Gson that turns cached API responses back into models.
 */
public class ApiResponseCache {
    protected Gson gson;

    public ApiResponseCache(Gson gson) {
        this.gson = gson;
    }

    public Gson getGson() {
        return gson;
    }
}
