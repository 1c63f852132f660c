/*
 * Inbox card that shows a single message, the newest unread one or, if all are read, the newest
 * overall. Its bottom button shows the unread count and opens the full list. The list is sorted in
 * place, so the caller's list order changes.
 */
package dk.brarono.exerp.viewmodels.main;

import android.view.View;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Message;
import dk.brarono.exerp.viewmodels.MessageItemViewModel;
import dk.brarono.exerp.viewmodels.ViewModelUtils;
import dk.brarono.exerp.views.MessageItemView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InboxViewModel extends DashboardItemViewModel<Message>
{
	private InboxListener _listener;

	public InboxViewModel( String title, InboxListener listener )
	{
		super( title );

		_listener = listener;
	}

	@Override
    public void setData( final List<Message> items )
	{
		// Null or empty input hides the whole card; rows and the button listener from an earlier
		// call are left as they were.
		if( ViewModelUtils.isNullOrEmpty( items ) )
		{
			_view.setVisibility( View.GONE );
		}
		else
		{
			_view.setVisibility( View.VISIBLE );

			// Sorts newest first by sent date; every message needs a non-null sent date.
			Collections.sort( items, new Comparator<Message>()
			{
				@Override
				public int compare( Message lhs, Message rhs )
				{
					return rhs.getSentDate().compareTo( lhs.getSentDate() );
				}
			} );

			// Because the list is sorted newest first, the first unread message met is the newest
			// unread one, while count totals all unread. Example: read 10:00, unread 09:00, unread
			// 08:00 gives the 09:00 message and a count of 2.
			Message newestMessage = null;
			int count = 0;
			for( Message message : items )
			{
				if( !message.isRead() )
				{
                    count++;
					if( newestMessage == null )
					{
						newestMessage = message;
					}
				}
			}

			// If all messages are read, falls back to the newest message, and count stays 0.
			if( ViewModelUtils.isNull( newestMessage ) )
			{
				newestMessage = items.get( 0 );
			}

			// The number shown is the unread count from the loop above.
			_view.buttonBottomText.setText( _view.getContext().getString( R.string.main_inbox_total_messages, count ) );

			MessageItemViewModel messageItemViewModel = new MessageItemViewModel( new MessageItemViewModel.MessageItemListener()
			{
				@Override
				public void onMessageClicked( Message message )
				{
					_listener.onMessageClicked( message );
				}

                @Override
                public void onMessageDeleted( Message message )
                {
                    _listener.onMessageDeleted( message );
                }

			}, newestMessage );
			MessageItemView messageItemView = new MessageItemView( _view.getContext() );
			messageItemViewModel.bind( messageItemView );

			// Clearing before adding keeps exactly one row across repeated setData calls.
			_view.content.removeAllViews();
			_view.content.addView( messageItemView );

            _view.content.setVisibility( View.VISIBLE );
            _view.stopAnimation();

			// Captures the sorted list, so the listener gets the messages newest first.
			_view.buttonBottom.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick( View v ) {
					_listener.onMessagesClicked( items );
				}
			} );
		}
	}

	public interface InboxListener
	{
		void onMessageClicked( Message message );

        void onMessageDeleted( Message message );

		void onMessagesClicked( List<Message> messages );
	}
}
