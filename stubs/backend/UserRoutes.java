/*
 * Part of the backend stand-in (see StubBackend): sign-in and the user's profile.
 */
package backend;

final class UserRoutes {

  private UserRoutes() {
  }

  static void register(StubBackend backend) {
  }
}
