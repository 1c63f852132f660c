/*
 * Sets up the feedback screen's header by binding a SeparatorItemViewModel, with the member
 * feedback separator text and id 0, to the separator view that the feedback view exposes. No other
 * part of the view is bound here.
 */
package dk.brarono.exerp.viewmodels;

import dk.brarono.exerp.R;
import dk.brarono.exerp.views.MemberFeedbackView;
import dk.brarono.exerp.views.SeparatorItemView;
import dk.brarono.library.viewmodel.ViewModel;

public class MemberFeedbackViewModel extends ViewModel<MemberFeedbackView> {

    private MemberFeedbackView _memberFeedbackView;
    private SeparatorItemViewModel _separatorItemViewModel;

    @Override
    public void bind(MemberFeedbackView memberFeedbackView) {
        _memberFeedbackView = memberFeedbackView;

        String MemberFeedbackSeparatorText = _memberFeedbackView.getContext().getString(R.string.member_feedback_separator_text);
        _separatorItemViewModel = new SeparatorItemViewModel(MemberFeedbackSeparatorText, 0L);
        SeparatorItemView separatorItemView = _memberFeedbackView.getSeparatorItemView();
        _separatorItemViewModel.bind(separatorItemView);

    }


}
