/*
 * Bundles many unrelated small actions into one Runnable so that any of them can be posted to a
 * handler or executor: the integer kind picks the branch in run, and the two Object operands are
 * cast to whatever that branch needs. The branches cover future and task completion, Cast session
 * and device-state wiring, service binding, view removal, content snapshot collection and script
 * engine loading. Instances share no state with each other; each branch changes only its operands
 * or process-wide registries such as ServiceRegistry.instance and FlagRegistry.shared. Kind 24
 * delegates to fetchContentOnUiThread, and toString describes only kind 0.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;
import com.reactnative.googlecast.api.RNGCCastContext;
import com.reactnative.googlecast.api.RNGCCastSession;
import com.reactnative.googlecast.api.RNGCDiscoveryManager;
import com.reactnative.googlecast.api.RNGCRemoteMediaClient;
import com.reactnative.googlecast.api.RNGCSessionManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import kotlin.Unit;

// Runnable whose action is chosen by kind; first and second hold that action's operands.
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch of run: 0 through 28 have their own cases, and any other value falls into
     * the default continuation branch.
     */
    public final int kind;
    /**
     * Operand whose type depends on kind; run casts it without checking, so pairing it with the
     * wrong kind ends in a ClassCastException.
     */
    public final Object second;
    /**
     * The other operand, cast per kind in the same unchecked way as second.
     */
    public final Object first;

    /**
     * Argument order here is kind, second, first, which is the reverse of the other constructor's
     * operand order, so callers must match positions carefully.
     */
    public DispatchTask(final int kind, final Object second, final Object first, final boolean unusedFlag) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Argument order here is first, kind, second.
     */
    public DispatchTask(final Object first, final int kind, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Runs for kind 24. Copies the fetcher's eight options into a fresh snapshot, lets the fetcher
     * walk the view into it, and enqueues the result when it holds content. Any exception is
     * logged and passed to the shared error reporter rather than thrown, so a failing fetch never
     * escapes run.
     */
    private final void fetchContentOnUiThread() {
        final ContentFetcher fetcher = (ContentFetcher)this.second;
        final View view = (View)this.first;
        try {
            final ContentSnapshot snapshot = new ContentSnapshot(fetcher.orderFactor, fetcher.countFactor,
                    fetcher.maxItems, fetcher.maxWords, fetcher.minWordLength,
                    fetcher.signatureWords, fetcher.altSignatureWords, fetcher.fixedScore);
            // The active record is read under the holder's lock so the context comes from one
            // consistent record; when there is no record, the skip-tag check below is bypassed.
            final ContextHolder holder = ServiceRegistry.instance.contextHolder;
            final Object lock = holder.lock;
            Context context;
            synchronized (lock) {
                final ContextRecord record = holder.activeRecord;
                if (record != null) {
                    context = record.trackedContext;
                }
                else {
                    context = null;
                }
            }
            if (context != null) {
                final String skipTag = fetcher.skipTag;
                // A view whose tag, stored under the id named by the contentTagIdName flag, equals
                // skipTag is left alone; that id is resolved by name at runtime in the tracked
                // context's package.
                if (!TextUtils.isEmpty(skipTag)) {
                    final Resources resources = context.getResources();
                    final FlagKey tagIdKey = Flags.contentTagIdName;
                    final String tag = (String)view.getTag(resources.getIdentifier((String)FlagRegistry.shared.values.get(tagIdKey), "id", context.getPackageName()));
                    if (tag != null && tag.equals(skipTag)) {
                        return;
                    }
                }
            }
            final ViewTally tally = fetcher.collectContent(view, snapshot);
            snapshot.finish();
            // The snapshot is finished before its itemCount is read. Traced cases: firstCount 3,
            // secondCount 0, itemCount 0 is dropped; firstCount 0, secondCount 2 is enqueued at
            // once; secondCount 0 with itemCount 4 is enqueued only if the queue does not already
            // contain an equal snapshot.
            if (tally.firstCount != 0 || tally.secondCount != 0) {
                final int secondCount = tally.secondCount;
                if (secondCount != 0 || snapshot.itemCount != 0) {
                    if (secondCount == 0) {
                        final TypedHolder queue = fetcher.snapshotQueue;
                        final Object queueLock = queue.primary;
                        // The duplicate check scans the secondary list while holding the queue's
                        // primary lock, and that lock is released before enqueue is called.
                        synchronized (queueLock) {
                            if (((LinkedList)queue.secondary).contains(snapshot)) {
                                return;
                            }
                        }
                    }
                    fetcher.snapshotQueue.enqueue(snapshot);
                }
            }
        }
        catch (Exception ex) {
            AdLog.warn("Exception in fetchContentOnUIThread", ex);
            ServiceRegistry.instance.errorReporter.report("ContentFetchTask.fetchContent", ex);
        }
    }

    /**
     * Dispatches on kind; every case ends in its own return, so no branch falls through into the
     * next.
     */
    @Override
    public final void run() {
        final int kind = this.kind;
        switch (kind) {
            // Copies the outcome of future into chained. A TrustedBaseFuture already in
            // FailureState hands over its cause directly. Otherwise the value is read with
            // FutureHelper.getDone: an ExecutionException is unwrapped to its cause, and any other
            // throwable, such as a CancellationException, is passed on unchanged.
            case 0: {
                final ChainedFuture chained = (ChainedFuture) second;
                final Future future = (Future)first;
                if (future instanceof BaseFuture) {
                    final BaseFuture baseFuture = (BaseFuture) future;
                    Throwable failure = null;
                    if (baseFuture instanceof TrustedBaseFuture) {
                        final Object state = baseFuture.state;
                        if (state instanceof FailureState) {
                            failure = ((FailureState) state).cause;
                        }
                    }
                    if (failure != null) {
                        chained.setException(failure);
                        return;
                    }
                }
                final Object value;
                try {
                    value = FutureHelper.getDone(future);
                }
                catch (ExecutionException cause) {
                    chained.setException(cause.getCause());
                    return;
                }
                catch (Throwable exception) {
                    chained.setException(exception);
                    return;
                }
                chained.complete(value);
                return;
            }
            case 1: {
                ((DispatchTarget)first).receive((Dispatchable)second);
                return;
            }
            case 2: {
                ((ValueHolder)first).value = second;
                return;
            }
            // Stops an activity through reflection. The reason-taking method is used when
            // RecreateHelper found one, and otherwise the two-argument form is used; both receive
            // FALSE as their extra boolean argument.
            case 3: {
                try {
                    final Method performStop = RecreateHelper.performStopWithReason;
                    if (performStop != null) {
                        performStop.invoke(first, second, Boolean.FALSE, "AppCompat recreation");
                    }
                    else {
                        RecreateHelper.performStop.invoke(first, second, Boolean.FALSE);
                    }
                }
                catch (RuntimeException ex) {
                    if (ex.getClass() == RuntimeException.class && ex.getMessage() != null
                            && ex.getMessage().startsWith("Unable to stop")) {
                        throw ex;
                    }
                }
                catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                return;
            }
            // The typeface is applied only if the callback still has a target; when the target is
            // null, the typeface is dropped silently.
            case 4: {
                final TypefaceCallback callback = (TypefaceCallback) first;
                final Typeface typeface = (Typeface)second;
                final TypefaceTarget target = callback.target;
                if (target != null) {
                    target.applyTypeface(typeface);
                }
                return;
            }
            // Installs a listener that forwards system UI visibility changes to the controller
            // held in second.
            case 5: {
                ((View)first).setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener((SystemUiController)second));
                return;
            }
            // Resolves the promise with a name for the Play services availability code: 0 success,
            // 1 missing, 2 updateRequired, 3 disabled, 9 invalid, 18 updating. Any other value,
            // for example 4, leaves status null, so the promise resolves with null rather than
            // being rejected.
            case 6: {
                final int availability = CastHub.availability((ReactApplicationContext)first);
                final Promise promise = (Promise)second;
                String status = null;
                switch (availability) {
                    case ConnectionResult.SUCCESS: {
                        status = "success";
                        break;
                    }
                    case ConnectionResult.SERVICE_MISSING: {
                        status = "missing";
                        break;
                    }
                    case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED: {
                        status = "updateRequired";
                        break;
                    }
                    case ConnectionResult.SERVICE_DISABLED: {
                        status = "disabled";
                        break;
                    }
                    case ConnectionResult.SERVICE_INVALID: {
                        status = "invalid";
                        break;
                    }
                    case ConnectionResult.SERVICE_UPDATING: {
                        status = "updating";
                        break;
                    }
                    default: {
                        break;
                    }
                }
                promise.resolve(status);
                return;
            }
            // Unregisters the observer by wrapping it in a binder stub and sending it through the
            // tracker's remote proxy. Nothing happens when the shared hub or the observer is null.
            // A RemoteException is logged under removeCastStateListener and not thrown.
            case 7: {
                final CastHub castHub = RNGCCastContext.getSharedInstance((ReactApplicationContext)first);
                if (castHub != null) {
                    final CastStateObserver observer = ((RNGCCastContext)second).castStateListener;
                    // The main-thread check runs before the observer null test, so this branch
                    // must run on the main thread whenever the hub exists.
                    Preconditions.checkMainThread("Must be called from the main thread.");
                    if (observer != null) {
                        final SessionTracker tracker = castHub.sessionTracker;
                        try {
                            final RemoteProxy proxy = tracker.delegate;
                            final CastStateListenerStub stub = new CastStateListenerStub(observer);
                            final Parcel parcel = proxy.obtainData();
                            ParcelHelper.writeBinder(parcel, stub);
                            proxy.transact(parcel, 5);
                        }
                        catch (RemoteException ex) {
                            SessionTracker.logger.logError(ex, "Unable to call %s on %s.", "removeCastStateListener",
                                    CastContextBinder.class.getSimpleName());
                        }
                    }
                }
                return;
            }
            // Removes listener from the tracker and stores the tracker's current session as the
            // module's castSession. If that session is non-null, the module's castListener is then
            // removed from its listeners. All of this is skipped when the hub
            // is null.
            case 8: {
                final RNGCCastSession rngcCastSession = (RNGCCastSession)second;
                final CastHub castHub = RNGCCastContext.getSharedInstance((ReactApplicationContext)first);
                if (castHub != null) {
                    final SessionTracker tracker = castHub.getSessionTracker();
                    final SessionListener listener = rngcCastSession.sessionListener;
                    Preconditions.checkMainThread("Must be called from the main thread.");
                    tracker.removeListener(listener, BaseSession.class);
                    rngcCastSession.castSession = tracker.currentSession();
                    if (rngcCastSession.castSession != null) {
                        final ActiveCastSession session = rngcCastSession.castSession;
                        final SessionCallback callback = rngcCastSession.castListener;
                        Preconditions.checkMainThread("Must be called from the main thread.");
                        if (callback != null) {
                            session.listeners.remove(callback);
                        }
                    }
                }
                return;
            }
            // Adds the discovery manager's routeCallback as a route callback for the hub's route
            // filter, with flags 0; nothing is added when the hub is null.
            case 9: {
                final ReactApplicationContext reactApplicationContext = (ReactApplicationContext)first;
                final CastHub castHub = RNGCCastContext.getSharedInstance(reactApplicationContext);
                if (castHub != null) {
                    final RouteFilter routeFilter = castHub.getRouteFilter();
                    RouteManager.from(reactApplicationContext).addCallback(routeFilter, ((RNGCDiscoveryManager)second).routeCallback, 0);
                }
                return;
            }
            // Adds listener to the tracker. If a current session with a remote client already
            // exists, the module's clientCallback is registered on that client
            // immediately.
            case 10: {
                final RNGCRemoteMediaClient rngcRemoteMediaClient = (RNGCRemoteMediaClient)second;
                final CastHub castHub = RNGCCastContext.getSharedInstance((ReactApplicationContext)first);
                if (castHub != null) {
                    final SessionTracker tracker = castHub.getSessionTracker();
                    final SessionListener listener = rngcRemoteMediaClient.sessionListener;
                    Preconditions.checkMainThread("Must be called from the main thread.");
                    tracker.addListener(listener, BaseSession.class);
                    final ActiveCastSession session = tracker.currentSession();
                    if (session != null && session.getRemoteClient() != null) {
                        session.getRemoteClient().registerCallback(rngcRemoteMediaClient.clientCallback);
                    }
                }
                return;
            }
            // Resolves with the JSON of the tracker's current session, or with null when no
            // tracker is available.
            case 11: {
                final SessionTracker tracker = ((RNGCSessionManager)second).getSessionTracker();
                ((Promise)first).resolve((tracker != null) ? RNGCCastSession.toJson(tracker.currentSession()) : null);
                return;
            }
            case 12: {
                ((PendingContinuation)second).resumeOn((TaskDispatcher)first, Unit.INSTANCE);
                return;
            }
            // Runs the callable and completes the source's task with its value. If the task was
            // already complete, the IllegalStateException thrown here is caught by the Exception
            // handler below and reported through setError. A CancellationException cancels the
            // task instead, and an attempt to cancel a task that has already finished goes to
            // Errors.illegalState.
            case 13: {
                final TaskSource source = (TaskSource) first;
                final TaskState state = source.task;
                try {
                    if (!state.trySetResult(((Callable)second).call())) {
                        throw new IllegalStateException("Cannot set the result of a completed task.");
                    }
                }
                catch (CancellationException ex) {
                    if (!state.trySetCanceled()) {
                        Errors.illegalState("Cannot cancel a completed task.");
                    }
                }
                catch (Exception value) {
                    source.setError(value);
                }
                return;
            }
            // Finishes a service connection once its outcome arrives; nothing happens when
            // apiManager has no connection for apiKey. Code 0 marks the task connected. Clients
            // that require an account then connect only when an accessor is present, using the
            // task's scopes, and other clients connect with their default scopes. Any nonzero code
            // is passed to onConnectionFailed unchanged.
            case 14: {
                final ConnectionResult outcome = (ConnectionResult) first;
                final ServiceConnectTask connectTask = (ServiceConnectTask)second;
                final ApiClient apiClient = connectTask.apiClient;
                final ClientConnection connection = connectTask.apiManager.clients.get(connectTask.apiKey);
                if (connection != null) {
                    if (outcome.getErrorCode() == ConnectionResult.SUCCESS) {
                        connectTask.connected = true;
                        if (apiClient.requiresAccount()) {
                            if (connectTask.connected) {
                                final AccountAccessor accessor = connectTask.accountAccessor;
                                if (accessor != null) {
                                    apiClient.connectService(accessor, connectTask.scopes);
                                }
                            }
                        }
                        else {
                            try {
                                apiClient.connectService(null, apiClient.defaultScopes());
                            }
                            catch (SecurityException ex) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", ex);
                                apiClient.disconnect("Failed to get service from broker.");
                                connection.onConnectionFailed(new ConnectionResult(ConnectionResult.DEVELOPER_ERROR, null, null), null);
                            }
                        }
                    }
                    else {
                        connection.onConnectionFailed(outcome, null);
                    }
                }
                return;
            }
            // Converts the request using the job's environment and asks the ad manager to load it;
            // a RemoteException is only logged.
            case 15: {
                final AdLoadJob job = (AdLoadJob) first;
                final AdRequestData request = (AdRequestData)second;
                try {
                    job.adManager.loadAd(AdRequestConverter.convert(job.environment, request));
                }
                catch (RemoteException ex) {
                    AdLog.warn("Failed to load ad.", ex);
                }
                return;
            }
            case 16: {
                ((RegistryOwner)first).registry.entries.remove((String)second);
                return;
            }
            // Wraps payload as a queued event with code 25, pushes it under that same code, and
            // flushes the queue right after the push.
            case 17: {
                final SessionBridge bridge = (SessionBridge) first;
                final EventPayload payload = (EventPayload)second;
                final SessionHandle handle = bridge.handle;
                final QueuedEvent event = new QueuedEvent(25, payload);
                final EventQueue queue = handle.core.eventQueue;
                queue.push(25, event);
                queue.flush();
                return;
            }
            case 18: {
                final SessionBridge bridge = (SessionBridge) first;
                final StateChange change = (StateChange)second;
                bridge.handle.core.observers.notifyObservers(change);
                return;
            }
            // Closes the overlay held by the builder. Only an attached overlay is removed from the
            // activity's decor view; its dismiss promise, if there is one, is resolved with TRUE,
            // and the overlay is then released.
            case 19: {
                final OverlayView overlay = (OverlayView)((DescriptionBuilder)first).current;
                if (overlay.attached) {
                    ((ViewGroup)((Activity)second).getWindow().getDecorView()).removeView(overlay);
                    final CallbackHolder dismissCallback = overlay.dismissCallback;
                    if (dismissCallback != null) {
                        dismissCallback.owner.promise.resolve(Boolean.TRUE);
                    }
                    overlay.release();
                }
                return;
            }
            // When the package gate rejects the target, the gate's request is started and nothing
            // is launched; only a passing check submits a LaunchTask to the background executor.
            case 20: {
                final LaunchRequest request = (LaunchRequest) first;
                final Executor executor = (BackgroundExecutor)second;
                final ServiceRegistry registry = ServiceRegistry.instance;
                final PackageGate gate = registry.packageGate;
                final Context context = request.launchContext;
                if (!gate.check(context, request.launchTarget, request.launchExtras)) {
                    registry.packageGate.request(context, request.launchTarget, request.launchExtras);
                }
                else {
                    executor.execute(new LaunchTask(request, 3));
                }
                return;
            }
            // Hides the loading panel. The view is removed from the window manager only while it
            // still has a parent, and a RuntimeException during removal is logged. loadingView is
            // cleared either way.
            case 21: {
                final SettingsStore settingsStore = (SettingsStore)first;
                final View view = (View)second;
                Log.i("HsdpLoadingPanel", "hideLoading");
                try {
                    if (view.getParent() != null) {
                        settingsStore.windowManager.removeView(view);
                    }
                }
                catch (RuntimeException ex) {
                    Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", ex);
                }
                settingsStore.loadingView = null;
                return;
            }
            case 22: {
                ((RouteSelectorSink)first).applySelector((RouteFilter)second);
                return;
            }
            // Runs the runnable against the bound service, binding first if needed. There are
            // three states: with no service and no bind in progress, the runnable is queued and
            // binding starts; with a bind in progress, it is only queued; with a bound service, it
            // runs at once on this thread. pendingTasks is always changed under its own lock.
            case 23: {
                final ServiceConnectionManager manager = (ServiceConnectionManager) first;
                final Runnable runnable = (Runnable)second;
                if (manager.boundService == null && !manager.bindingInProgress) {
                    if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
                        Log.i("ServiceConnMgrImpl", "Initiate binding to the service.");
                    }
                    final ArrayList pending = (ArrayList)manager.pendingTasks;
                    synchronized (pending) {
                        // The runnable is queued, and bindingInProgress is set, before bindService
                        // is called, so a second task arriving in the meantime takes the waiting
                        // branch instead of starting another bind.
                        pending.add(runnable);
                    }
                    final BindingConnection connection = new BindingConnection(0, manager);
                    manager.serviceConnection = connection;
                    manager.bindingInProgress = true;
                    // If bindService refuses, the flag is reset and every queued runnable,
                    // including this one, is discarded without running.
                    if (!manager.appContext.bindService(manager.bindIntent, connection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT)) {
                        if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
                            Log.i("ServiceConnMgrImpl", "Failed to bind to the service.");
                        }
                        manager.bindingInProgress = false;
                        final ArrayList pendingAfterFailure = (ArrayList)manager.pendingTasks;
                        synchronized (pendingAfterFailure) {
                            pendingAfterFailure.clear();
                        }
                    }
                }
                else if (manager.bindingInProgress) {
                    if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
                        Log.i("ServiceConnMgrImpl", "Waiting to bind to the service.");
                    }
                    final ArrayList pending = (ArrayList)manager.pendingTasks;
                    synchronized (pending) {
                        pending.add(runnable);
                    }
                }
                else {
                    runnable.run();
                }
                return;
            }
            case 24: {
                this.fetchContentOnUiThread();
                return;
            }
            case 25: {
                // Propagates cancellation: if the watched future has been cancelled, first is
                // cancelled with interruption allowed.
                if (((WatchedFuture)second).isCancelled()) {
                    ((Future)first).cancel(true);
                }
                return;
            }
            // Applies a device status update to the client, firing each listener callback when its
            // value changes or when this is the first update. Metadata and extra status are
            // compared with Equality.equal, and extra status is stored without any callback.
            case 26: {
                final CastDeviceClient client = ((DeviceStatusRelay)first).deviceClient;
                final DeviceStatus status = (DeviceStatus)second;
                final CastLogger logger = CastDeviceClient.log;
                final DeviceMetadata metadata = status.reportedMetadata;
                final ExtraStatus extra = status.reportedExtra;
                final DeviceMetadata previousMetadata = client.lastMetadata;
                final DeviceListener listener = client.listener;
                if (!Equality.equal(metadata, previousMetadata)) {
                    client.lastMetadata = metadata;
                    if (listener != null) {
                        listener.onMetadataChanged(metadata);
                    }
                }
                final double volume = status.reportedVolume;
                boolean volumeChanged;
                // A NaN volume is ignored, and a difference of 1e-7 or less counts as no change. A
                // stored 0.5 with a reported 0.50000005 keeps 0.5 and fires nothing, while a
                // reported 0.51 replaces it. A mute toggle also sets volumeChanged, so one
                // onVolumeChanged covers both changes.
                if (!Double.isNaN(volume) && Math.abs(volume - client.volume) > 1.0E-7) {
                    client.volume = volume;
                    volumeChanged = true;
                }
                else {
                    volumeChanged = false;
                }
                final boolean muted = status.reportedMuted;
                if (muted != client.muted) {
                    client.muted = muted;
                    volumeChanged = true;
                }
                logger.logDebug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", volumeChanged, client.firstDeviceStatusUpdate);
                if (listener != null && (volumeChanged || client.firstDeviceStatusUpdate)) {
                    listener.onVolumeChanged();
                }
                final int activeInput = status.reportedActiveInput;
                boolean activeInputChanged;
                if (activeInput != client.activeInput) {
                    client.activeInput = activeInput;
                    activeInputChanged = true;
                }
                else {
                    activeInputChanged = false;
                }
                logger.logDebug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", activeInputChanged, client.firstDeviceStatusUpdate);
                if (listener != null && (activeInputChanged || client.firstDeviceStatusUpdate)) {
                    listener.onActiveInputChanged(client.activeInput);
                }
                final int standbyState = status.reportedStandbyState;
                boolean standbyChanged;
                if (standbyState != client.standbyState) {
                    client.standbyState = standbyState;
                    standbyChanged = true;
                }
                else {
                    standbyChanged = false;
                }
                logger.logDebug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", standbyChanged, client.firstDeviceStatusUpdate);
                if (listener != null && (standbyChanged || client.firstDeviceStatusUpdate)) {
                    listener.onStandbyStateChanged(client.standbyState);
                }
                if (!Equality.equal(client.lastExtraStatus, extra)) {
                    client.lastExtraStatus = extra;
                }
                // Cleared only after all the checks, so the first status fires every callback once
                // even when its values equal the client's current ones.
                client.firstDeviceStatusUpdate = false;
                return;
            }
            // Follows the same pattern for application status: the text is compared with
            // Equality.equal and stored when it differs. onApplicationStatusChanged fires on a
            // change or on the first update, and the first-update flag is then cleared.
            case 27: {
                final CastDeviceClient client = ((DeviceStatusRelay)first).deviceClient;
                final ApplicationStatus applicationStatus = (ApplicationStatus)second;
                final String statusText = applicationStatus.statusText;
                boolean changed;
                if (!Equality.equal(statusText, client.applicationStatus)) {
                    client.applicationStatus = statusText;
                    changed = true;
                }
                else {
                    changed = false;
                }
                CastDeviceClient.log.logDebug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", changed, client.firstApplicationStatusUpdate);
                final DeviceListener listener = client.listener;
                if (listener != null && (changed || client.firstApplicationStatusUpdate)) {
                    listener.onApplicationStatusChanged();
                }
                client.firstApplicationStatusUpdate = false;
                return;
            }
            // Builds a non-drawing WebView-backed script engine, wires its load and message
            // handlers, starts loading the script and posts a timeout task. startTime and list are
            // shared by the ready callback and the timeout task; the /jsLoaded handler gets the
            // same startTime, and all three receive the same loader, listener and engine.
            case 28: {
                final EngineLoadListener loadListener = (EngineLoadListener)second;
                final ScriptEngineLoader loader = (ScriptEngineLoader)first;
                final long startTime = System.currentTimeMillis();
                final ArrayList list = new ArrayList<>();
                final ScriptEngine engine;
                try {
                    AdLog.debug("loadJavascriptEngine > Before createJavascriptEngine");
                    final Context context = loader.engineContext;
                    final EngineConfig config = loader.engineConfig;
                    engine = new ScriptEngine();
                    (engine.webView = WebViewFactory.create(context, new ViewSize(0, 0, 0), "", false, false, null, null, config, null, null,
                            new WebViewExtras(), null, null, null, null, null)).getView().setWillNotDraw(true);
                    AdLog.debug("loadJavascriptEngine > After createJavascriptEngine");
                }
                catch (Throwable ex) {
                    AdLog.warn("Error creating webview.", ex);
                    final FlagKey forwardKey = Flags.reportEngineErrors;
                    final FlagRegistry flagRegistry = FlagRegistry.shared;
                    if ((Boolean)flagRegistry.values.get(forwardKey)) {
                        loadListener.reportFailure("SdkJavascriptFactory.loadJavascriptEngine.createJavascriptEngine", ex);
                        return;
                    }
                    final FlagKey quietKey = Flags.reportEngineErrorsQuietly;
                    if ((Boolean)flagRegistry.values.get(quietKey)) {
                        ServiceRegistry.instance.errorReporter.reportQuietly("SdkJavascriptFactory.loadJavascriptEngine", ex);
                        loadListener.fail();
                        return;
                    }
                    ServiceRegistry.instance.errorReporter.report("SdkJavascriptFactory.loadJavascriptEngine", ex);
                    loadListener.fail();
                    return;
                }
                AdLog.debug("loadJavascriptEngine > Before setting new engine loaded listener");
                final EngineReadyCallback readyCallback = new EngineReadyCallback(loader, list, startTime, loadListener, engine);
                final AdWebView webView = engine.webView;
                if (webView != null) {
                    webView.getViewClient().loadListener = new ScriptCallback(0, readyCallback);
                }
                AdLog.debug("loadJavascriptEngine > Before registering GmsgHandler for /jsLoaded");
                engine.registerHandler("/jsLoaded", new JsLoadedHandler(loader, startTime, loadListener, engine));
                // reloadCallback is created empty and pointed at reloadHandler afterwards, because
                // the handler is itself built around that callback.
                final ScriptCallback reloadCallback = new ScriptCallback();
                final ReloadHandler reloadHandler = new ReloadHandler(loader, engine, reloadCallback);
                reloadCallback.wrapped = reloadHandler;
                AdLog.debug("loadJavascriptEngine > Before registering GmsgHandler for /requestReload");
                // The /requestReload handler is registered unless reloadRestricted is true; in
                // that case only an engine context whose package has the name compared here still
                // gets it.
                if (!(Boolean)ConfigFlags.reloadRestricted.getValue()
                        || TextUtils.equals(loader.engineContext.getPackageName(), "com.google.android.gms")) {
                    engine.registerHandler("/requestReload", reloadHandler);
                }
                final String path = loader.javascriptPath;
                AdLog.debug("loadJavascriptEngine > javascriptPath: ".concat(String.valueOf(path)));
                // The path decides how loading happens. A value ending in .js, e.g. engine.js, is
                // wrapped in a minimal HTML page with a script tag; one starting with <html> is
                // loaded as HTML; anything else goes to LoadContentTask with 1 as its last
                // argument. Each load is posted through ScriptEngine.post and not run here.
                if (path.endsWith(".js")) {
                    AdLog.debug("loadJavascriptEngine > Before newEngine.loadJavascript");
                    AdLog.debug("loadJavascript on adWebView from path: ".concat(path));
                    final String html = "<!DOCTYPE html><html><head><script src=\"" + path
                            + "\"></script></head><body></body></html>";
                    ScriptEngine.post(new LoadContentTask(engine, html, 0));
                    AdLog.debug("loadJavascriptEngine > After newEngine.loadJavascript");
                }
                else if (path.startsWith("<html>")) {
                    AdLog.debug("loadJavascriptEngine > Before newEngine.loadHtml");
                    AdLog.debug("loadHtml on adWebView from html");
                    ScriptEngine.post(new LoadHtmlTask(engine, path, 0));
                    AdLog.debug("loadJavascriptEngine > After newEngine.loadHtml");
                }
                else {
                    AdLog.debug("loadJavascriptEngine > Before newEngine.loadHtmlWrapper");
                    AdLog.debug("loadHtmlWrapper on adWebView from path: ".concat(path));
                    ScriptEngine.post(new LoadContentTask(engine, path, 1));
                    AdLog.debug("loadJavascriptEngine > After newEngine.loadHtmlWrapper");
                }
                AdLog.debug("loadJavascriptEngine > Before calling ADMOB_UI_HANDLER.postDelayed");
                // The timeout task is posted to the main handler with the engineLoadDelayMs flag
                // value as its delay in milliseconds; it is not cancelled here, so it runs whether
                // or not loading has finished by then.
                final Handler handler = UiThreads.mainHandler;
                final EngineTimeoutTask timeoutTask = new EngineTimeoutTask(loader, loadListener, engine, list, startTime, 0);
                final FlagKey delayKey = Flags.engineLoadDelayMs;
                handler.postDelayed(timeoutTask, ((Integer)FlagRegistry.shared.values.get(delayKey)).intValue());
                return;
            }
            // Any kind outside 0 to 28 applies a continuation. A cancelled source marks the result
            // cancelled without calling the continuation; otherwise the continuation's return
            // value becomes the success result.
            default: {
                final boolean canceled = ((TaskResult) first).canceled;
                final ContinuationTask task = (ContinuationTask) second;
                if (canceled) {
                    task.result.markCanceled();
                }
                else {
                    final Object value;
                    try {
                        value = task.continuation.then((TaskResult) first);
                    }
                    catch (ContinuationException ex) {
                        // A ContinuationException is unwrapped when its cause is an Exception, so
                        // the failure carries the underlying error; a non-Exception cause, such as
                        // an Error, keeps the wrapper as the failure.
                        final boolean causeIsException = ex.getCause() instanceof Exception;
                        final TaskResult result = ((ContinuationTask) second).result;
                        if (causeIsException) {
                            result.setFailure((Exception)ex.getCause());
                            return;
                        }
                        result.setFailure(ex);
                        return;
                    }
                    catch (Exception ex) {
                        ((ContinuationTask) second).result.setFailure(ex);
                        return;
                    }
                    ((ContinuationTask) second).result.setSuccess(value);
                }
                return;
            }
        }
    }

    /**
     * Only kind 0 gets a custom description: the chained future is linked as a new entry after the
     * builder's current one and becomes current, and the builder renders the class name with that
     * entry. Other kinds use Object.toString.
     */
    @Override
    public String toString() {
        final int kind = this.kind;
        if (kind != 0) {
            return super.toString();
        }
        final DescriptionBuilder builder = new DescriptionBuilder(DispatchTask.class.getSimpleName());
        final ChainedFuture future = (ChainedFuture)this.second;
        final DescriptionEntry entry = new DescriptionEntry();
        ((DescriptionEntry)builder.current).next = entry;
        builder.current = entry;
        entry.item = future;
        return builder.toString();
    }
}
