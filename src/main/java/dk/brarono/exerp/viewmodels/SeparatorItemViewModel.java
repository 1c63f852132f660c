/*
 * Section header row that shows a title, always hides its "today" marker, and shows a star only
 * for the recents category; the category id also groups items in lists.
 */
package dk.brarono.exerp.viewmodels;

import android.view.View;

import dk.brarono.exerp.views.SeparatorItemView;
import dk.brarono.library.collections.Categorizable;
import dk.brarono.library.viewmodel.ViewModel;

public class SeparatorItemViewModel extends ViewModel<SeparatorItemView> implements Categorizable {

    /**
     * Negative ids mark fixed sections, recently used and searched.
     */
    public static final long ID_RECENT = -1;
    public static final long ID_SEARCHED = -2;

    private String _title;
    private long _categoryId;

    public SeparatorItemViewModel(String title, long categoryId) {
        _title = title;
        _categoryId = categoryId;
    }

    @Override
    public void bind(SeparatorItemView separatorItemView) {
        separatorItemView.title.setText(_title);
        separatorItemView.today.setVisibility(View.GONE);

        if (_categoryId == ID_RECENT) {
            separatorItemView.recents_star_icon.setVisibility(View.VISIBLE);
        } else {
            separatorItemView.recents_star_icon.setVisibility(View.GONE);
        }

    }

    @Override
    public long getCategoryId() {
        return _categoryId;
    }
}
