/*
 * Fills the settings screen from the signed-in user. It clears and rebuilds the subscription and
 * user-field lists, shows the country picker and the calendar-reminder switch only when they
 * apply, and loads the profile picture over HTTP in the background. bind must run before setData,
 * because every step reads the SettingsView and Context stored there. Switch taps write straight
 * to PreferenceHelper, while country selection and user-field rows go through the SettingsListener
 * given at construction. setData can be called again to refresh, since it empties both containers
 * before adding items.
 */
package dk.brarono.exerp.viewmodels.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import dk.brarono.exerp.R;
import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.entities.AvailableCountry;
import dk.brarono.exerp.entities.Subscription;
import dk.brarono.exerp.entities.SubscriptionAddon;
import dk.brarono.exerp.entities.User;
import dk.brarono.exerp.entities.UserField;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.requests.URLUtils;
import dk.brarono.exerp.utils.ConfigurationManager;
import dk.brarono.exerp.utils.DeviceUtils;
import dk.brarono.exerp.utils.PreferenceHelper;
import dk.brarono.exerp.viewmodels.SubscriptionAddonItemViewModel;
import dk.brarono.exerp.viewmodels.SubscriptionItemViewModel;
import dk.brarono.exerp.viewmodels.UserFieldItemViewModel;
import dk.brarono.exerp.views.SubscriptionAddonItemView;
import dk.brarono.exerp.views.SubscriptionItemView;
import dk.brarono.exerp.views.UserFieldItemView;
import dk.brarono.exerp.views.main.SettingsView;
import dk.brarono.library.viewmodel.ViewModel;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SettingsViewModel extends ViewModel<SettingsView> {
    private Context _context;
    private SettingsView _settingsView;
    /**
     * Receives country-selection clicks and is also handed to every user-field row's view model.
     */
    private SettingsListener _listener;

    public SettingsViewModel(SettingsListener listener) {
        _listener = listener;
    }

    @Override
    public void bind(SettingsView settingsView) {
        // The context taken here is used to build every child item view, so bind has to come
        // before setData.
        _settingsView = settingsView;
        _context = settingsView.getContext();
    }

    /**
     * Shows the reminder switch with the stored preference. The click handler ignores the switch's
     * own checked state and flips the stored value instead, so the switch and the preference are
     * both set from that one value.
     */
    private void setCalendarDialogSwitch() {
        _settingsView.showCalendarReminderSwitch.setVisibility(View.VISIBLE);
        final boolean isChecked = PreferenceHelper.getInstance().getShowCalendarNotification();
        _settingsView.showCalendarReminderSwitch.setChecked(isChecked);
        _settingsView.showCalendarReminderSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle relative to the stored value so repeated taps switch back and forth
                boolean newValue = !PreferenceHelper.getInstance().getShowCalendarNotification();
                _settingsView.showCalendarReminderSwitch.setChecked(newValue);
                PreferenceHelper.getInstance().setShowCalendarNotification(newValue);
            }
        });
    }

    public void setData() {

        // Clearing both containers first keeps repeated setData calls from stacking duplicate
        // rows.
        _settingsView.subscriptionsContainer.removeAllViews();
        _settingsView.userFieldsContainer.removeAllViews();

        User user = AuthenticatedUser.getUser();

        // The country settings header stays visible if either the country picker or the reminder
        // switch is shown. For example, with one country and booking available it is visible, and
        // with one country and no booking it is hidden.
        boolean hideSettingsHeader = false;

        // Hide available countries if only one is available
        if (user.getAvailableCountries().size() > 1) {
            displaySuggestedCountries(user);
        } else {
            hideSettingsHeader = true;
        }

        if (ConfigurationManager.getInstance().isBookingAvailable()) {
            hideSettingsHeader = false;
            setCalendarDialogSwitch();
        } else {
            _settingsView.showCalendarReminderSwitch.setVisibility(View.GONE);
        }

        _settingsView.countrySettings.setVisibility(hideSettingsHeader ? View.GONE : View.VISIBLE);

        // Each subscription row is followed directly by rows for its addons, all in the same
        // container. For example, subscription A with two addons and then subscription B give the
        // rows A, A1, A2, B.
        for (Subscription subscription : user.getSubscriptions()) {
            SubscriptionItemViewModel subItemViewModel = new SubscriptionItemViewModel(subscription);
            SubscriptionItemView subItemView = new SubscriptionItemView(_context);
            subItemViewModel.bind(subItemView);

            _settingsView.subscriptionsContainer.addView(subItemView);

            for (SubscriptionAddon addon : subscription.getAddons()) {
                SubscriptionAddonItemViewModel addonItemViewModel = new SubscriptionAddonItemViewModel(addon);
                SubscriptionAddonItemView addonItemView = new SubscriptionAddonItemView(_context);
                addonItemViewModel.bind(addonItemView);
                _settingsView.subscriptionsContainer.addView(addonItemView);
            }
        }
        // User fields and the profile image are refreshed on every setData call, and each call
        // starts a new image download.
        displayUserFields(user);
        setProfileImage();
    }

    /**
     * Runs only for an authenticated user. The download happens off the main thread, and the
     * result is applied in onPostExecute, which AsyncTask runs on the main thread, so the image
     * views are only touched there.
     */
    private void setProfileImage() {
        if (AuthenticatedUser.isAuthenticated()) {
            AsyncTask<String, Void, Bitmap> profileImageTask = new AsyncTask<String, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(String... params) {

                    Bitmap bm = null;
                    try {
                        URL url = new URL(params[0]);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        // Sends the user's stored credentials as an HTTP Basic Authorization
                        // header.
                        conn.setRequestProperty("Authorization", "Basic " + AuthenticatedUser.getBasicAuthentication());
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        BufferedInputStream bis = new BufferedInputStream(is);
                        bm = BitmapFactory.decodeStream(bis);
                        bis.close();
                        is.close();
                    } catch (IOException e) { }

                    // An IOException leaves bm null, and decodeStream also returns null for data
                    // it cannot decode; either way onPostExecute changes nothing.
                    return bm;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);
                    if (bitmap != null) {
                        _settingsView.profileImage.setImageBitmap(bitmap);
                        _settingsView.profileBackground.setImageBitmap(bitmap);
                        // The background image is made visible only once a bitmap has arrived.
                        _settingsView.profileBackground.setVisibility(View.VISIBLE);
                    }
                }
            };
            profileImageTask.execute(URLUtils.getUserProfileImageUrl(ApiClient.getInstance().getDomain(),
                                                                     AuthenticatedUser.getUserName()));
        }
    }

    /**
     * Only reached when the user has more than one available country; it shows the chosen
     * country's name and wires the row and the switch.
     */
    private void displaySuggestedCountries(User user) {
        _settingsView.suggestedCountriesSwitch.setVisibility(View.VISIBLE);
        _settingsView.userCountryItem.setVisibility(View.VISIBLE);

        PreferenceHelper prefHelper = PreferenceHelper.getInstance(_context);
        String countryCode = prefHelper.getUserCountryCodePref();
        String countryName = null;

        _settingsView.suggestedCountriesSwitch.setChecked(prefHelper.getSuggestCountriesPref());

        // Looks up the display name for the stored country code. With no match the name stays null
        // and the text is set to null; if several countries share the code, the last one wins.
        for (AvailableCountry country : user.getAvailableCountries()) {
            if (countryCode.contentEquals(country.getCountryCode())) {
                countryName = country.getName();
            }
        }
        _settingsView.userCountryText.setText(countryName);

        _settingsView.userCountryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the country picker is left to the listener; this class only reports the
                // click.
                _listener.onSelectCountryClicked();
            }
        });

        _settingsView.suggestedCountriesSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the calendar switch, this stores the switch's own checked state as it
                // stands after the tap.
                PreferenceHelper.getInstance(_context).updateSuggestCountriesPref(_settingsView.suggestedCountriesSwitch.isChecked());
            }
        });
    }

    /**
     * Builds six profile rows in fixed order: name, address, zip code, city, email and mobile
     * phone. Only the last two are given a key, so only they can be matched against the user's
     * editable fields.
     */
    private void displayUserFields(User user) {
        ArrayList<UserField> userFields = new ArrayList<UserField>();
        // The name row joins the first and last name with one space.
        userFields.add(new UserField(_context.getString(R.string.settings_name), user.getFirstName() + " " + user.getLastName()));
        userFields.add(new UserField(_context.getString(R.string.settings_address), user.getAddress()));
        userFields.add(new UserField(_context.getString(R.string.settings_zip), user.getZipCode()));
        userFields.add(new UserField(_context.getString(R.string.settings_city), user.getCity()));
        userFields.add(new UserField("email", _context.getString(R.string.settings_email), user.getEmail()));
        userFields.add(new UserField("phone_number_mobile", _context.getString(R.string.settings_phone), user.getFormattedPhoneNumberMobile()));
        List<UserField> editableFields = user.getEditableUserFields();
        for (UserField field : userFields) {
            for (UserField editableField : editableFields) {
                // The null check skips keyless rows. A match marks the row editable and copies its
                // mandatory flag; if the editable list holds the same key twice, the later entry's
                // flag wins.
                if (field.getKey() != null && field.getKey().contentEquals(editableField.getKey())) {
                    field.setIsEditable(true);
                    field.setIsMandatory(editableField.isMandatory());
                }
            }
            UserFieldItemView fieldItemView = new UserFieldItemView(_settingsView.getContext());
            UserFieldItemViewModel fieldItemViewModel = new UserFieldItemViewModel(_listener, field);
            fieldItemViewModel.bind(fieldItemView);

            _settingsView.userFieldsContainer.addView(fieldItemView);
        }

        // The app version label is set here, so it refreshes together with the user fields.
        _settingsView.appVersion.setText(DeviceUtils.getAppVersion(_settingsView.getContext()));
    }

    /**
     * Returns null until bind has run.
     */
    public View getView() {
        return _settingsView;
    }

    /**
     * Both callbacks come from taps on the settings screen: the country row and the user-field
     * rows.
     */
    public interface SettingsListener {
        void onEditableUserFieldClicked(UserField field);
        void onSelectCountryClicked();
    }
}
