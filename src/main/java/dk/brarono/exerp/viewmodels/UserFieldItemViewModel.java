/*
 * Binds one user field row on the settings screen by showing its name and value. Whether the field
 * is editable decides how the row behaves. An editable field becomes a clickable row with the
 * theme's touch feedback that reports to SettingsListener. A read-only field gets the disabled
 * text colour and no click handling.
 */
package dk.brarono.exerp.viewmodels;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.UserField;
import dk.brarono.exerp.utils.DeviceUtils;
import dk.brarono.exerp.viewmodels.main.SettingsViewModel;
import dk.brarono.exerp.views.UserFieldItemView;
import dk.brarono.library.viewmodel.ViewModel;

public class UserFieldItemViewModel extends ViewModel<UserFieldItemView> {
    private SettingsViewModel.SettingsListener _listener;
    private UserField _field;

    public UserFieldItemViewModel(SettingsViewModel.SettingsListener listener, UserField field) {
        this._listener = listener;
        this._field = field;
    }

    @Override
    public void bind(UserFieldItemView fieldItemView) {
        fieldItemView.userFieldTitle.setText(_field.getName());
        fieldItemView.userFieldValue.setText(_field.getValue());
        // Read-only rows get no click listener and are not made clickable here.
        if (_field.isEditable()) {
            // View.setBackground exists only from API 16 (Jelly Bean), so older devices fall back
            // to the deprecated setBackgroundDrawable.
            if (DeviceUtils.isVersionOrAbove(Build.VERSION_CODES.JELLY_BEAN)) {
                fieldItemView.setBackground(resolveAttribute(fieldItemView.getContext(), R.attr.selectableItemBackground));
            } else {
                fieldItemView.setBackgroundDrawable(resolveAttribute(fieldItemView.getContext(), R.attr.selectableItemBackground));
            }
            fieldItemView.setClickable(true);
            fieldItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the field itself so the listener knows which one to edit. The
                    // listener is called without a null check.
                    _listener.onEditableUserFieldClicked(_field);
                }
            });
        } else {
            // Both title and value use the same disabled colour, so the whole row reads as
            // inactive.
            int disabledTextColor = fieldItemView.getContext().getResources().getColor(R.color.primary_text_disabled_material_light);
            fieldItemView.userFieldTitle.setTextColor(disabledTextColor);
            fieldItemView.userFieldValue.setTextColor(disabledTextColor);
        }
    }

    /**
     * Looks up one drawable attribute in the context's theme. Index 0 is the only entry because
     * the array holds just the requested attribute. The TypedArray is recycled right after the
     * read. The result is null if the theme does not define the attribute.
     */
    private Drawable resolveAttribute(Context context, int attr) {
        int[] attrs = {attr};
        TypedArray ta = context.obtainStyledAttributes(attrs);
        Drawable drawableFromTheme = ta.getDrawable(0);
        ta.recycle();
        return drawableFromTheme;
    }
}
