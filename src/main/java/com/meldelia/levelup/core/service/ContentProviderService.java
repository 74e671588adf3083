package com.meldelia.levelup.core.service;

import android.app.IntentService;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meldelia.levelup.core.util.validation.IntentValidator;

import java.util.ArrayList;

/**
 * An {@link IntentService} subclass for batch modifications of a content provider.
 * <p>
 * This service will accept a list of operations to perform, and perform them when this service is
 * invoked. It will give priority to the "primary" set of operations, and only use the "alternative"
 * set if the primary set throws {@link OperationApplicationException}.
 */
public final class ContentProviderService extends IntentService {

    /**
     * The {@link Intent} extra key which contains the {@link String} authority that will be hit by
     * the given sqlOperations.
     */
    private static final String EXTRA_AUTHORITY = ContentProviderService.class.getName()
            + ".extra.STRING_AUTHORITY"; //$NON-NLS-1$

    /**
     * The {@link Intent} extra key which contains the {@link ArrayList} of {@link ContentProviderOperation}
     * operations that will be executed by this service.
     */
    private static final String EXTRA_OPERATIONS_PRIMARY = ContentProviderService.class.getName()
            + ".extra.PARCELABLE_ARRAY_LIST_OPERATIONS_PRIMARY"; //$NON-NLS-1$

    /**
     * The {@link Intent} extra key which contains the {@link ArrayList} of {@link ContentProviderOperation}
     * operations that will be executed by this service if the primary operations throw an {@link OperationApplicationException}.
     * This key is optional.
     */
    private static final String EXTRA_OPERATIONS_ALTERNATIVE = ContentProviderService.class
            .getName()
            + ".extra.PARCELABLE_ARRAY_LIST_OPERATIONS_ALTERNATIVE"; //$NON-NLS-1$

    /**
     * Creates an instance; required by Android.
     */
    public ContentProviderService() {
        // IntentService uses this name for its worker thread.
        super(ContentProviderService.class.getSimpleName());
        // With redelivery off, an intent is not delivered again if the process dies mid-batch, so
        // that batch is lost.
        this.setIntentRedelivery(false);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        IntentValidator.validate(intent);
        final String authority = intent.getStringExtra(ContentProviderService.EXTRA_AUTHORITY);
        // The alternative list may be absent; the extra then reads as null, which applyOperations
        // treats as no fallback.
        final ArrayList<ContentProviderOperation> sqlOperationsPrimary = intent
                .getParcelableArrayListExtra(ContentProviderService.EXTRA_OPERATIONS_PRIMARY);
        final ArrayList<ContentProviderOperation> sqlOperationsAlternative = intent
                .getParcelableArrayListExtra(ContentProviderService.EXTRA_OPERATIONS_ALTERNATIVE);

        applyOperations(getApplicationContext(), authority, sqlOperationsPrimary,
                sqlOperationsAlternative);
    }

    /**
     * Enqueues a batch of {@link ContentProviderOperation} for the given authority.
     * 
     * @param context an application context used to start the service
     * @param authority the authority that identifies the content provider
     * @param sqlOperationsPrimary the primary operations to apply to the content provider
     * @param sqlOperationsAlternative alternative operations to apply to the content provider if the
     *        primary ones cause a {@link OperationApplicationException}, or {@code null} if no
     *        alternatives are to be applied.
     */
    public static void enqueueOperations(final Context context, final String authority,
            final ArrayList<ContentProviderOperation> sqlOperationsPrimary,
            final ArrayList<ContentProviderOperation> sqlOperationsAlternative) {
        final Intent intent = new Intent(context, ContentProviderService.class)
                .putExtra(EXTRA_AUTHORITY, authority)
                .putExtra(EXTRA_OPERATIONS_PRIMARY, sqlOperationsPrimary)
                .putExtra(EXTRA_OPERATIONS_ALTERNATIVE, sqlOperationsAlternative);
        // The service handles intents one at a time on its worker thread, so batches run in the
        // order they were enqueued.
        context.startService(intent);
    }

    /**
     * Applies a list of operations to the given content provider.
     * 
     * @param context a context to look up a content resolver
     * @param authority the authority of the content provider
     * @param sqlOperationsPrimary the first list of operations to attempt
     * @param sqlOperationsAlternative the second list of operations to attempt (shall be
     *        {@code null} if no alternative is to be attempted)
     * @see #enqueueOperations(Context, String, ArrayList, ArrayList)
     */
    public static void applyOperations(final Context context, final String authority,
            final ArrayList<ContentProviderOperation> sqlOperationsPrimary,
            final ArrayList<ContentProviderOperation> sqlOperationsAlternative) {
        // May be called directly to apply the batches on the current thread instead of through the
        // service.
        final ContentResolver contentResolver = context.getContentResolver();

        boolean primarySuccessful = true;
        try {

            contentResolver.applyBatch(authority, sqlOperationsPrimary);

        } catch (final OperationApplicationException e) {
            // Only OperationApplicationException triggers the alternative. A RemoteException
            // leaves primarySuccessful true, so no fallback is tried.
            primarySuccessful = false;
        } catch (final RemoteException e) {
            // ignored
        }

        // If the alternative fails as well, or is null after a failed primary, nothing is reported
        // to the caller.
        if (!primarySuccessful && (null != sqlOperationsAlternative)) {
            try {
                contentResolver.applyBatch(authority, sqlOperationsAlternative);
            } catch (final OperationApplicationException e) {
                // ignored
            } catch (final RemoteException e) {
                // ignored
            }
        }
    }
}
