package app.core.common.task;

/** Runs its task once, at once, on a thread of its own. */
public class BackgroundTask {
    public BackgroundTask(Runnable task) {
        new Thread(task, "BackgroundTask").start();
    }
}
