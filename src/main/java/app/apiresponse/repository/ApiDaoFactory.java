/*
 * Creates a new ApiResponseRepository through its no-argument constructor.
 */
package app.apiresponse.repository;

import dagger.internal.Factory;

public abstract class ApiDaoFactory implements Factory<ApiResponseRepository> {
  public static ApiResponseRepository create() {
    return new ApiResponseRepository();
  }
}
