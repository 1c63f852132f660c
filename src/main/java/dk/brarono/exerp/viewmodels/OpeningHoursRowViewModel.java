/*
 * Fills a row that shows up to two day periods. For each period it sets the day label, then turns
 * every hour string into a new item view, binds it through OpeningHoursItemViewModel and appends
 * it to that period's container.
 */
package dk.brarono.exerp.viewmodels;

import dk.brarono.exerp.entities.OpenHoursPeriod;
import dk.brarono.exerp.views.OpeningHoursItemView;
import dk.brarono.exerp.views.OpeningHoursRowView;
import dk.brarono.library.viewmodel.ViewModel;

import java.util.List;

public class OpeningHoursRowViewModel extends ViewModel<OpeningHoursRowView> {

    private OpenHoursPeriod _period1;
    /**
     * May be null. In that case the second label and container are left as they are, while the
     * first period is always read.
     */
    private OpenHoursPeriod _period2;

    public OpeningHoursRowViewModel(OpenHoursPeriod period1, OpenHoursPeriod period2) {
        _period1 = period1;
        _period2 = period2;
    }

    @Override
    public void bind(OpeningHoursRowView openingHoursRowView) {
        openingHoursRowView.openingHoursPeriod1Days.setText(_period1.getDays());

        // Views are added in list order. A period with two hour strings adds two item views, and
        // an empty list adds none.
        List<String> periods = _period1.getHours();

        for (String period : periods) {
            OpeningHoursItemViewModel openingHoursItemViewModel = new OpeningHoursItemViewModel(period);
            OpeningHoursItemView openingHoursItemView = new OpeningHoursItemView(openingHoursRowView.getContext());
            openingHoursItemViewModel.bind(openingHoursItemView);
            openingHoursRowView.openingHoursPeriod1.addView(openingHoursItemView);
        }

        if (_period2 != null) {
            openingHoursRowView.openingHoursPeriod2Days.setText(_period2.getDays());

            periods = _period2.getHours();
            for (String period : periods) {
                OpeningHoursItemViewModel openingHoursItemViewModel = new OpeningHoursItemViewModel(period);
                OpeningHoursItemView openingHoursItemView = new OpeningHoursItemView(openingHoursRowView.getContext());
                openingHoursItemViewModel.bind(openingHoursItemView);
                openingHoursRowView.openingHoursPeriod2.addView(openingHoursItemView);
            }
        }
    }
}
