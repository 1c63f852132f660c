/*
 * Holds one opening-hours string and writes it into the item view's text when bound.
 */
package dk.brarono.exerp.viewmodels;

import dk.brarono.exerp.views.OpeningHoursItemView;
import dk.brarono.library.viewmodel.ViewModel;

public class OpeningHoursItemViewModel extends ViewModel<OpeningHoursItemView> {

    private String _period;

    public OpeningHoursItemViewModel(String period) {
        _period = period;
    }

    @Override
    public void bind(OpeningHoursItemView openingHoursItemView) {
        openingHoursItemView.openingHoursText.setText(_period);
    }
}
