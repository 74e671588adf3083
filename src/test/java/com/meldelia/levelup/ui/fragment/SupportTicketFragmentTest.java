/*
 * Checks that the support-ticket form refuses a blank message and otherwise posts one ticket. That
 * ticket's body is the typed text, a separator and one block of device build lines. The test logs
 * an account in on the local web server, hosts the Ticket subclass and drives its text field and
 * button. It then polls the server's record of received tickets until the post shows up.
 */
package com.meldelia.levelup.ui.fragment;

import static com.meldelia.levelup.ui.fragment.AccountHost.error;
import static com.meldelia.levelup.ui.fragment.AccountHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.meldelia.levelup.Idle;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.ui.callback.UserRefreshCallback;
import com.meldelia.levelup.webapi.WebApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A support ticket is sent with the device lines. */
@RunWith(RobolectricTestRunner.class)
public final class SupportTicketFragmentTest {

    /** The embedding app's ticket form. */
    public static final class Ticket extends AbstractSupportTicketFragment {
        @Override
        public LevelUpWorkerFragment<?> startRequestFragment(final AbstractRequest ticket) {
            // The request is handed to a worker fragment with a UserRefreshCallback; this is the
            // one hook the abstract form leaves to the embedding app.
            return LevelUpWorkerFragment.newInstance(ticket, new UserRefreshCallback(ticket, "t"));
        }
    }

    @Test
    public void supportTicketSent() {
        WebApiServer.start();
        WebApiServer.reset();
        AccountHost.logIn(RuntimeEnvironment.getApplication(), "help@example.com");
        final Ticket ticket = new Ticket();
        AccountHost.host(ticket);
        final View form = ticket.getView();
        // Two spaces count as no message, so the click shows a field error instead of sending.
        type(form, android.R.id.text1, "  ");
        form.findViewById(android.R.id.button1).performClick();
        assertNotNull(error(form, android.R.id.text1));

        type(form, android.R.id.text1, "My code does not scan.");
        form.findViewById(android.R.id.button1).performClick();
        // The server's record of tickets reads "[]" until one arrives, and Idle.until steps the
        // main thread until that changes.
        assertTrue(Idle.until(() -> !"[]".equals(WebApiServer.received("tickets"))));
        final String tickets = WebApiServer.received("tickets");
        // The received body is JSON text, so its newlines appear as backslash-n pairs, hence the
        // doubled backslashes here.
        assertTrue(tickets, tickets.startsWith("[{\"body\":\"My code does not scan.\\n\\n---\\n"));
        assertTrue(tickets, tickets.contains("Android Build Info\\n---\\nBrand:"));
        // Splitting on the marker and subtracting one counts its occurrences: one marker gives two
        // pieces, so 1. The dot in the pattern is a regex wildcard.
        assertEquals(1, tickets.split("Version.Release:").length - 1);
    }
}
