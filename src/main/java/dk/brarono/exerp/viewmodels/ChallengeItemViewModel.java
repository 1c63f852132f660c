/*
 * Keeps a challenge's rating and shows it in the bound item view, and forwards the row click and
 * the feedback-button click to an optional listener.
 */
package dk.brarono.exerp.viewmodels;

import dk.brarono.exerp.views.ChallengeItemView;
import dk.brarono.library.viewmodel.ViewModel;

public class ChallengeItemViewModel extends ViewModel<ChallengeItemView> {

    public interface Listener {
        void onChallengeItemClick();
        void onFeedBackButtonClick();
    }

    private Listener _listener;
    private ChallengeItemView _challengeItemView;
    private int _rating;

    public void setListener(Listener listener) {
        _listener = listener;
    }

    /**
     * The rating is kept even before binding; the view is updated while one is bound, and on bind.
     */
    public void updateRating(int rating){
        _rating = rating;
        if(_challengeItemView != null){
            _challengeItemView.updateRatingIndicator(_rating);
        }
    }

    public int getChallengeRating(){
        return _rating;
    }

    @Override
    public void bind(ChallengeItemView view) {
        _challengeItemView = view;
        // Pushing the stored rating here shows a rating that was set before any view was bound.
        _challengeItemView.updateRatingIndicator(_rating);
        _challengeItemView.setListener(new ChallengeItemView.Listener() {
            @Override
            public void onItemClicked() {
                // The listener is read when the click happens, so clicks before setListener are
                // ignored and a later setListener takes effect without rebinding.
                if (_listener != null) {
                    _listener.onChallengeItemClick();
                }
            }

            @Override
            public void onFeedbackButtonClicked() {
                if(_listener != null){
                    _listener.onFeedBackButtonClick();
                }
            }
        });
    }
}
