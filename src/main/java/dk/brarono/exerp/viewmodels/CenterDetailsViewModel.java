/*
 * Fills a center-details screen from one Center. bind writes the name and address, always hides
 * the phone item and the opening-hours header, and shows navigation, email, manager and a 360°
 * tour only when the center has that data. Each visible action is forwarded to a
 * CenterDetailsListener. getOpeningHours and displayOpeningHours read the stored view, so they
 * need bind first. They order the center's hours by localized short day names, merge consecutive
 * days with equal hours, and lay out the result as rows of two periods.
 */
package dk.brarono.exerp.viewmodels;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.entities.Media;
import dk.brarono.exerp.entities.OpenDay;
import dk.brarono.exerp.entities.OpenHoursPeriod;
import dk.brarono.exerp.views.CenterDetailsView;
import dk.brarono.exerp.views.OpeningHoursRowView;
import dk.brarono.library.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CenterDetailsViewModel extends ViewModel<CenterDetailsView> {
    private CenterDetailsListener _listener;
    private Center _center;
    private CenterDetailsView _centerDetailsView;

    public CenterDetailsViewModel(CenterDetailsListener listener, Center center) {
        _listener = listener;
        _center = center;
    }

    @Override
    public void bind(CenterDetailsView centerDetailsView) {
        _centerDetailsView = centerDetailsView;
        if (_center.getName() != null) {
            centerDetailsView.centerName.setText(_center.getName());
        }

        // Java concatenation prints any null address part as "null".
        centerDetailsView.address.setText(_center.getAddress() + "\n" + _center.getZipCode() + " " + _center.getCityName());

        //phone item is always hidden
        centerDetailsView.centerPhoneItem.setVisibility(View.GONE);
        if (!ViewModelUtils.isNull(_center.getLatLgn())) {
            centerDetailsView.centerNavigation.setVisibility(View.VISIBLE);
            centerDetailsView.centerNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (_listener != null) {
                        _listener.onNavigateTo(_center.getLatLgn());
                    }
                }
            });
        }
        else {
            // INVISIBLE rather than GONE, so the row keeps its space when there are no
            // coordinates.
            centerDetailsView.centerNavigation.setVisibility(View.INVISIBLE);
        }

        if (!ViewModelUtils.isNull(_center.getEmail())) {
            centerDetailsView.centerEmailText.setText(_center.getEmail());
            centerDetailsView.centerEmailItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _listener.onEmailItemClicked(_center.getEmail());
                }
            });
        }
        else {
            centerDetailsView.centerEmailItem.setVisibility(View.GONE);
        }

        if (!ViewModelUtils.isNull(_center.getManager())) {
            centerDetailsView.centerManagerText.setText(_center.getManager());
        }
        else {
            centerDetailsView.centerManagerItem.setVisibility(View.GONE);
        }

        //opening hours are always hidden
        centerDetailsView.openingHoursHeader.setVisibility(View.GONE);
        // The tour layout starts hidden, and only a media entry with id "panorama" reveals it.
        centerDetailsView.openingHoursHeader.setVisibility(View.GONE);
        centerDetailsView.layoutTour.setVisibility(View.GONE);
        // If several panorama entries exist, each one replaces the previous click listener, so the
        // last entry's panorama id is used.
        for (final Media media : _center.getMedia()) {
            if (media.getId().contentEquals("panorama")) {
                centerDetailsView.layoutTour.setVisibility(View.VISIBLE);
                centerDetailsView.textTour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (_listener != null) {
                            _listener.onTour360(media.getPanoramaId());
                        }
                    }
                });
            }
        }
    }

    private void displayOpeningHours(CenterDetailsView centerDetailsView) {
        List<OpenDay> openHours = getOpeningHours();

        int startIndex = 0;
        int endIndex = 0;
        List<OpenHoursPeriod> formattedHours = new ArrayList<>();

        // Builds runs of consecutive days. A special day, or hours that differ from the run's
        // first day, close the run and start a new one. For example, Mon–Fri 6–22 and Sat–Sun 8–18
        // give the periods (0,4) and (5,6). With fewer than two days the loop body never runs, so
        // no period is produced.
        for (int i = 1, l = openHours.size(); i < l; i++) {
            OpenDay openDay = openHours.get(i);
            if (!openDay.isSpecialDay() && openDay.hasSameOpeningHours(openHours.get(startIndex))) {
                endIndex = i;
            } else {
                addFormattedHours(formattedHours, openHours, startIndex, endIndex);
                startIndex = endIndex = i;
            }

            // Add last item
            if (i == l-1) {
                addFormattedHours(formattedHours, openHours, startIndex, endIndex);
            }
        }
        // Only even indices start a row, pairing periods j and j+1. With three periods this gives
        // rows (0,1) and (2,null).
        for (int j = 0, pairSize = formattedHours.size(); j < pairSize; j++) {
            if (j % 2 == 0) {
                OpenHoursPeriod openingHourPeriodCell1, openingHourPeriodCell2 = null;
                openingHourPeriodCell1 = formattedHours.get(j);
                if (pairSize > j + 1) {
                    openingHourPeriodCell2 = formattedHours.get(j + 1);
                }

                OpeningHoursRowViewModel openingHoursRowViewModel = new OpeningHoursRowViewModel(openingHourPeriodCell1, openingHourPeriodCell2);
                OpeningHoursRowView openingHoursRowView = new OpeningHoursRowView(centerDetailsView.getContext());
                openingHoursRowViewModel.bind(openingHoursRowView);
                centerDetailsView.openingHoursLayout.addView(openingHoursRowView);
            }
        }
    }

    private void addFormattedHours(List<OpenHoursPeriod> formattedHours, List<OpenDay> openHours, int startIndex, int endIndex) {
        // The label is the start day, or "Start - End" for a run. The hours come from the start
        // day, which equal those of every day in the run.
        String formattedDays = capitalize(openHours.get(startIndex).getDay());
        if (endIndex != startIndex) {
            formattedDays = formattedDays.concat(" - " + capitalize(openHours.get(endIndex).getDay()));
        }
        formattedHours.add(new OpenHoursPeriod(formattedDays, openHours.get(startIndex).getFormattedOpeningHours()));
    }

    /**
     * Needs at least one character; substring(0, 1) throws on an empty string.
     */
    private String capitalize(String string) {
        return string.substring(0, 1).toUpperCase() + string.substring(1);
    }

    public interface CenterDetailsListener {
        void onNavigateTo(LatLng navigateTo);

        void onEmailItemClicked(String emailAddress);

        void onPhoneItemClicked(String phoneNumber);

        void onTour360(String tour360Url);
    }

    /**
     * The order follows the days_short resource array, not the map's own order. A key is added
     * once for every short day name its text contains, after that name is lowercased. With no
     * opening-hours map the result is an empty list.
     */
    public List<OpenDay> getOpeningHours() {
        ArrayList<OpenDay> centerOpenHours = new ArrayList<>();

        if (_center.getOpeningHours() != null) {
            Set<String> centerOpeningHours = _center.getOpeningHours().keySet();
            String[] daysOfWeek = _centerDetailsView.getContext().getResources().getStringArray(R.array.days_short);

            for (String aDaysOfWeek : daysOfWeek) {
                for (String day : centerOpeningHours) {
                    if (day.contains(aDaysOfWeek.toLowerCase())) {
                        centerOpenHours.add(new OpenDay(day, _center.getOpeningHours().get(day)));
                    }
                }
            }
        }

        return centerOpenHours;
    }

}
