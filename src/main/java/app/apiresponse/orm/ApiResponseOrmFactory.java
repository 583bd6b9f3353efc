/*
 * create builds a new ApiResponseOrm on every call and keeps none.
 */
package app.apiresponse.orm;

import dagger.internal.Factory;

public abstract class ApiResponseOrmFactory implements Factory<ApiResponseOrm> {
  public static ApiResponseOrm create() {
    return new ApiResponseOrm();
  }
}
