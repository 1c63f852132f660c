/*
 * Holds the device's last known position and the list of centers, keeps each center's distance to
 * that position current, and sorts the list on demand. Fixes arrive through onLocationChanged,
 * which stores the position, may start a background country lookup and recomputes distances.
 * setCenters also recomputes distances, so whichever of the two arrives last fills them in. The
 * shared instance must be created with getInstance(Context) before any getInstance() call, because
 * the geocoder uses the stored context.
 */
package dk.brarono.exerp.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import dk.brarono.exerp.constants.Sorting;
import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.entities.comparable.AreaComparable;
import dk.brarono.exerp.entities.comparable.DistanceComparable;
import dk.brarono.exerp.entities.comparable.NameComparable;
import dk.brarono.exerp.utils.DistanceHelper;
import dk.brarono.exerp.utils.PreferenceHelper;
import dk.brarono.exerp.utils.StringUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class LocationManager {

    /**
     * Process-wide instance shared with the location service; only the context passed to the first
     * getInstance(Context) call is kept.
     */
    private static LocationManager _instance;
    private Context _context;

    private LatLng _latlgn;
    private String _countryCode;
    private Location _lastLocation;
    /**
     * True while a geocoder lookup is running, so repeated fixes do not start a second lookup.
     */
    private boolean _isGettingCountry;

    private NameComparable _nameComparable;
    private DistanceComparable _distanceComparable;
    private AreaComparable _areaComparable;
    private List<Center> _centers;

    public LocationManager() {
        _nameComparable = new NameComparable();
        _distanceComparable = new DistanceComparable();
        _areaComparable = new AreaComparable();
    }

    // Location Related
    public void onLocationChanged(Location location) {
        _lastLocation = location;
        _latlgn = new LatLng(location.getLatitude(), location.getLongitude());
        getCurrentCountry(location);

        if (_centers != null) {
            determineDistanceToStations();
        }
    }

    public boolean isInCountry(String countryCode) {
        // An unknown country counts as a match, so every code passes until a lookup or
        // setCurrentCountry fills it in; with "DK" stored, "dk" matches and "SE" does not.
        return (StringUtils.isNullOrEmpty(_countryCode) || _countryCode.equalsIgnoreCase(countryCode));
    }

    public void setCurrentCountry(String countryCode) {
        _countryCode = countryCode;
    }

    public String getCurrentCountryCode() { return _countryCode; }

    /**
     * Skips the lookup when a code is already stored or one is in flight, and starts one only when
     * the suggest-countries preference is enabled.
     */
    private void getCurrentCountry(Location location) {
        if (!StringUtils.isNullOrEmpty(_countryCode) || _isGettingCountry) {
            // Do nothing
        } else {
            if (PreferenceHelper.getInstance().getSuggestCountriesPref()) {
                _isGettingCountry = true;
                // We have not fetched the country, start getting it.
                if (StringUtils.isNullOrEmpty(_countryCode)) {
                    new AsyncTask<Location, Void, String>() {

                        @Override
                        protected String doInBackground(Location... params) {
                            Location l = params[0];

                            if (Geocoder.isPresent()) {
                                Geocoder gcd = new Geocoder(_context);
                                try {
                                    // Reverse-geocodes only the single nearest address and takes
                                    // its country code.
                                    List<Address> addresses = gcd.getFromLocation(l.getLatitude(), l.getLongitude(), 1);
                                    if (addresses.size() > 0) {
                                        return addresses.get(0).getCountryCode();
                                    }
                                } catch (IOException e) {
                                    // do nothing
                                }
                            }

                            // A missing geocoder, an empty address list or an I/O error all yield
                            // the empty string, which leaves the code unknown so a later fix
                            // retries the lookup.
                            return "";
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            super.onPostExecute(result);
                            // onPostExecute runs on the main thread, so both fields are written
                            // back on the thread that reads them.
                            _countryCode = result;
                            _isGettingCountry = false;
                        }
                    }.execute(location);
                }
            }
        }
    }

    private void determineDistanceToStations() {
        // _lastLocation and _latlgn are set together, so this guard also keeps _latlgn non-null;
        // centers without coordinates keep whatever distance they had.
        if (_lastLocation != null) {
            for (Center center : _centers) {
                if (center.getLatLgn() != null) {
                    center.setDistance(DistanceHelper.calculateDistanceBetween(_latlgn, center.getLatLgn()));
                }
            }
        }
    }

    public void setCenters(List<Center> centers) {
        _centers = centers;
        if (_latlgn != null) {
            determineDistanceToStations();
        }
    }

    public List<Center> getCenters() {
        return _centers;
    }

    /**
     * Sorts the stored list in place, so setCenters must first have been called with a non-null
     * list.
     */
    public List<Center> getSortedCenters(Sorting sorting) {
        return sortCenters(_centers, sorting);
    }

    /**
     * Sorts the passed list in place and returns that same list.
     */
    public List<Center> sortCenters(List<Center> centers, Sorting sorting) {
        // Distance sorting needs a known location; fall back to name
        sorting = _lastLocation == null && sorting == Sorting.DISTANCE ? Sorting.NAME : sorting;

        switch (sorting) {
            case NAME:
                Collections.sort(centers, _nameComparable);
                break;
            case DISTANCE:
                Collections.sort(centers, _distanceComparable);
                break;
            case AREA:
                Collections.sort(centers, _areaComparable);
                break;
            default:
                // Do nothing
                break;
        }
        return centers;
    }

    public static LocationManager getInstance() {
        if(_instance == null) {
            throw new NullPointerException("Use getInstance(Context) to instantiate the LocationManager");
        }
        return _instance;
    }

    public static LocationManager getInstance(Context context) {
        if(_instance == null) {
            _instance = new LocationManager();
            _instance._context = context;
        }
        return _instance;
    }
}
