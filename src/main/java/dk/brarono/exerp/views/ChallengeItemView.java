/*
 * Shows one challenge row with its name, a star rating indicator and a feedback indicator, and
 * reports taps to an optional listener. Its fields are bound from item_challenge_view, and the
 * click handlers forward to the listener only when one is set. updateRatingIndicator restyles the
 * name and the star image for a given rating.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import dk.brarono.exerp.R;

public class ChallengeItemView extends BaseFrameLayout {

    @InjectView(R.id.challenge_item)
    protected LinearLayout challenge_item;
    @InjectView(R.id.challenge_name)
    protected TextView challenge_name;
    @InjectView(R.id.rating_indicator)
    protected ImageView rating_indicator;
    @InjectView(R.id.feedback_indicator)
    protected ImageView feedback_indicator;
    @InjectView(R.id.rating_button)
    protected FrameLayout rating_button;
    @InjectView(R.id.feedback_button)
    protected FrameLayout feedback_button;

    private Listener _listener;

    public ChallengeItemView(Context context) {
        super(context);
    }

    public ChallengeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        _listener = listener;
    }

    /**
     * Ratings 1 to 3 pick the matching active star image and the selected text color. Any other
     * value, such as 0, -1 or 4, keeps the inactive single star and the default color. For
     * example, a rating of 2 gives challenge_memeber_star_two_active with the selected color.
     */
    public void updateRatingIndicator(int currentRating) {
        // Used as is only when the switch falls to its default branch.
        int indicatorImageResource = R.drawable.challenge_memeber_star_one;
        int textColorDefault = getContext().getResources().getColor(R.color.brand_third_color_text);
        int textColorSelected = getContext().getResources().getColor(R.color.brand_second_color_text);

        switch (currentRating) {
            case 1:
                indicatorImageResource = R.drawable.challenge_memeber_star_one_active;
                challenge_name.setTextColor(textColorSelected);
                break;

            case 2:
                indicatorImageResource = R.drawable.challenge_memeber_star_two_active;
                challenge_name.setTextColor(textColorSelected);
                break;

            case 3:
                indicatorImageResource = R.drawable.challenge_memeber_star_three_active;
                challenge_name.setTextColor(textColorSelected);
                break;

            default:
                challenge_name.setTextColor(textColorDefault);
                break;
        }

        rating_indicator.setImageResource(indicatorImageResource);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_challenge_view;
    }

    /**
     * Taps before setListener is called are ignored rather than failing.
     */
    @OnClick(R.id.feedback_button)
    protected void onFeedbackClicked() {
        if (_listener!=null) {
            _listener.onFeedbackButtonClicked();
        }
    }

    /**
     * A tap on the rating button reports the same event as a tap on the whole item.
     */
    @OnClick(R.id.rating_button)
    protected void onRatingClicked() {
        if (_listener!=null) {
            _listener.onItemClicked();
        }
    }

    @OnClick(R.id.item_button)
    protected void onChallengeClicked() {
        if (_listener!=null) {
            _listener.onItemClicked();
        }
    }

    public interface Listener {
        void onItemClicked();
        void onFeedbackButtonClicked();
    }
}
