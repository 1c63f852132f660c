/*
 * Frame layout for the settings screen built from main_settings, exposing containers, a country
 * row, two switches, profile images and an app version label as public widgets. The view itself
 * adds no behaviour, so callers fill the texts, read or set the switches and add child rows to the
 * containers.
 */
package dk.brarono.exerp.views.main;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.views.BaseFrameLayout;

public class SettingsView extends BaseFrameLayout {

    @InjectView(R.id.subscriptionsContainer)    public LinearLayout subscriptionsContainer;
    @InjectView(R.id.userFieldsContainer)       public LinearLayout userFieldsContainer;
    @InjectView(R.id.countrySettings)           public LinearLayout countrySettings;
    @InjectView(R.id.userCountryItem)           public LinearLayout userCountryItem;
    @InjectView(R.id.userCountryText)           public TextView userCountryText;
    @InjectView(R.id.suggestedCountriesSwitch)  public SwitchCompat suggestedCountriesSwitch;
    @InjectView(R.id.showCalendarReminderSwitch)  public SwitchCompat showCalendarReminderSwitch;
    @InjectView(R.id.profileImage)              public ImageView profileImage;
    @InjectView(R.id.profileBackground)         public ImageView profileBackground;
    @InjectView(R.id.appVersion)                public TextView appVersion;

    public SettingsView(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor lets a layout XML declare this view, which Android's layout
     * inflation requires.
     */
    public SettingsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Every id bound in SettingsView$$ViewInjector must be present in this layout, or inject fails
     * on the first one that is missing.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.main_settings;
    }
}
