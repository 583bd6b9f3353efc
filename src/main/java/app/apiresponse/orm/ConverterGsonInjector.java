/*
 * Sets the gson field of an ApiResponseOrm to the given instance during member injection.
 */
package app.apiresponse.orm;

import com.google.gson.Gson;

import dagger.MembersInjector;

public abstract class ConverterGsonInjector implements MembersInjector<ApiResponseOrm> {
  public static void injectGson(ApiResponseOrm target, Gson gson) {
    target.gson = gson;
  }
}
