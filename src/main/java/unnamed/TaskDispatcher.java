/*
 * Runs work on a handler's thread: at once when already there, else posted.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class TaskDispatcher implements Executor {
    public final Handler handler;

    public TaskDispatcher(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable work) {
        MediaUtil.postOrRun(handler, work);
    }
}
