/*
 * Shows one activity as a selectable item in a categorised search list. The listener holds the
 * real selection state. bind and updateSelected ask it through isActivitySelected and redraw to
 * match. A tap toggles the view's own state and reports the new value back, and an info-icon tap
 * is passed on unchanged.
 */
package dk.brarono.exerp.viewmodels;

import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.View;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Activity;
import dk.brarono.exerp.views.GenericSelectableItemView;
import dk.brarono.library.collections.Categorizable;
import dk.brarono.library.viewmodel.ViewModel;

public class SearchActivityItemViewModel extends ViewModel<GenericSelectableItemView>
        implements Categorizable, GenericSelectableItemView.GenericItemViewListener {

    public interface SearchActivityItemListener {
        void onActivityItemClicked(Activity activity, boolean selected);

        void onActivityInfoIconClicked(Activity activity);

        boolean isActivitySelected(Activity activity);
    }

    private Activity _activity;
    private SearchActivityItemListener _listener;
    private GenericSelectableItemView _itemView;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    private long _categoryId;

    public SearchActivityItemViewModel(SearchActivityItemListener listener, Activity activity) {
        _listener = listener;
        _activity = activity;
    }

    public SearchActivityItemViewModel(SearchActivityItemListener listener, Activity activity, long categoryId) {
        _listener = listener;
        _activity = activity;
        _categoryId = categoryId;
    }

    public GenericSelectableItemView getView() {
        return _itemView;
    }

    /**
     * Reads the stored view, so bind must have run first. bind calls it to draw the initial state.
     */
    public void updateSelected() {
        boolean isSelected = _listener.isActivitySelected(_activity);
        _itemView.setSelected(isSelected);
        _itemView.checkmarkIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        // Tint the checkmark with the secondary brand color
        int color = ContextCompat.getColor(_itemView.getContext(), R.color.brand_color_secondary);
        // The MULTIPLY tint is applied only when the checkmark has a drawable.
        if (_itemView.checkmarkIcon.getDrawable() != null) {
            _itemView.checkmarkIcon.getDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public void bind(GenericSelectableItemView itemView) {
        _itemView = itemView;
        _itemView.setText(_activity.getName());
        _itemView.setInfoIconVisibility(View.VISIBLE);
        _itemView.setOnItemClickListener(this);
        _itemView.setOnInfoIconClickListener(this);

        updateSelected();
    }

    @Override
    public void onItemClicked() {
        // The view is toggled before the listener is told, so the listener gets the value after
        // the click. An item that was unselected reports true.
        _itemView.setSelected(!_itemView.isSelected());
        _itemView.setInfoIconVisibility(View.VISIBLE);

        _listener.onActivityItemClicked(_activity, _itemView.isSelected());

        // The checkmark follows the new state: shown when the item is selected, removed from
        // layout when it is not.
        _itemView.checkmarkIcon.setVisibility(_itemView.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onInfoIconClicked() {
        _listener.onActivityInfoIconClicked(_activity);
    }

    @Override
    public long getCategoryId() {
        return _categoryId;
    }
}
