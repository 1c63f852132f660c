/*
 * Binds a center to a generic selectable list row. In selectable mode the row toggles its
 * checkmark and exposes an info icon. Otherwise it shows the center's distance when known. Either
 * way, clicks are reported to a CenterItemListener along with the row's selection state. The
 * selectable and home-center flags are read only inside bind, so they must be set before it.
 */
package dk.brarono.exerp.viewmodels;

import android.view.View;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.utils.DistanceHelper;
import dk.brarono.exerp.views.GenericSelectableItemView;
import dk.brarono.library.collections.Categorizable;
import dk.brarono.library.viewmodel.ViewModel;

public class CenterItemViewModel extends ViewModel<GenericSelectableItemView> implements Categorizable, GenericSelectableItemView.GenericItemViewListener {
    private CenterItemListener _listener;
    private Center _center;
    private GenericSelectableItemView _itemView;
    private boolean _selectable;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    private long _categoryId;
    private boolean _isHomeCenter;

    public CenterItemViewModel(CenterItemListener listener, Center center) {
        _listener = listener;
        _center = center;
    }

    public CenterItemViewModel(CenterItemListener listener, Center center, long categoryId) {
        this(listener, center);
        _categoryId = categoryId;
    }

    public void setSelectable(boolean selectable) {
        _selectable = selectable;
    }

    public void setIsHomeCenter(boolean isHomeCenter) {
        _isHomeCenter = isHomeCenter;
    }

    @Override
    public void bind(GenericSelectableItemView itemView) {
        _itemView = itemView;
        _itemView.setText(_center.getName());
        _itemView.setOnItemClickListener(this);
        _itemView.checkmarkIcon.setImageResource(R.drawable.checkmark);
        _itemView.tintIcon(_itemView.checkmarkIcon);
        itemView.setInfoIconVisibility(View.VISIBLE);

        // Only the icon's image depends on the home flag. Its click is wired only in selectable
        // mode.
        if (_isHomeCenter) {
            _itemView.setInfoIconDrawable(R.drawable.home_center_icon);
        } else {
            _itemView.setInfoIconDrawable(R.drawable.information_icon);
        }

        if (_selectable) {
            // The initial selection is asked of the listener, so the owner keeps the source of
            // truth across rebinds.
            _itemView.setSelected(_listener.isCenterSelected(_center));
            _itemView.setOnInfoIconClickListener(this);
        }
        else {
            if (_center.getDistance() != null) {
                _itemView.setSecondText(DistanceHelper.formatDistance(_center.getDistance()));
                _itemView.secondText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the second-text space, so rows with and without a distance line
                // up.
                _itemView.secondText.setVisibility(View.INVISIBLE);
            }
        }
        determineCheckmarkVisibility();
    }

    private void determineCheckmarkVisibility() {
        // The checkmark mirrors the view's selected flag and takes no layout space when it is
        // hidden.
        _itemView.checkmarkIcon.setVisibility(_itemView.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClicked() {
        // Only selectable rows toggle. Non-selectable rows still report, passing the view's
        // unchanged selected state.
        if (_selectable) {
            _itemView.setSelected(!_itemView.isSelected());

            _itemView.setInfoIconVisibility(View.VISIBLE);

            determineCheckmarkVisibility();
        }

        _listener.onCenterClicked(_center, _itemView.isSelected());
    }

    @Override
    public void onInfoIconClicked() {
        _listener.onInfoIconClicked(_center);
    }

    @Override
    public long getCategoryId() {
        return _categoryId;
    }

    public interface CenterItemListener {
        void onCenterClicked(Center center, boolean isSelected);
        void onInfoIconClicked(Center center);
        boolean isCenterSelected(Center center);
    }
}
