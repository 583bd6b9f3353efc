/*
 * Assigns the Gson instance that every CacheEntryConverter method uses to write and read JSON.
 */
package app.apiresponse.orm;

import com.google.gson.Gson;

import dagger.MembersInjector;

public abstract class CacheEntryConverterInjector implements MembersInjector<CacheEntryConverter> {
  public static void injectGson(CacheEntryConverter target, Gson gson) {
    target.gson = gson;
  }
}
