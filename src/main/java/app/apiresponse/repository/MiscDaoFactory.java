/*
 * Creates a MiscDao whose dependency fields all start null.
 */
package app.apiresponse.repository;

import dagger.internal.Factory;

public abstract class MiscDaoFactory implements Factory<MiscDao> {
  public static MiscDao create() {
    return new MiscDao();
  }
}
