/*
 * Edits one user field passed in the intent: the text box starts with its value, and the save menu
 * item checks the mandatory rule, shows a blocking progress dialog and sends the new value. On
 * success the returned user replaces the stored one, the dialog closes and the screen goes back;
 * on error the dialog closes and a toast is shown. The activity is its own API listener,
 * registered through BaseActivity.
 */
package dk.brarono.exerp.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.InjectView;

import com.rengwuxian.materialedittext.MaterialEditText;

import dk.brarono.exerp.R;
import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.entities.ServerError;
import dk.brarono.exerp.entities.User;
import dk.brarono.exerp.entities.UserField;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.utils.Toaster;

import org.parceler.Parcels;

public class EditTextActivity extends BaseActivity implements ApiClient.ApiClientListener
{
    private final static String BUNDLE_FIELD = "BUNDLE_FIELD";

    /**
     * Non-null only while an update request is in flight; both result callbacks dismiss and clear
     * it.
     */
    private ProgressDialog _progressDialog;

    private UserField _field;

    @InjectView(R.id.editTextText)
    public MaterialEditText editTextText;

    @Override
    protected int getLayoutResource()
    {
        return R.layout.activity_edit_text;
    }

    @Override
    protected int getTitleResource()
    {
        return 0;
    }

    @Override
    protected ApiClient.ApiClientListener getApiClientListener()
    {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        _field = Parcels.unwrap(getIntent().getExtras().getParcelable(BUNDLE_FIELD));
        // Filled once here, not on every start, so an unsaved edit survives leaving and returning.
        editTextText.setText(_field.getValue());
        // Puts the cursor after the last character, e.g. a value of length 5 gives selection 5.
        editTextText.setSelection(_field.getValue().length());
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Title, hint and floating label all show the field name, and are set again on each start.
        setActionbarTitle(_field.getName());
        editTextText.setHint(_field.getName());
        editTextText.setFloatingLabelText(_field.getName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.edit_text, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handledEvent = true;

        switch(item.getItemId())
        {
            case R.id.action_save:

                String newValue = editTextText.getText().toString();

                // An empty value is rejected only for mandatory fields; the error is shown on the
                // box and no request is sent, while the item still counts as handled.
                if(_field.isMandatory() && newValue.length() == 0)
                {
                    editTextText.setError("Field is mandatory");
                    break;
                }

                _progressDialog = ProgressDialog.show(this, getString(R.string.edit_text_progress_dialog_title), getString(R.string.edit_text_progress_dialog_text), true);
                // Not cancelable, so the user cannot act again until a callback closes it.
                _progressDialog.setCancelable(false);

                _apiClient.updateUserField(this, _field, newValue);
                break;

            default:
                handledEvent = super.onOptionsItemSelected(item);
                break;
        }
        return handledEvent;
    }

    @Override
    public void onSuccess(ApiClient.RequestType requestType, Object response)
    {
        switch(requestType)
        {
            case UPDATE_USER_FIELD:
                User user = (User) response;
                // A null response keeps the stored user but still closes the dialog and goes back.
                if(user != null) AuthenticatedUser.setUser(user);

                if(_progressDialog != null)
                {
                    _progressDialog.dismiss();
                    _progressDialog = null;
                }

                // Going back ends the editor once the save has succeeded.
                onBackPressed();
                break;

            default:
                // Any other request type reaching this listener is reported with a toast and
                // leaves the dialog open.
                Toaster.makeText(this, "Request type isn't as expected");
                break;
        }
    }

    @Override
    public void onError(ApiClient.RequestType requestType, int statusCode, ServerError serverError)
    {
        switch(requestType)
        {
            case UPDATE_USER_FIELD:
                // The dialog is not cancelable, so it has to be closed here
                if(_progressDialog != null)
                {
                    _progressDialog.dismiss();
                    _progressDialog = null;
                }
                Toaster.makeText(this, "onError");
                break;

            default:
                //Just to remove the warning
                break;
        }
    }

    /**
     * Wraps the field with Parcels; onCreate unwraps it from the same key.
     */
    public static Intent getActivityIntent(Context context, UserField field)
    {
        Intent intent = new Intent(context, EditTextActivity.class);
        intent.putExtra(BUNDLE_FIELD, Parcels.wrap(field));
        return intent;
    }

    private enum RequestType
    {
        UPDATE_USER_FIELDS
    }
}
