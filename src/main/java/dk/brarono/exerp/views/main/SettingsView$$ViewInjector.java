/*
 * Binds the ten SettingsView widgets to their ids through the Finder: the subscription, user field
 * and country containers, the country row and its text, two switches, the two profile images and
 * the app version text. reset sets every one of these fields back to null, so any use of them
 * after reset throws NullPointerException.
 */
package dk.brarono.exerp.views.main;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class SettingsView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SettingsView target, Object source) {
    View view;
    // Each lookup uses the field name as its description, so an error for a missing view names the
    // field that could not be bound.
    view = finder.findRequiredView(source, R.id.subscriptionsContainer, "field 'subscriptionsContainer'");
    target.subscriptionsContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.userFieldsContainer, "field 'userFieldsContainer'");
    target.userFieldsContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.countrySettings, "field 'countrySettings'");
    target.countrySettings = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.userCountryItem, "field 'userCountryItem'");
    target.userCountryItem = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.userCountryText, "field 'userCountryText'");
    target.userCountryText = (TextView) view;
    // SwitchCompat is the support library switch, so the layout must use that class at both switch
    // ids for the casts to succeed.
    view = finder.findRequiredView(source, R.id.suggestedCountriesSwitch, "field 'suggestedCountriesSwitch'");
    target.suggestedCountriesSwitch = (SwitchCompat) view;
    view = finder.findRequiredView(source, R.id.showCalendarReminderSwitch, "field 'showCalendarReminderSwitch'");
    target.showCalendarReminderSwitch = (SwitchCompat) view;
    view = finder.findRequiredView(source, R.id.profileImage, "field 'profileImage'");
    target.profileImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.profileBackground, "field 'profileBackground'");
    target.profileBackground = (ImageView) view;
    view = finder.findRequiredView(source, R.id.appVersion, "field 'appVersion'");
    target.appVersion = (TextView) view;
  }

  /**
   * Only fields are cleared here; this method attaches no listeners, so it has none to remove.
   */
  public static void reset(SettingsView target) {
    target.subscriptionsContainer = null;
    target.userFieldsContainer = null;
    target.countrySettings = null;
    target.userCountryItem = null;
    target.userCountryText = null;
    target.suggestedCountriesSwitch = null;
    target.showCalendarReminderSwitch = null;
    target.profileImage = null;
    target.profileBackground = null;
    target.appVersion = null;
  }
}
