/*
 * A three-star rating control that reports taps as ratings to a registered Listener: 1 to 3 for
 * the stars and 0 for clear. Taps never change the images, so the caller shows a rating through
 * clearRating and rate.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import dk.brarono.exerp.R;

import java.util.ArrayList;
import java.util.List;

public class RatingItemView extends BaseFrameLayout {
    public interface Listener {
        public void onRatingChanged(int rating);
    }

    @InjectView(R.id.rating_one_star) protected ImageView rating_one_star;
    @InjectView(R.id.rating_two_star) protected ImageView rating_two_star;
    @InjectView(R.id.rating_three_star) protected ImageView rating_three_star;

    /**
     * Holds the stars in the order one, two, three, so index i is the star for rating i + 1; rate
     * relies on this order.
     */
    private List<ImageView> _starsList;
    private Listener _listener;

    public RatingItemView(Context context) {
        super(context);
        initialize();
    }

    public RatingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public void setListener(Listener listener) {
        _listener = listener;
    }

    /**
     * Sets the first numberOfStars images to the active drawable; for example, 2 lights stars one
     * and two. Stars past that keep their current image, zero or less changes nothing, and more
     * than 3 runs past the list and throws IndexOutOfBoundsException.
     */
    public void rate(int numberOfStars) {
        for (int i = 0; i < numberOfStars; i++)
            _starsList.get(i).setImageResource(R.drawable.challenge_memeber_star_one_active);
    }

    public void clearRating() {
        for (ImageView starImage : _starsList)
            starImage.setImageResource(R.drawable.challenge_memeber_star_one);
    }

    @OnClick(R.id.rating_one_star)
    protected void OnOneStarRating() {
        notifyRatingChanged(1);
    }

    @OnClick(R.id.rating_two_star)
    protected void OnTwoStarRating() {
        notifyRatingChanged(2);
    }

    @OnClick(R.id.rating_three_star)
    protected void OnThreeStarRating() {
        notifyRatingChanged(3);
    }

    @OnClick(R.id.clear_button)
    protected void OnClearRating() {
        notifyRatingChanged(0);
    }

    /**
     * With no listener set, taps are dropped without effect.
     */
    private void notifyRatingChanged(int newRating) {
        if (_listener != null)
            _listener.onRatingChanged(newRating);
    }

    private void initialize() {
        _starsList = new ArrayList<ImageView>();
        _starsList.add(rating_one_star);
        _starsList.add(rating_two_star);
        _starsList.add(rating_three_star);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_rating_item;
    }
}
