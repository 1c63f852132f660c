/*
 * Shows the user's messages as a list, newest first, loaded through ApiClient each time the screen
 * starts. Fetch results come back to onSuccess, which rebuilds the adapter with one
 * MessageItemViewModel per message. Those view models call back to onMessageClicked and
 * onMessageDeleted. A delete triggers a fresh fetch instead of removing the row locally, so the
 * list shows whatever the server returned last.
 */
package dk.brarono.exerp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Message;
import dk.brarono.exerp.entities.ServerError;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.ui.DividerItemDecoration;
import dk.brarono.exerp.utils.AnalyticsManager;
import dk.brarono.exerp.utils.Toaster;
import dk.brarono.exerp.viewmodels.MessageItemViewModel;
import dk.brarono.library.collections.adapters.RecyclerAdapter;
import dk.brarono.library.viewmodel.ViewModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessagesActivity extends BaseActivity implements MessageItemViewModel.MessageItemListener, ApiClient.ApiClientListener {

    @InjectView(R.id.progress) protected ProgressBar progress;
    @InjectView(R.id.list) protected RecyclerView list;
    @InjectView(R.id.empty) protected TextView empty;

    private RecyclerAdapter<ViewModel> _adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and divider are set up once here. Adding the decoration in onStart would
        // stack another divider every time the screen came back.
        _adapter = new RecyclerAdapter<ViewModel>(this);
        list.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.item_divider)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsManager.getInstance().trackScreen("Message List");
        // Stale rows are cleared and the list is requested again on every start, so returning from
        // another screen shows current data.
        _adapter.clear();
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(_adapter);
        _apiClient.getMessages(this);
    }



    @Override
    public void onMessageClicked(Message message) {
        startActivity(MessageDetailsActivity.getActivityIntent(this, message));
    }

    @Override
    public void onMessageDeleted(Message message) {
        _apiClient.deleteMessage(this, message.getId());
    }

    @Override
    public void onSuccess(ApiClient.RequestType requestType, Object response) {
        switch (requestType) {

            case GET_MESSAGES: {
                // Cleared again because two fetches can be in flight at once, such as one from
                // onStart and one after a delete, and each response rebuilds the whole list.
                _adapter.clear();
                List<Message> messages = (List<Message>) response;

                // Sorts the response list in place, in descending order: comparing rhs to lhs puts
                // a message sent later ahead of one sent earlier.
                Collections.sort(messages, new Comparator<Message>() {
                    @Override
                    public int compare(Message lhs, Message rhs) {
                        return rhs.getSentDate().compareTo(lhs.getSentDate());
                    }
                });

                for (Message message : messages) {
                    _adapter.add(new MessageItemViewModel(this, message));
                }
                // The adapter is told to redraw only after every item is added, and then the
                // spinner gives way to the list.
                _adapter.notifyDataSetChanged();
                progress.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                break;
            }

            case DELETE_MESSAGE: {
                // Refetches instead of removing the row, so the next GET_MESSAGES response
                // rebuilds the list.
                _apiClient.getMessages(this);
                break;
            }

        }
    }

    @Override
    public void onError(ApiClient.RequestType requestType, int statusCode, ServerError serverError) {
        switch (requestType) {
            // A failed load stops the spinner; either failure is told, and the list keeps its rows.
            case GET_MESSAGES:
                progress.setVisibility(View.GONE);
            case DELETE_MESSAGE:
                Toaster.makeText(this, "Request error encountered (" + statusCode + ")");
                break;
        }
    }



    @Override
    protected int getLayoutResource() {
        return R.layout.activity_generic_list;
    }

    @Override
    protected int getTitleResource() {
        return R.string.actionbar_messages;
    }

    @Override
    protected ApiClient.ApiClientListener getApiClientListener() {
        return this;
    }

    public static Intent getActivityIntent(Context context) {
        return new Intent(context, MessagesActivity.class);
    }


}
