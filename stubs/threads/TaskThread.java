// Stand-in for the Kotlin runtime's thread helper (kotlin.concurrent.thread): a thread that runs a Function0.
package threads;

import kotlin.jvm.functions.Function0;

public final class TaskThread extends Thread {
    private final Function0 task;

    public TaskThread(Function0 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.invoke();
    }
}
