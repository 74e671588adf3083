/*
 * Runs one network request per fragment instance. newInstance packs the request, the callback and
 * an optional cache query into the arguments. onCreate starts a single background thread that
 * probes the cache, sends the request, parses through the callback and stores the outcome under
 * the fragment's lock. The outcome reaches the callback on the main thread once the fragment is
 * resumed, from the posted runnable or from onResume, whichever finds both conditions true. The
 * finished flag makes delivery happen only once and lets attach add a new worker under the same
 * tag. Retries replace an unfinished worker and keep the callback's cache settings.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.ui.callback.LevelUpWorkerCallback;
import com.meldelia.levelup.ui.fragment.util.LevelUpWorkerFragmentCacheHelper;

import org.json.JSONException;

/**
 * Headless fragment that sends one request off the main thread, parses it there and hands the
 * result to its callback on the main thread; it then removes itself.
 *
 * @param <T> the type of the parsed result.
 */
public class LevelUpWorkerFragment<T> extends Fragment {

    /**
     * Parcelable {@link AbstractRequest} argument.
     */
    private static final String ARG_REQUEST =
            LevelUpWorkerFragment.class.getName() + ".arg.PARCELABLE_REQUEST"; //$NON-NLS-1$

    /**
     * Parcelable {@link LevelUpWorkerCallback} argument.
     */
    private static final String ARG_CALLBACK =
            LevelUpWorkerFragment.class.getName() + ".arg.PARCELABLE_CALLBACK"; //$NON-NLS-1$

    /**
     * Boolean argument: whether this run is a retry.
     */
    private static final String ARG_IS_RETRY =
            LevelUpWorkerFragment.class.getName() + ".arg.BOOLEAN_IS_RETRY"; //$NON-NLS-1$

    /**
     * The cache helper, read from the arguments.
     */
    private LevelUpWorkerFragmentCacheHelper cacheHelper;

    /**
     * The response once the run is over, or null.
     */
    private LevelUpResponse response;

    /**
     * The parsed result.
     */
    private T result;

    /**
     * Whether the run succeeded.
     */
    private boolean success;

    /**
     * Whether the request was sent.
     */
    private boolean started;

    /**
     * Whether the callback has run.
     */
    private boolean finished;

    /**
     * @param request the request.
     * @param callback the callback.
     * @param <T> the result type.
     * @return a new worker without cache.
     */
    public static <T> LevelUpWorkerFragment<T> newInstance(final AbstractRequest request,
            final LevelUpWorkerCallback<T> callback) {
        // A null cache URI makes runInBackground skip both the cache probe and the change
        // notification.
        return newInstance(request, callback, null, null, null);
    }

