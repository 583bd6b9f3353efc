package app.provider;

/** Every way the app moves between screens: each method starts the screen its name points to. */
public class ActivityNavigator {
}
