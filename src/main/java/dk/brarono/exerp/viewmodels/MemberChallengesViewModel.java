/*
 * Builds a list with the participant row, a separator and challenge rows, where tapping a
 * challenge opens or closes a rating row right beneath it. Positions are found by looking up view
 * models in the adapter's item list, and inserts and removals are reported as item-level
 * notifications. Choosing a rating passes it to the challenge row and then removes the rating row.
 */
package dk.brarono.exerp.viewmodels;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Participant;
import dk.brarono.exerp.views.GenericListView;
import dk.brarono.library.collections.adapters.RecyclerAdapter;
import dk.brarono.library.viewmodel.ViewModel;

import java.util.List;

public class MemberChallengesViewModel extends ViewModel<GenericListView> {

    private GenericListView _listView;
    private RecyclerAdapter<ViewModel> _recyclerAdapter;
    private Participant _participant;
    private Listener _listener;

    public interface Listener {
        public void startFeedbackActivity();
    }

    public MemberChallengesViewModel(Participant participant) {
        _participant = participant;
    }

    public void setListener(Listener listener) {
        _listener = listener;
    }

    /**
     * Returns the item at position, or the one just before it when position is past the end.
     * Example: tapping the last of 15 rows asks for position 15 and gets the tapped row itself
     * back; because it is a challenge, a rating row is appended.
     */
    private ViewModel getViewModelAt(int position) {
        if ( position < _recyclerAdapter.getItemCount()) {
            return _recyclerAdapter.getItem(position);
        } else {
            return _recyclerAdapter.getItem(position - 1);
        }
    }

    /**
     * Uses List.indexOf, so it returns -1 when the view model is not in the adapter.
     */
    private int getIndexOf(ViewModel viewModel) {
        List<ViewModel> viewModelList = _recyclerAdapter.getItems();
        return viewModelList.indexOf(viewModel);
    }

    /**
     * The rating row starts at the challenge's current rating and keeps a reference to its parent
     * challenge, so a new rating is written back there.
     */
    private void createRatingItemAt(int position, final ChallengeItemViewModel parentViewModel) {
        int challengeRating = parentViewModel.getChallengeRating();
        final RatingItemViewModel ratingViewModel = new RatingItemViewModel(challengeRating);
        ratingViewModel.setListener(new RatingItemViewModel.Listener() {
            @Override
            public void onRatingChanged(int newRating) {
                parentViewModel.updateRating(newRating);
                removeListItem(ratingViewModel);
            }
        });
        _recyclerAdapter.add(position, ratingViewModel);
        _recyclerAdapter.notifyItemInserted(position);
    }

    private void removeListItem(ViewModel viewModel) {
        int position = getIndexOf(viewModel);
        _recyclerAdapter.remove(viewModel);
        _recyclerAdapter.notifyItemRemoved(position);
    }

    /**
     * Counting starts at the current item count, which caps the total at 15 rows. After bind adds
     * the participant row and separator the count is 2, giving 13 challenge rows.
     */
    private void addChallenges() {
        for (int i = _recyclerAdapter.getItemCount(); i < 15; i++) {
            final ChallengeItemViewModel viewModel = new ChallengeItemViewModel();
            viewModel.setListener(new ChallengeItemViewModel.Listener() {
                @Override
                public void onChallengeItemClick() {
                    // The row below the tapped challenge decides the action. Another challenge
                    // means no rating row is open, so one is inserted; anything else is taken to
                    // be this challenge's open rating row and is removed.
                    int position = getIndexOf(viewModel) + 1;
                    ViewModel nextViewModel = getViewModelAt(position);
                    if (nextViewModel instanceof ChallengeItemViewModel) {
                        createRatingItemAt(position, viewModel);
                    } else {
                        removeListItem(nextViewModel);
                    }
                }

                @Override
                public void onFeedBackButtonClick() {
                    // The feedback listener is optional; without one the button does nothing.
                    if (_listener != null) {
                        _listener.startFeedbackActivity();
                    }
                }
            });
            _recyclerAdapter.add(viewModel);
        }
    }

    @Override
    public void bind(GenericListView challengesList) {
        _listView = challengesList;
        _recyclerAdapter = new RecyclerAdapter<>(_listView.getContext());
        // The participant row and separator are added before addChallenges, whose loop depends on
        // the item count they produce.
        _recyclerAdapter.add(new AttendantItemViewModel(_participant.getUser(), AttendantItemViewModel.STATE_NO_MENU));
        String memberChallengesSeparatorText = _listView.getContext().getString(R.string.member_challenges_separator_text);
        _recyclerAdapter.add(new SeparatorItemViewModel(memberChallengesSeparatorText, 0L));

        addChallenges();
        _listView.list.setAdapter(_recyclerAdapter);
        _listView.list.setLayoutManager(new LinearLayoutManager(_listView.getContext()));
        _listView.list.setVisibility(View.VISIBLE);
        _listView.progress.setVisibility(View.GONE);
    }
}