    /**
     * @param request the request.
     * @param callback the callback.
     * @param cacheUri the cache URI, or null.
     * @param selection the cache selection, or null.
     * @param selectionArgs the cache selection arguments, or null.
     * @param <T> the result type.
     * @return a new worker.
     */
    public static <T> LevelUpWorkerFragment<T> newInstance(final AbstractRequest request,
            final LevelUpWorkerCallback<T> callback, final Uri cacheUri, final String selection,
            final String[] selectionArgs) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_REQUEST, request);
        args.putParcelable(ARG_CALLBACK, callback);
        LevelUpWorkerFragmentCacheHelper.putArgs(args, cacheUri, selection, selectionArgs);
        final LevelUpWorkerFragment<T> fragment = new LevelUpWorkerFragment<T>();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds a worker under the callback's key, unless a running worker is already there.
     *
     * @param manager the fragment manager.
     * @param request the request.
     * @param callback the callback.
     */
    public static void attach(final FragmentManager manager, final AbstractRequest request,
            final LevelUpWorkerCallback<?> callback) {
        attach(manager, request, callback, null, null, null);
    }

    /**
     * Adds a worker with a cache under the callback's key, unless a running worker is there.
     *
     * @param manager the fragment manager.
     * @param request the request.
     * @param callback the callback.
     * @param cacheUri the cache URI, or null.
     * @param selection the cache selection, or null.
     * @param selectionArgs the cache selection arguments, or null.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static void attach(final FragmentManager manager, final AbstractRequest request,
            final LevelUpWorkerCallback<?> callback, final Uri cacheUri, final String selection,
            final String[] selectionArgs) {
        final String tag = callback.getKey();
        final Fragment existing = manager.findFragmentByTag(tag);
        // A worker still running under the tag wins, so repeated calls while a request is in
        // flight send it only once. Any other kind of fragment under the tag also blocks the add.
        if (null == existing || (existing instanceof LevelUpWorkerFragment
                && ((LevelUpWorkerFragment) existing).finished)) {
            // State loss is allowed so the worker can be added even after the activity has saved
            // its state.
            manager.beginTransaction().add(
                    newInstance(request, (LevelUpWorkerCallback) callback, cacheUri, selection,
                            selectionArgs), tag).commitAllowingStateLoss();
        }
    }

    /**
     * Sends the request again as a retry under {@code tag}, in place of any worker there; it
     * caches where the callback's last worker did.
     *
     * @param manager the fragment manager.
     * @param request the request.
     * @param callback the callback.
     * @param tag the tag.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static void retry(final FragmentManager manager, final AbstractRequest request,
            final LevelUpWorkerCallback<?> callback, final String tag) {
        final Fragment existing = manager.findFragmentByTag(tag);
        final FragmentTransaction transaction = manager.beginTransaction();
        // A finished worker has already queued its own removal in deliverIfResumed, so only an
        // unfinished one is removed here. Once removed, it is never resumed, so its result is
        // never delivered.
        if (existing instanceof LevelUpWorkerFragment
                && !((LevelUpWorkerFragment) existing).finished) {
            transaction.remove(existing);
        }
        // The helper was set on the callback by an earlier worker's onCreate. A callback that
        // never ran in a worker has none, and the retry then runs without a cache.
        final LevelUpWorkerFragmentCacheHelper cache = callback.getCacheHelper();
        final LevelUpWorkerFragment<?> worker = null == cache
                ? newInstance(request, (LevelUpWorkerCallback) callback)
                : newInstance(request, (LevelUpWorkerCallback) callback,
                        cache.mCacheContentUri, cache.mSelection, cache.mSelectionArgs);
        // Set after newInstance because newInstance does not take the flag. deliver receives it as
        // its last argument.
        worker.getArguments().putBoolean(ARG_IS_RETRY, true);
        transaction.add(worker, tag).commitAllowingStateLoss();
    }

    /**
     * @return the callback handed in.
     */
    @SuppressWarnings("unchecked")
    public final LevelUpWorkerCallback<T> getCallback() {
        // Read back from the arguments on every call.
        return (LevelUpWorkerCallback<T>) getArguments().getParcelable(ARG_CALLBACK);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nested fragments cannot be retained.
        setRetainInstance(null == getParentFragment());
        // These guards make a second onCreate on the same instance reuse its helper and not start
        // a second thread. The helper is handed to the callback through setCacheHelper, which is
        // where retry later reads it.
        if (null == cacheHelper) {
            cacheHelper = new LevelUpWorkerFragmentCacheHelper(getArguments());
            getCallback().setCacheHelper(cacheHelper);
        }
        if (!started) {
            started = true;
            // The thread keeps the application context, not the activity, so an activity recreated
            // mid-request is not held by it.
            final Context context = getActivity().getApplicationContext();
            final AbstractRequest request = getArguments().getParcelable(ARG_REQUEST);
            // Delivery must run on the main thread, where the fragment transaction and isResumed
            // are used. The handler targets the main looper whatever thread calls onCreate.
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    runInBackground(context, request);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // If the fragment is not resumed at this moment, nothing happens here
                            // and onResume delivers later.
                            deliverIfResumed();
                        }
                    });
                }
            }, LevelUpWorkerFragment.class.getSimpleName()).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers an answer that arrived while the fragment was paused.
        deliverIfResumed();
    }

    /**
     * Sends the request and parses the answer; runs off the main thread.
     *
     * @param context the application context.
     * @param request the request.
     */
    /* package */void runInBackground(final Context context, final AbstractRequest request) {
        // With a cache URI, mIsCachedDataAvailable first records whether rows matching the
        // selection already exist. A null cursor leaves the flag as it was.
        final Uri cacheUri = cacheHelper.mCacheContentUri;
        if (null != cacheUri) {
            final Cursor cursor = context.getContentResolver().query(cacheUri, null,
                    cacheHelper.mSelection, cacheHelper.mSelectionArgs, null);
            if (null != cursor) {
                cacheHelper.mIsCachedDataAvailable.set(0 < cursor.getCount());
                cursor.close();
            }
        }
        // This is a blocking network call, which is why the method must stay off the main thread.
        final LevelUpResponse answer = request.send(context);
        T parsed = null;
        // A failed response is never parsed, so the result stays null. A JSONException during
        // parsing also leaves a null result and sets success to false, while the response is still
        // kept.
        boolean ok = answer.isSuccess();
        if (ok) {
            try {
                parsed = getCallback().parse(context, answer);
                // After a good parse the cache is marked as holding data and observers of cacheUri
                // are notified, so CursorLoaders on that URI reload.
                if (null != cacheUri) {
                    cacheHelper.mIsCachedDataAvailable.set(true);
                    context.getContentResolver().notifyChange(cacheUri, null);
                }
            } catch (final JSONException e) {
                ok = false;
            }
        }
        // response is written inside the lock, and deliverIfResumed reads it under the same lock.
        // Once it sees a non-null response, it also sees the result and success written in this
        // block.
        synchronized (this) {
            result = parsed;
            success = ok;
            response = answer;
        }
    }

    /**
     * Once the answer is in and the fragment resumed, removes the worker and runs the callback.
     */
    /* package */void deliverIfResumed() {
        final LevelUpResponse answer;
        synchronized (this) {
            answer = response;
        }
        // Example: if the posted runnable runs while the fragment is paused, it returns here.
        // onResume then finds the response set and delivers. A later onResume finds finished true
        // and returns.
        if (finished || null == answer || !isResumed()) {
            return;
        }
        // finished is set before the removal and the callback, so a later onResume or a second
        // post cannot deliver twice. It also lets attach add a new worker under this tag.
        finished = true;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        getCallback().deliver(getActivity(), answer, result, success,
                getArguments().getBoolean(ARG_IS_RETRY));
    }
}
