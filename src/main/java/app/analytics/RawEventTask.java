/*
 * Runs one of two jobs, picked by the constructor used and recorded in type, with the three object
 * fields holding different things for each job. Type 0 stores default event parameters for an app,
 * then reads that app's raw events in rowid order in batches of up to 1000. It merges the defaults
 * into each event's parameters, caps the parameter count, and writes each event back into its own
 * row before telling the store the defaults are set. Type 1 asks the remote service for the app
 * instance id while holding the monitor of an AtomicReference, stores the result, and notifies a
 * waiter on that reference on every exit.
 */
package app.analytics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.b8_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class RawEventTask implements Runnable {
    /**
     * 0 selects the default-parameter rewrite; run() treats any other value, here 1, as the app
     * instance id fetch.
     */
    public final int type;
    /**
     * The listener for type 0; for type 1 the AtomicReference that receives the id and whose
     * monitor the fetch holds.
     */
    public final Object target;
    /**
     * The default parameters Bundle for type 0, the RequestInfo for type 1.
     */
    public final Parcelable extras;
    /**
     * The app id for type 0, the EventService for type 1.
     */
    public final Object tag;

    public RawEventTask(YearDurationSelectListener listener, Bundle defaultParams, String appId) {
        type = 0;
        target = listener;
        extras = defaultParams;
        tag = appId;
    }

    public RawEventTask(EventService service, AtomicReference<String> reference, RequestInfo requestInfo) {
        type = 1;
        target = reference;
        extras = requestInfo;
        tag = service;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                YearDurationSelectListener listener = (YearDurationSelectListener) target;

                Bundle defaultParams = (Bundle) extras;
                String appId = (String) tag;
                // Dereferencing the listener here makes a null listener fail with
                // NullPointerException before any work is done.
                listener.getClass();
                AppComponent cc = listener.component;
                // An empty bundle skips both storing and rewriting, but onDefaultParametersSet
                // below still runs.
                if (!defaultParams.isEmpty()) {
                    EventStore defaultsStore = cc.eventStore;
                    AppComponent.requireInitialized(defaultsStore);
                    defaultsStore.storeDefaultParameters(defaultParams, appId);
                    EventStore store = cc.eventStore;
                    AppComponent.requireInitialized(store);
                    store.checkOnWorkerThread();
                    store.checkInitialized();
                    // Starting at -1 makes the first query, rowid > -1, cover all of the app's
                    // rows; after that each query resumes past the highest rowid already read.
                    long lastRowId = -1;
                    // Rewrites the stored raw events in batches with the default parameters merged in.
                    rewrite:
                    while (true) {
                        // Each pass handles one batch, and the loop ends only when a query finds
                        // no rows or throws SQLiteException; a batch whose rows all fail to parse
                        // still moves lastRowId on, so the loop does not stall.
                        List<RawEventEntry> list = new ArrayList<>();
                        String[] selectionArgs = {appId, String.valueOf(lastRowId)};
                        Cursor cursor = null;
                        int size = 0;
                        try {
                            // At most 1000 rows for this app after lastRowId, ordered by rowid;
                            // the column order fixes the indexes 0 to 5 read below.
                            cursor = store.getDatabase().query("raw_events", new String[]{"rowid", "name", "timestamp", "metadata_fingerprint", "data", "realtime"}, "app_id = ? and rowid > ?", selectionArgs, null, null, "rowid", "1000");
                            // A query with no rows means every batch has been handled, and the
                            // rewrite loop ends here.
                            if (!cursor.moveToFirst()) {
                                break rewrite;
                            } else {
                                while (true) {
                                    long rowId = cursor.getLong(0);
                                    lastRowId = rowId;
                                    long metadataFingerprint = cursor.getLong(3);
                                    // Only a stored value of exactly 1 counts as realtime.
                                    boolean realtime = cursor.getLong(5) == 1;
                                    byte[] blob = cursor.getBlob(4);
                                    try {
                                        // If the blob cannot be merged, the IOException handler
                                        // logs the loss and the row gets no entry, so it stays
                                        // unchanged in the table.
                                        com.google.android.gms.internal.measurement.k4_2.a_2 builder = (com.google.android.gms.internal.measurement.k4_2.a_2) ProtoUtils.mergeFrom(com.google.android.gms.internal.measurement.k4_2.M(), blob);
                                        String string = cursor.getString(1);
                                        // A null name column becomes the empty string before it is
                                        // set on the message.
                                        if (string == null) {
                                            string = "";
                                        }
                                        builder.l();
                                        // The row's name and timestamp columns are set on the
                                        // builder before it is built.
                                        com.google.android.gms.internal.measurement.k4_2.H((com.google.android.gms.internal.measurement.k4_2) builder.r, string);
                                        long eventTimestamp = cursor.getLong(2);
                                        builder.l();
                                        com.google.android.gms.internal.measurement.k4_2.J(eventTimestamp, (com.google.android.gms.internal.measurement.k4_2) builder.r);

                                        final com.google.android.gms.internal.measurement.p5_2 protoHelper = store.getProtoHelper();
                                        com.google.android.gms.internal.measurement.k4_2 rawEvent = (com.google.android.gms.internal.measurement.k4_2) builder.j();
                                        Bundle bundle = new Bundle();

                                        // Each parameter goes into the bundle under its name by
                                        // the first kind it holds, checked as double, float, long,
                                        // string, then a non-empty nested array; a parameter with
                                        // none of these is logged and left out.
                                        Iterator<com.google.android.gms.internal.measurement.m4_2> it = rawEvent.P().iterator();
                                        while (true) {
                                            if (it.hasNext()) {
                                                com.google.android.gms.internal.measurement.m4_2 next = it.next();
                                                if (next.S()) {
                                                    bundle.putDouble(next.P(), next.z());
                                                } else if (next.T()) {
                                                    bundle.putFloat(next.P(), next.G());
                                                } else if (next.U()) {
                                                    bundle.putLong(next.P(), next.L());
                                                } else if (next.W()) {
                                                    bundle.putString(next.P(), next.Q());
                                                } else if (!next.R().isEmpty()) {
                                                    bundle.putParcelableArray(next.P(), ProtoUtils.toBundleArray((b8_2) next.R()));
                                                } else {
                                                    protoHelper.j().error.log("Unexpected parameter type for parameter", next);
                                                }
                                            } else {
                                                // The origin travels as the _o parameter; it is
                                                // taken out of the bundle so it is not kept as an
                                                // ordinary parameter, and a missing one becomes the
                                                // empty string.
                                                String origin = bundle.getString("_o");
                                                bundle.remove("_o");
                                                String name = rawEvent.O();
                                                if (origin == null) {
                                                    origin = "";
                                                }
                                                EventRecord event = new EventRecord(rawEvent.L(), bundle, name, origin );

                                                // The stored defaults are merged into the bundle
                                                // here, after the event record has been made from
                                                // it.
                                                store.getParameterHelper().addDefaultParameters(bundle, defaultParams);

                                                ParameterHelper parameterHelper = store.getParameterHelper();
                                                UserStore userStore = store.getUserStore();
                                                userStore.getClass();
                                                // The limit comes from the EVENT_PARAMETER_LIMIT
                                                // flag for this app, with 25 and 100 passed as its
                                                // bounds.
                                                parameterHelper.limitParameters(event, userStore.getBoundedInt(appId, Flags.EVENT_PARAMETER_LIMIT, 25, 100));


                                                list.add(new RawEventEntry(rowId, metadataFingerprint, realtime, ((com.google.android.gms.internal.measurement.k4_2) builder.r).K(), event));
                                                // Leaves the parameter loop once the event is
                                                // queued; the enclosing loop then moves to the next
                                                // cursor row.
                                                break;
                                            }
                                        }
                                    } catch (IOException e) {
                                        store.getLogger().error.log(Logger.formatAppId(appId), e, "Data loss. Failed to merge raw event. appId");
                                    }
                                    if (!cursor.moveToNext()) {
                                        break;
                                    }
                                }
                            }
                        } catch (SQLiteException e_) {
                            store.getLogger().error.log(Logger.formatAppId(appId), e_, "Data loss. Error querying raw events. appId");
                            // A query error ends the whole rewrite; rows already read into list
                            // for this batch are dropped without being written back.
                            break rewrite;
                        } finally {
                            // Runs on every path, including the break out of the rewrite loop when
                            // a query finds no rows.
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        // The batch is written back only after the cursor is closed, one row at a
                        // time.
                        int l = list.size();
                        while (size < l) {
                            RawEventEntry entry = list.get(size);
                            AppMeasurementImpl app = (AppMeasurementImpl) store.owner;
                            EventRecord event = entry.event;
                            // The event is rebuilt from the record's origin, name, timestamp and
                            // params together with the entry's previous timestamp.
                            MeasurementService updatedEvent = new MeasurementService(app, event.origin, appId, event.name, event.timestamp, entry.previousTimestamp, event.params);
                            store.checkOnWorkerThread();
                            store.checkInitialized();
                            String eventAppId = updatedEvent.appId;
                            s5.l_2.e(eventAppId);
                            byte[] data = store.getProtoHelper().x(updatedEvent).m();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("app_id", eventAppId);
                            contentValues.put("name", updatedEvent.name);
                            contentValues.put("timestamp", Long.valueOf(updatedEvent.timestamp));
                            contentValues.put("metadata_fingerprint", Long.valueOf(entry.metadataFingerprint));
                            contentValues.put("data", data);
                            contentValues.put("realtime", Integer.valueOf(entry.realtime ? 1 : 0));
                            try {
                                // Updating by rowid keeps each event in its own row, so the rowid
                                // order used for paging is unchanged; a count other than 1 is
                                // logged, not retried.
                                long updatedRows = store.getDatabase().update("raw_events", contentValues, "rowid = ?", new String[]{String.valueOf(entry.rowId)});
                                if (updatedRows != 1) {
                                    store.getLogger().error.log(Logger.formatAppId(eventAppId), Long.valueOf(updatedRows), "Failed to update raw event. appId, updatedRows");
                                }
                            } catch (SQLiteException e2) {
                                // A failed update is logged and the loop goes on with the next
                                // entry.
                                store.getLogger().error.log(Logger.formatAppId(eventAppId), e2, "Error updating raw event. appId");
                            }
                            // lastRowId is already advanced for every row read, including rows
                            // that failed to parse, and is the cursor for the next query.
                            if (entry.rowId > lastRowId) {
                                lastRowId = entry.rowId;
                            }
                            size++;
                        }
                    }
                }
                // Reached when the bundle is empty or the rewrite loop has ended.
                EventStore finalStore = cc.eventStore;
                AppComponent.requireInitialized(finalStore);
                // Runs once per task, whether the bundle was empty or the rewrite loop ended on an
                // empty result or on an error.
                finalStore.onDefaultParametersSet(appId);
                return;
            default:
                // The monitor must be held for the notify in finally, which otherwise throws
                // IllegalMonitorStateException; a caller waiting on the same reference is woken
                // after this block whichever path it takes.
                synchronized ((AtomicReference) target) {
                    RequestInfo requestInfo = (RequestInfo) extras;
                    EventService service = (EventService) tag;
                    try {
                        // Without analytics storage consent the id is cleared in identity,
                        // settings and the reference, so the waiter reads null.
                        if (!service.getSettings().getConsent().isAnalyticsStorageGranted()) {
                            service.getLogger().debug.log("Analytics storage consent denied; will not get app instance id");
                            service.getIdentity().setAppInstanceId((String) null);
                            service.getSettings().appInstanceId.set(null);
                            ((AtomicReference) target).set(null);
                            return;
                        }
                        AnalyticsService remoteService = service.remoteService;
                        // With no remote service connection the reference keeps its old value and
                        // only an error is logged.
                        if (remoteService == null) {
                            service.getLogger().error.log("Failed to get app instance id");
                            return;
                        }
                        s5.l_2.i(requestInfo);
                        ((AtomicReference) target).set(remoteService.getAppInstanceId(requestInfo));
                        // A null id from the service is stored in the reference but not in
                        // identity or settings, and onAppInstanceIdFetched still runs.
                        String str = (String) ((AtomicReference) target).get();
                        if (str != null) {
                            service.getIdentity().setAppInstanceId(str);
                            service.getSettings().appInstanceId.set(str);
                        }
                        service.onAppInstanceIdFetched();
                        return;
                    } catch (RemoteException e_2) {
                        // On RemoteException the set was never reached, so the reference keeps its
                        // earlier value.
                        service.getLogger().error.log("Failed to get app instance id", e_2);
                        return;
                    } finally {
                        ((AtomicReference) target).notify();
                    }
                }
        }
    }
}
