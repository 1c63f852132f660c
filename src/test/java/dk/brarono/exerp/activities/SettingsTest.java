/*
 * Tests for the Settings page and the screens it opens. They cover the profile, subscriptions and
 * version shown, editing the e-mail in EditTextActivity, choosing a country in CountriesActivity,
 * the calendar reminder switch, and the country question asked when the device is located in
 * another country. Activities that MainActivity starts are built by hand from the intent it
 * started, and ActivityController lets a test send them away and back through the lifecycle.
 * Results are checked both in the views and in the stored preferences. The club checks come from
 * ClubsTest's static helpers.
 */
package dk.brarono.exerp.activities;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.*;

import dk.brarono.exerp.AppTestCase;
import dk.brarono.exerp.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.*;

import static dk.brarono.exerp.activities.ClubsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J41 settings page, J42 profile picture, J43 change a user field, J44 choose country, J45/J47 country suggestion, J46 calendar switch. */
public class SettingsTest extends AppTestCase {

    @Before
    public void forgetCountryQuestion() throws Exception {
        // MainActivity keeps whether it has asked about a country change in a private static
        // field; it is set back to false through reflection before each test, so every test starts
        // with the question not yet asked.
        Field asked = MainActivity.class.getDeclaredField("HAS_ASKED_USER_ABOUT_COUNTRY_CODE_CHANGE");
        asked.setAccessible(true);
        asked.set(null, false);
    }

    private static void comeBack(ActivityController<MainActivity> main) {
        // Runs the whole stop-and-restart cycle, so the page shows data changed on another screen,
        // as the assertions after each call expect.
        main.pause().stop().restart().start().resume();
    }

