package app.core.common.apiresponse.cache;

import com.google.gson.Gson;

import app.apiresponse.cache.ApiResponseCache;

/**
 * The cache's Gson; prepare() makes sure one exists before cached rows are read.
 */
public class GsonHolder extends ApiResponseCache {

    public GsonHolder(Gson gson) {
        super(gson);
    }

    public Gson prepare() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
