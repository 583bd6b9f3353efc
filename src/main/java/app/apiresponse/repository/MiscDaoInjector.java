/*
 * Assigns the QueryMapper, CacheEntryConverter and GsonHolder fields that MiscDao needs.
 * injectGson sets gsonHolder despite its name, and the inherited database and executor fields are
 * set by BaseDaoInjector.
 */
package app.apiresponse.repository;

import app.core.common.apiresponse.cache.GsonHolder;
import app.apiresponse.orm.CacheEntryConverter;
import app.core.common.apiresponse.query.QueryMapper;

import dagger.MembersInjector;

public abstract class MiscDaoInjector implements MembersInjector<MiscDao> {
  public static void injectMapper(MiscDao target, QueryMapper mapper) {
    target.mapper = mapper;
  }

  public static void injectConverter(MiscDao target, CacheEntryConverter converter) {
    target.converter = converter;
  }

  public static void injectGson(MiscDao target, GsonHolder gson) {
    target.gsonHolder = gson;
  }
}
