/*
 * Displays one message passed as a Parceler extra: its title, its sent date and time in the
 * device's format, and its text. If the message is unread, one mark-as-read call is sent to the
 * server when the screen is created.
 */
package dk.brarono.exerp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.TextView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Message;

import org.parceler.Parcels;

/**
 * Shows one message and marks it read on the server if it was unread.
 */
public class MessageDetailsActivity extends BaseActivity
{
    private static final String BUNDLE_MESSAGE = "BUNDLE_MESSAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Message message = Parcels.unwrap(getIntent().getParcelableExtra(BUNDLE_MESSAGE));

        ((TextView) findViewById(R.id.title)).setText(message.getTitle());
        ((TextView) findViewById(R.id.date)).setText(DateUtils.formatDateTime(this, message.getSentDate().getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        ((TextView) findViewById(R.id.text)).setText(message.getText());

        // Only the server copy is updated; the local Message object is left as it was, so its
        // isRead flag does not change here.
        if(!message.isRead()) _apiClient.markMessageAsRead(this, message.getId());
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.activity_message_details;
    }

    @Override
    protected int getTitleResource()
    {
        return R.string.actionbar_messages;
    }

    /**
     * Wraps the message with Parceler under the key that onCreate unwraps.
     */
    public static Intent getActivityIntent(Context context, Message message)
    {
        Intent intent = new Intent(context, MessageDetailsActivity.class);
        intent.putExtra(BUNDLE_MESSAGE, Parcels.wrap(message));
        return intent;
    }
}
