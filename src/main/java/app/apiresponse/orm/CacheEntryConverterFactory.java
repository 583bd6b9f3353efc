package app.apiresponse.orm;

import dagger.internal.Factory;

public abstract class CacheEntryConverterFactory implements Factory<ApiResponseOrm> {
  /**
   * Despite the class name, this builds an ApiResponseOrm, not a CacheEntryConverter.
   */
  public static ApiResponseOrm create() {
    return new ApiResponseOrm();
  }
}
