// Stand-in for the Task API's immediate executor, as app.analytics.DispatchTask adds its listeners with it: it
// runs each command on the calling thread.
package async;

import java.util.concurrent.Executor;

public final class AsyncExecutors {
    public static final Executor immediate = Runnable::run;

    private AsyncExecutors() {
    }
}
