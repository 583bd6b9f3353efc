/*
 * Assigns each dependency of an ApiResponseRepository to its public field, with one static method
 * per field. The parameter names differ from the field names: the converter goes into
 * apiResponseOrm and the GsonHolder cache into apiResponseCache. The Gson instance is stored in a
 * separate gson field.
 */
package app.apiresponse.repository;

import app.core.common.apiresponse.cache.GsonHolder;
import app.apiresponse.orm.ApiResponseOrm;
import app.apiresponse.query.ApiResponseQuery;

import com.google.gson.Gson;

import dagger.MembersInjector;

public abstract class ApiDaoInjector implements MembersInjector<ApiResponseRepository> {
  public static void injectQuery(ApiResponseRepository target, ApiResponseQuery query) {
    target.apiResponseQuery = query;
  }

  public static void injectConverter(ApiResponseRepository target, ApiResponseOrm converter) {
    target.apiResponseOrm = converter;
  }

  public static void injectCache(ApiResponseRepository target, GsonHolder cache) {
    target.apiResponseCache = cache;
  }

  public static void injectGson(ApiResponseRepository target, Gson gson) {
    target.gson = gson;
  }
}
