/*
 * Shows one participant's challenge list inside a single FrameLayout. When the list's view model
 * asks for it, the list is swapped for a feedback view. The participant arrives as a
 * Parceler-wrapped intent extra built by getActivityIntent. The list view is created once and kept
 * in a field, so back re-adds that same instance instead of binding a new one. A non-null
 * _feedbackView is the only marker that feedback is on screen.
 */
package dk.brarono.exerp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Participant;
import dk.brarono.exerp.viewmodels.MemberChallengesViewModel;
import dk.brarono.exerp.viewmodels.MemberFeedbackViewModel;
import dk.brarono.exerp.views.GenericListView;
import dk.brarono.exerp.views.MemberFeedbackView;

import org.parceler.Parcels;

/**
 * One participant's challenges. The feedback button swaps in the feedback view; back returns to
 * the list.
 */
public class MemberChallengeActivity extends BaseActivity implements MemberChallengesViewModel.Listener
{
    private static final String BUNDLE_PARTICIPANT = "BUNDLE_PARTICIPANT";

    private FrameLayout _contentLayout;
    private GenericListView _listView;
    private MemberFeedbackView _feedbackView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Reads back the participant that getActivityIntent wrapped under BUNDLE_PARTICIPANT.
        Participant participant = Parcels.unwrap(getIntent().getParcelableExtra(BUNDLE_PARTICIPANT));

        _contentLayout = (FrameLayout) findViewById(R.id.contentLayout);
        _listView = new GenericListView(this);

        MemberChallengesViewModel viewModel = new MemberChallengesViewModel(participant);
        viewModel.setListener(this);
        viewModel.bind(_listView);
        _contentLayout.addView(_listView);
    }

    @Override
    public void startFeedbackActivity()
    {
        // Each call builds a fresh feedback view and view model, so input from an earlier visit is
        // not kept.
        _feedbackView = new MemberFeedbackView(this);
        new MemberFeedbackViewModel().bind(_feedbackView);

        _contentLayout.removeAllViews();
        _contentLayout.addView(_feedbackView);
    }

    @Override
    public void onBackPressed()
    {
        // Back closes the feedback view first, and leaves the activity only when the list is
        // showing.
        if(_feedbackView != null)
        {
            _feedbackView = null;
            _contentLayout.removeAllViews();
            _contentLayout.addView(_listView);
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.activity_generic;
    }

    @Override
    protected int getTitleResource()
    {
        return R.string.member_challenges_separator_text;
    }

    public static Intent getActivityIntent(Context context, Participant participant)
    {
        Intent intent = new Intent(context, MemberChallengeActivity.class);
        intent.putExtra(BUNDLE_PARTICIPANT, Parcels.wrap(participant));
        return intent;
    }
}
