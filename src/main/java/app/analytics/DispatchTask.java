/*
 * Runs one of four actions chosen by an integer kind. Each action casts the shared owner and
 * payload objects to the types that kind expects. Kind 0 hands a request to the host component,
 * and kind 1 fills an AtomicReference with a config flag value and wakes a waiting thread. Kind 2
 * sends a request to the remote measurement service, and any other kind applies a task
 * continuation and chains it onto the task it returns. Callers must pair each kind with matching
 * owner and payload types, or the casts throw ClassCastException at run time.
 */
package app.analytics;

import android.os.RemoteException;

import async.AsyncExecutors;
import async.ChainedListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.RuntimeExecutionException;
import common.Checks;

import java.util.concurrent.atomic.AtomicReference;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object owner;

    @Override
    public final void run() {
        int kind = this.kind;

        Object owner = this.owner;
        // Any kind outside 0 to 2 falls into default, so the owner must then be a ChainedListener
        // and the payload a Task.
        switch (kind) {
            case 0:
                TaskHost host = (TaskHost) owner;
                host.component.ensureActive();
                host.component.handleRequest((RequestInfo) payload);
                return;
            case 1:
                // The payload reference is also the monitor. Because notify sits in finally, a
                // thread waiting on the same object is woken even when the config lookup throws.
                synchronized ((AtomicReference) payload) {
                    try {
                        AtomicReference reference = (AtomicReference) payload;
                        Config config = ((Measurement) owner).getConfig();
                        String appId = ((Measurement) owner).getIdentity().getAppId();
                        reference.set(config.getValue(appId, Flags.lookupFlag));
                    } finally {
                        ((AtomicReference) payload).notify();
                    }
                }
                return;
            case 2:
                EventService service = (EventService) owner;
                MeasurementService remote = service.remote;
                // With no bound remote service, the request is dropped after an error is logged.
                if (remote == null) {
                    service.getLogger().error.log("Failed to send consent settings to service");
                    return;
                }
                try {
                    Checks.notNull((RequestInfo) payload);
                    remote.beginAdUnitSession((RequestInfo) payload);
                    // Activity is recorded only after the remote call returns without a
                    // RemoteException.
                    service.recordActivity();
                    return;
                } catch (RemoteException e) {
                    service.getLogger().error.logValue("Failed to send consent settings to the service", e);
                    return;
                }
            default:
                boolean ok = true;
                ChainedListener continuation = (ChainedListener) owner;
                Task task = null;
                try {
                    task = (Task) continuation.function.apply((Task) payload);
                } catch (RuntimeExecutionException taskException) {
                    // A cause that is an Exception becomes the result's failure directly. Any
                    // other cause, such as an Error or a null cause, leaves the
                    // RuntimeExecutionException wrapper itself as the failure.
                    if (!(taskException.getCause() instanceof Exception)) {
                        ok = false;
                    }
                    if (ok) {
                        continuation.result.setException((Exception) taskException.getCause());
                        return;
                    }
                    continuation.result.setException(taskException);
                    return;
                } catch (Exception e) {
                    continuation.result.setException(e);
                    return;
                }
                // A continuation that returns null fails the chain through onFailure with a
                // NullPointerException, instead of registering listeners on nothing.
                if (task == null) {
                    continuation.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                } else {
                    // The continuation listens for success, failure and cancellation of the
                    // returned task, so whichever outcome occurs is forwarded to it.
                    task.addOnSuccessListener(AsyncExecutors.immediate, continuation);
                    task.addOnFailureListener(AsyncExecutors.immediate, continuation);
                    task.addOnCanceledListener(AsyncExecutors.immediate, continuation);
                    return;
                }
        }
    }

    public DispatchTask(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }
}
