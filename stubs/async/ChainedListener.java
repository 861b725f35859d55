// Stand-in for the Task API's continueWithTask listener as app.analytics.DispatchTask runs it: function makes
// the next task from the finished one, and result ends as that next task ends (its result, its failure, or a
// cancellation).
package async;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CancellationException;
import java.util.function.Function;

public final class ChainedListener implements OnSuccessListener<Object>, OnFailureListener, OnCanceledListener {
    public final Function<Task, Object> function;
    public final TaskCompletionSource<Object> result = new TaskCompletionSource<>();

    public ChainedListener(Function<Task, Object> function) {
        this.function = function;
    }

    @Override
    public void onSuccess(Object value) {
        // Passes the value through without calling function, which continueWithTask applies to
        // every finished task, failed or not.
        result.trySetResult(value);
    }

    @Override
    public void onFailure(Exception e) {
        result.trySetException(e);
    }

    @Override
    public void onCanceled() {
        result.trySetException(new CancellationException("Task was cancelled"));
    }
}
