/*
 * Keeps an integer rating in step with a rating view. bind redraws the stored value. The view's
 * change callback stores the new rating, redraws it and tells the optional listener.
 */
package dk.brarono.exerp.viewmodels;

import dk.brarono.exerp.views.RatingItemView;
import dk.brarono.library.viewmodel.ViewModel;

public class RatingItemViewModel extends ViewModel<RatingItemView> {

    public interface Listener {
        void onRatingChanged(int rating);
    }

    private int _rating;
    private RatingItemView _ratingItemView;
    private Listener _listener;

    public RatingItemViewModel(int initialRating) {
        _rating = initialRating;
    }

    public void setListener(Listener listener) {
        _listener = listener;
    }

    @Override
    public void bind(RatingItemView ratingItemView) {
        _ratingItemView = ratingItemView;

        // Clearing first stops stars from an earlier rating from staying on a reused view.
        _ratingItemView.clearRating();
        _ratingItemView.rate(_rating);

        _ratingItemView.setListener(new RatingItemView.Listener() {
            @Override
            public void onRatingChanged(int newRating) {
                _rating = newRating;

                // Zero means no rating, so the view is cleared instead of rated.
                if (_rating == 0) {
                    _ratingItemView.clearRating();
                } else {
                    _ratingItemView.rate(_rating);
                }

                // The listener is read when the callback fires, so it can be set after bind.
                if (_listener != null) {
                    _listener.onRatingChanged(newRating);
                }
            }
        });
    }
}
