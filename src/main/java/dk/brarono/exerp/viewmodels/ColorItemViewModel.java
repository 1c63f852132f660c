/*
 * Holds a color, its selected state and a selection listener, all fixed at construction, and hands
 * them to the color item view each time it is bound.
 */
package dk.brarono.exerp.viewmodels;

import dk.brarono.exerp.entities.Color;
import dk.brarono.exerp.views.ColorItemView;
import dk.brarono.library.viewmodel.ViewModel;

public class ColorItemViewModel extends ViewModel<ColorItemView> {
    private ColorItemView.ColorSelectorListener _listener;
    private Color _color;
    private boolean _selected;

    public ColorItemViewModel(ColorItemView.ColorSelectorListener listener, Color color, boolean selected) {
        _listener = listener;
        _color = color;
        _selected = selected;
    }

    @Override
    public void bind(ColorItemView view) {
        view.setContent(_listener, _color, _selected);
    }
}
