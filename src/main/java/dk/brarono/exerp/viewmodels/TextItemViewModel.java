/*
 * List row that shows text from a TitleProvider and an optional click handler. It always belongs
 * to category 0. The provider must be set before bind or updateTitle, since both call it directly.
 * updateTitle lets the text be refreshed later through the view kept from the last bind.
 */
package dk.brarono.exerp.viewmodels;

import android.view.View;

import dk.brarono.exerp.views.TextItemView;
import dk.brarono.library.collections.Categorizable;
import dk.brarono.library.viewmodel.ViewModel;

public class TextItemViewModel extends ViewModel<TextItemView> implements Categorizable {

    public interface TitleProvider {
        String getCorrectTitle();
    }

    private int _activityCount;
    private View.OnClickListener _listener;
    private TextItemView _textItemView;
    private TitleProvider _titleProvider;

    public TextItemViewModel(int activityCount) {
        _activityCount = activityCount;
    }

    public void setClickListener(View.OnClickListener listener) {
        _listener = listener;
    }

    public void setTitleProvider(TitleProvider provider) {
        _titleProvider = provider;
    }

    /**
     * Returns null until bind has run.
     */
    public TextItemView getView() {
        return _textItemView;
    }

    public void updateTitle() {
        _textItemView.setText(_titleProvider.getCorrectTitle());
    }

    @Override
    public void bind(TextItemView textItemView) {

        _textItemView = textItemView;

        _textItemView.setText(_titleProvider.getCorrectTitle());

        // A click listener set after bind is only attached at the next bind.
        if (_listener != null) {
            _textItemView.setOnClickListener(_listener);
        }
    }

    @Override
    public long getCategoryId() {
        return 0;
    }
}
