/*
 * Shows one available country as a row whose checkbox and selected state follow a stored flag.
 * Clicks report this view model and the country to a listener.
 */
package dk.brarono.exerp.viewmodels;

import android.view.View;

import dk.brarono.exerp.entities.AvailableCountry;
import dk.brarono.exerp.views.CountryItemView;
import dk.brarono.library.viewmodel.ViewModel;

public class CountryItemViewModel extends ViewModel<CountryItemView> {
    private CountryItemListener _listener;
    private AvailableCountry _country;
    private boolean _selected;

    public CountryItemViewModel(CountryItemListener listener, AvailableCountry country) {
        _listener = listener;
        _country = country;
    }

    @Override
    public void bind(CountryItemView view) {
        view.country.setText(_country.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _listener.onCountryItemClicked(CountryItemViewModel.this, _country);
            }
        });

        view.selectedCheckbox.setChecked(_selected);
        view.setSelected(_selected);
    }

    /**
     * Only stores the flag; the checkbox and the view's selected state change on the next bind.
     */
    public void setSelected(boolean selected) {
        _selected = selected;
    }

    public interface CountryItemListener {
        void onCountryItemClicked(CountryItemViewModel viewModel, AvailableCountry country);
    }
}
