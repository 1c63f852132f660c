/*
 * Lists the logged-in user's available countries sorted by name and marks the one matching the
 * stored country code. On a tap it saves the new code, clears the API cache and goes back. Rows
 * are CountryItemViewModel instances in a RecyclerAdapter, rebuilt in onStart, and the activity
 * keeps the last tapped row so it can deselect it on the next tap.
 */
package dk.brarono.exerp.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.entities.AvailableCountry;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.ui.DividerItemDecoration;
import dk.brarono.exerp.utils.AnalyticsManager;
import dk.brarono.exerp.utils.PreferenceHelper;
import dk.brarono.exerp.viewmodels.CountryItemViewModel;
import dk.brarono.exerp.viewmodels.ViewModelUtils;
import dk.brarono.library.collections.adapters.RecyclerAdapter;
import dk.brarono.library.viewmodel.ViewModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountriesActivity extends BaseActivity implements CountryItemViewModel.CountryItemListener
{
    private RecyclerAdapter<ViewModel> _adapter;
    private List<AvailableCountry> _countries;
    /**
     * Set only by taps, not by the pre-selection in onStart.
     */
    private CountryItemViewModel _selectedItemViewModel;

    @InjectView(R.id.progress)
    protected ProgressBar progress;

    @InjectView(R.id.list)
    protected RecyclerView list;

    @InjectView(R.id.empty)
    protected TextView empty;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        _countries = AuthenticatedUser.getUser().getAvailableCountries();
        // Sorts by name with String.compareTo, which orders uppercase before lowercase, e.g.
        // "Zambia" before "austria".
        Collections.sort(_countries, new Comparator<AvailableCountry>()
        {
            @Override
            public int compare(AvailableCountry lhs, AvailableCountry rhs)
            {
                return lhs.getName().compareTo(rhs.getName());
            }
        });

        // The adapter is created once and filled in onStart; the divider decoration is added here
        // so restarts do not stack extra dividers.
        _adapter = new RecyclerAdapter<>(this);
        list.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.item_divider)));
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        AnalyticsManager.getInstance().trackScreen("Country List");

        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(_adapter);

        String currentCountryCode = PreferenceHelper.getInstance().getUserCountryCodePref();

        // The progress bar is hidden at once, because the list comes from the stored user and
        // needs no loading.
        progress.setVisibility(View.GONE);
        if(ViewModelUtils.isNullOrEmpty(_countries))
        {
            empty.setVisibility(View.VISIBLE);
        }
        else
        {
            list.setVisibility(View.VISIBLE);

            // onStart runs again on every return to this screen, so the rows are built afresh.
            _adapter.clear();
            for(AvailableCountry country : _countries)
            {
                CountryItemViewModel viewModel = new CountryItemViewModel(this, country);
                // contentEquals compares each country code with the stored one, so only matching
                // rows start selected.
                viewModel.setSelected(country.getCountryCode().contentEquals(currentCountryCode));
                _adapter.add(viewModel);
            }
            _adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.activity_generic_list;
    }

    @Override
    protected int getTitleResource()
    {
        return R.string.actionbar_countries;
    }

    @Override
    public void onCountryItemClicked(CountryItemViewModel itemViewModel, AvailableCountry country)
    {
        if(_selectedItemViewModel != null) _selectedItemViewModel.setSelected(false);

        _selectedItemViewModel = itemViewModel;
        _selectedItemViewModel.setSelected(true);

        // The cache is cleared once the new code is saved, so cached replies are dropped before
        // the previous screen resumes.
        PreferenceHelper.getInstance().updateUserCountryCodePref(country.getCountryCode());

        ApiClient.getInstance().clearCache();

        onBackPressed();
    }
}
