/*
 * Tests the message list and message details, using dashboard helpers imported from DashboardTest.
 * openMessages() follows the first dashboard card's bottom button to the messages screen. rows()
 * and titles() read its laid-out rows. The tests check that rows are ordered newest first with
 * read messages overlaid, and that deleting from the dashboard or the list refreshes both. They
 * also cover a failed delete or load and a toast that reports it, and opening an unread message,
 * which sends a mark-as-read request.
 */
package dk.brarono.exerp.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import dk.brarono.exerp.AppTestCase;
import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.ServerError;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.views.MessageItemView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static dk.brarono.exerp.activities.DashboardTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J22-J24: the message list, deleting a message, and opening one. */
public class MessagesTest extends AppTestCase {

    /**
     * Card 0's bottom button must start MessagesActivity. The helper builds it from that intent
     * and waits until at least one row has loaded.
     */
    static MessagesActivity openMessages(MainActivity main) throws Exception {
        card(main, 0).buttonBottom.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessagesActivity.class.getName(), next.getComponent().getClassName());
        MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class, next).setup().get();
        waitUntil(() -> rows(messages).size() > 0);
        return messages;
    }

    /**
     * Reads only laid-out children and casts each to MessageItemView, so any other row type in the
     * list would fail here.
     */
    static List<MessageItemView> rows(MessagesActivity messages) {
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.list);
        List<MessageItemView> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add((MessageItemView) list.getChildAt(i));
        return out;
    }

    static List<String> titles(MessagesActivity messages) {
        List<String> out = new ArrayList<>();
        // The title is the text of each row's center view.
        for (MessageItemView row : rows(messages)) out.add(row.center.getText().toString());
        return out;
    }

    @Test
    @Config(qualifiers = "h1200dp") // tall enough for every row
    public void viewAllListsMessagesNewestFirstWithReadOnesMarked() throws Exception {
        MessagesActivity messages = openMessages(openDashboard("anna"));
        assertEquals(Arrays.asList("Clip card", "New spinning bikes", "Easter opening hours", "Welcome to Energii"), titles(messages));
        List<MessageItemView> rows = rows(messages);
        // The first two messages have no overlay and the last two do; the overlay marks messages
        // already read.
        assertEquals(View.GONE, rows.get(0).overlay.getVisibility());
        assertEquals(View.GONE, rows.get(1).overlay.getVisibility());
        assertEquals(View.VISIBLE, rows.get(2).overlay.getVisibility());
        assertEquals(View.VISIBLE, rows.get(3).overlay.getVisibility());
    }

    @Test
    public void deletingAMessageRemovesItOnTheServerAndRefreshesBothLists() throws Exception {
        MainActivity main = openDashboard("anna");
        deleteViaPopup(card(main, 0).content.getChildAt(0), true);
        waitUntil(() -> "New spinning bikes".equals(text(card(main, 0).content.getChildAt(0), R.id.center)));
        // Deleting the first dashboard message leaves one unread, and the next message takes its
        // place on the card.
        assertEquals("1 unread messages", card(main, 0).buttonBottomText.getText().toString());

        MessagesActivity messages = openMessages(main);
        assertEquals(Arrays.asList("New spinning bikes", "Easter opening hours", "Welcome to Energii"), titles(messages));
        // A call with false leaves all three rows; the call with true then deletes one, so two
        // remain.
        deleteViaPopup(rows(messages).get(1), false);
        deleteViaPopup(rows(messages).get(0), true);
        waitUntil(() -> titles(messages).size() == 2);
        assertEquals(Arrays.asList("Easter opening hours", "Welcome to Energii"), titles(messages));
        // The dashboard listens too and shows the newest message once none is unread.
        waitUntil(() -> "0 unread messages".equals(card(main, 0).buttonBottomText.getText().toString()));
        assertEquals("Easter opening hours", text(card(main, 0).content.getChildAt(0), R.id.center));

        // With the server stopped, the delete fails. A toast reports it and both rows stay.
        server.stop();  // a failed delete is told and the row stays
        deleteViaPopup(rows(messages).get(0), true);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(Arrays.asList("Easter opening hours", "Welcome to Energii"), titles(messages));
    }

    @Test
    public void aFailedLoadStopsTheSpinnerAndIsTold() throws Exception {
        // The server is stopped after login but before the screen loads. The failed load must
        // still hide the progress view.
        logIn("anna");
        server.stop();
        MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.GONE, messages.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void openingAnUnreadMessageShowsItAndMarksItRead() throws Exception {
        MainActivity main = openDashboard("anna");
        // A one-element array, because the anonymous listener can only change the contents of an
        // effectively final local.
        final boolean[] marked = {false};
        ApiClient.getInstance().addApiClientListener(new ApiClient.ApiClientListener() {
            @Override public void onSuccess(ApiClient.RequestType type, Object response) {
                // The |= keeps the flag set once the mark-as-read request has succeeded, whatever
                // requests follow.
                marked[0] |= type == ApiClient.RequestType.MARK_MESSAGE_AS_READ;
            }

            @Override public void onError(ApiClient.RequestType type, int status, ServerError error) {
            }
        });
        // Tapping the first message on the dashboard opens its details.
        card(main, 0).content.getChildAt(0).findViewById(R.id.contentLayout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), next.getComponent().getClassName());
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, next).setup().get();
        assertEquals("Clip card", text(details.getWindow().getDecorView(), R.id.title));
        assertEquals("You have 7 personal training sessions left.", text(details.getWindow().getDecorView(), R.id.text));
        // Only checks that a date is shown, since its text depends on the message time.
        assertFalse(text(details.getWindow().getDecorView(), R.id.date).isEmpty());

        waitUntil(() -> marked[0]);
        // The next visit of the dashboard fetches the messages again.
        openPage(main, "Dashboard");
        // Revisiting the dashboard reloads the messages: one is still unread and the next message
        // is shown first.
        waitUntil(() -> "1 unread messages".equals(card(main, 0).buttonBottomText.getText().toString()));
        assertEquals("New spinning bikes", text(card(main, 0).content.getChildAt(0), R.id.center));
    }
}
