/*
 * Builds a CacheEntryConverter whose gson field starts null until it is injected.
 */
package app.apiresponse.orm;

import dagger.internal.Factory;

public abstract class CacheEntryConverterFactory implements Factory<CacheEntryConverter> {
  public static CacheEntryConverter create() {
    return new CacheEntryConverter();
  }
}
