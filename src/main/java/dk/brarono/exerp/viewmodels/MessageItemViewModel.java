/*
 * Binds one message to a row view: title, summary text and a relative sent time. Tapping the
 * content reports the message to the MessageItemListener. The actions button opens a popup whose
 * delete entry asks for confirmation before reporting the deletion. The view is stored so the
 * popup and dialog can use its context after bind returns.
 */
package dk.brarono.exerp.viewmodels;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.PopupMenu;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Message;
import dk.brarono.exerp.views.MessageItemView;
import dk.brarono.library.viewmodel.ViewModel;

public class MessageItemViewModel extends ViewModel<MessageItemView> {

    public interface MessageItemListener {

        void onMessageClicked(Message message);

        void onMessageDeleted(Message message);
    }

    private MessageItemListener _listener;
    private Message _message;

    private MessageItemView _messageItemView;

    public MessageItemViewModel(MessageItemListener listener, Message message) {
        _listener = listener;
        _message = message;
    }

    @Override
    public void bind(final MessageItemView messageItemView) {
        _messageItemView = messageItemView;

        messageItemView.center.setText(_message.getTitle());
        // Each double line break becomes a single one, so paragraphs sit closer together in the
        // summary. Example: "Hi\n\nSee you" becomes "Hi\nSee you".
        messageItemView.summary.setText(_message.getText().replace("\n\n", "\n"));
        // The time is relative to now, with seconds as the smallest unit and abbreviated wording,
        // so a recent message shows a short string such as a number of minutes ago.
        messageItemView.date.setText(DateUtils.getRelativeTimeSpanString(_message.getSentDate().getTimeInMillis(), System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL));

        messageItemView.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _listener.onMessageClicked(_message);
            }
        });

        messageItemView.actionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(_messageItemView.getContext(), view);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.action_delete:
                                displayDeleteDialog();
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.inflate(R.menu.pop_over_messages);
                popupMenu.show();
            }
        });

        // The overlay is shown for read messages and hidden for unread ones. It is set on every
        // bind so that a reused view does not keep the previous message's state.
        _messageItemView.overlay.setVisibility(_message.isRead() ? View.VISIBLE : View.GONE);
        // The row itself is made visible only at the end of bind, after all its content is set.
        messageItemView.setVisibility(View.VISIBLE);
    }

    private void displayDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(_messageItemView.getContext());
        builder.setTitle(R.string.dashboard_dialog_delete_message_title);
        builder.setMessage(R.string.dashboard_dialog_delete_message_message);
        // Confirming dismisses the dialog before reporting the deletion; removing the message is
        // up to the listener. The negative button only dismisses.
        builder.setPositiveButton(R.string.dashboard_dialog_delete_message_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                _listener.onMessageDeleted(_message);
            }
        });
        builder.setNegativeButton(R.string.dashboard_dialog_delete_message_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