    @Test
    public void settingsShowProfileSubscriptionsVersionAndPicture() throws Exception {
        MainActivity main = startMain("anna");
        openPage(main, "Settings");
        // Labels and their values alternate, in the order the page lists them.
        assertEquals(Arrays.asList("Name", "Anna Jensen", "Address", "Vesterbrogade 12", "Postcode", "1620",
                "City", "Copenhagen V", "Email", "anna@example.com", "Phone", "+45 12 34 56 78"),
                texts(main.findViewById(R.id.userFieldsContainer)));
        // Each subscription is followed by its start date, its price and any add-ons with their
        // prices.
        assertEquals(Arrays.asList("All Access", "Valid from Jan 1, 2015", "299,00 kr.",
                "Towel service", "29,00 kr.", "Locker", "49,00 kr.",
                "Personal Training", "Valid from Feb 1, 2016", "1.500,00 kr."),
                texts(main.findViewById(R.id.subscriptionsContainer)));
        assertEquals("2.0.11 (38)", ((TextView) main.findViewById(R.id.appVersion)).getText().toString());
        // my/picture answers only with the member's Basic header
        // the placeholder is a bitmap too: wait for the background, which only the loaded picture fills
        ImageView picture = (ImageView) main.findViewById(R.id.profileImage);
        ImageView background = (ImageView) main.findViewById(R.id.profileBackground);
        waitUntil(() -> background.getDrawable() instanceof BitmapDrawable);
        // Only once the background is loaded is the picture checked, which must now be the served
        // image and not the placeholder.
        assertEquals(8, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        assertTrue(background.isShown() && background.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void editingTheEmailSavesItAndTheSettingsShowIt() throws Exception {
        ActivityController<MainActivity> main = startMainController("anna");
        openPage(main.get(), "Settings");
        ViewGroup fields = (ViewGroup) main.get().findViewById(R.id.userFieldsContainer);
        List<String> editable = new ArrayList<>();
        // Only rows with a click listener are editable, and the first text of each row is its
        // label; of the six rows only Email and Phone qualify.
        for (int i = 0; i < fields.getChildCount(); i++) {
            if (fields.getChildAt(i).hasOnClickListeners()) editable.add(texts(fields.getChildAt(i)).get(0));
        }
        assertEquals(Arrays.asList("Email", "Phone"), editable);

        // The rows run Name, Address, Postcode, City, Email, Phone, so index 4 is the Email row.
        fields.getChildAt(4).performClick();
        ActivityController<EditTextActivity> editing = Robolectric.buildActivity(EditTextActivity.class,
                parcelled(shadowOf(main.get()).getNextStartedActivity())).setup();
        EditTextActivity edit = editing.get();
        EditText text = (EditText) edit.findViewById(R.id.editTextText);
        assertEquals("anna@example.com", text.getText().toString());
        text.setText("");  // the e-mail is mandatory: nothing is sent
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertEquals("Field is mandatory", text.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        text.setText("anna@new.example");
        editing.pause().stop().restart().start().resume();  // away and back before saving: the edit stays
        assertEquals("anna@new.example", text.getText().toString());
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // Saving finishes the editor only after the server has accepted the change, so the test
        // waits for that.
        waitUntil(edit::isFinishing);
        comeBack(main);
        // After MainActivity comes back, the settings list shows the new address.
        waitUntil(() -> texts(main.get().findViewById(R.id.userFieldsContainer)).contains("anna@new.example"));
    }

    @Test
    public void aChosenCountryIsStoredAndTheClubsFollowIt() throws Exception {
        ActivityController<MainActivity> main = startMainController("carla");
        openClubs(main.get(), false);
        // Before the change, carla sees only club 4.
        assertEquals(Arrays.asList(4), clubIds());

        openPage(main.get(), "Settings");
        assertEquals("Norway", ((TextView) main.get().findViewById(R.id.userCountryText)).getText().toString());
        main.get().findViewById(R.id.userCountryItem).performClick();
        ActivityController<CountriesActivity> listing = Robolectric.buildActivity(CountriesActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        listing.pause().stop().restart().start().resume();  // away and back: each country once
        CountriesActivity countries = listing.get();
        RecyclerView list = (RecyclerView) countries.findViewById(R.id.list);
        layout(list);
        assertEquals(Arrays.asList("Denmark", "Norway"), texts(list));  // carla's are NO, DK
        // The second row, Norway, is checked as her current country.
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.selectedCheckbox)).isChecked());
        tap(findText(list, "Denmark"));
        assertTrue(countries.isFinishing());
        // Choosing Denmark closes the list at once and stores the code DK under
        // user_selected_country_name.
        assertEquals("DK", prefs(countries).getString("user_selected_country_name", null));

        comeBack(main);
        assertEquals("Denmark", ((TextView) main.get().findViewById(R.id.userCountryText)).getText().toString());
        openPage(main.get(), "Clubs");
        // With Denmark chosen, the Danish clubs 1, 2 and 3 appear.
        waitUntil(() -> clubIds().containsAll(Arrays.asList(1, 2, 3)));
    }

    @Test
    public void theCalendarReminderSwitchStoresItsSetting() throws Exception {
        MainActivity main = startMain("anna");
        openPage(main, "Settings");
        CompoundButton calendar = (CompoundButton) main.findViewById(R.id.showCalendarReminderSwitch);
        assertTrue(calendar.isShown() && calendar.isChecked());
        calendar.performClick();
        // The preference is read with a default of true, so false can only come from the click
        // storing it.
        assertFalse(prefs(main).getBoolean("calendar_notification", true));
        assertFalse(calendar.isChecked());
    }

    @Test
    @Config(shadows = NorwegianGeocoder.class)
    public void inAnotherCountryTheAppAsksOnceToSwitch() throws Exception {
        // NorwegianGeocoder answers for Norway; once suggestions are switched on and the device is
        // located, the location manager must report the code NO.
        ActivityController<MainActivity> main = startMainController("anna");
        openClubs(main.get(), false);
        openPage(main.get(), "Settings");
        main.get().findViewById(R.id.suggestedCountriesSwitch).performClick();
        assertTrue(prefs(main.get()).getBoolean("suggest_countries", false));
        locateDevice(main.get(), 59.91, 10.75);
        waitUntil(() -> "NO".equals(dk.brarono.exerp.location.LocationManager.getInstance().getCurrentCountryCode()));

        // Pausing and resuming MainActivity brings up the country question as an AlertDialog.
        main.pause().resume();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(main.get().getString(R.string.main_change_country_dialog_message),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Accepting stores NO as the chosen country, and the club list then shows only club 4.
        ask.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !ask.isShowing());
        assertEquals("NO", prefs(main.get()).getString("user_selected_country_name", null));
        openPage(main.get(), "Clubs");
        waitUntil(() -> clubIds().equals(Arrays.asList(4)));

        // Even after the stored country goes back to DK, a further resume shows no new dialog; the
        // latest dialog is still the first one, so the question is asked only once.
        prefs(main.get()).edit().putString("user_selected_country_name", "DK").commit();
        main.pause().resume();
        assertSame(ask, ShadowDialog.getLatestDialog());
    }
}
