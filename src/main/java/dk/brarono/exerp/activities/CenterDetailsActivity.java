/*
 * Shows one center passed in through the intent: a header image slider fed from its carousel
 * media, a details view bound to a view model in onStart, and a favorite star in the menu for
 * logged-in users. Toggling the star sends an add or remove request; on success the user is
 * fetched again and stored, the favorite flag is recomputed and the menu is rebuilt. View-model
 * callbacks start dial, mail, navigation and 360-tour intents, and the bottom button opens a
 * search limited to this center.
 */
package dk.brarono.exerp.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;

import dk.brarono.exerp.R;
import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.entities.CarouselImage;
import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.entities.Media;
import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.entities.ServerError;
import dk.brarono.exerp.entities.User;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.utils.AnalyticsManager;
import dk.brarono.exerp.utils.ConfigurationManager;
import dk.brarono.exerp.utils.Toaster;
import dk.brarono.exerp.viewmodels.CenterDetailsViewModel;
import dk.brarono.exerp.views.CenterDetailsView;
import dk.brarono.exerp.widgets.imageslider.ImageSlider;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class CenterDetailsActivity extends BaseActivity implements CenterDetailsViewModel.CenterDetailsListener, ApiClient.ApiClientListener
{
    /**
     * Extra keys; getActivityIntent writes them and onCreate reads them back, so both must use
     * these constants.
     */
    private final static String BUNDLE_CENTER = "bundle_center";
    private final static String BUNDLE_SHOW_STAR = "BUNDLE_SHOW_STAR";

    private Center _center;
    private boolean _showStar;
    /**
     * Meaningful only while _user is non-null; setIsFavorite leaves it untouched when no user is
     * logged in.
     */
    private boolean _isFavorite;
    private User _user;

    @InjectView(R.id.toolbar_image_slider)
    ImageSlider imageSlider;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Extras are read after super.onCreate, so views are already bound; the center was wrapped
        // with Parcels and is unwrapped here.
        _showStar = getIntent().getExtras().getBoolean(BUNDLE_SHOW_STAR);
        _center = Parcels.unwrap(getIntent().getExtras().getParcelable(BUNDLE_CENTER));
        if(_center == null) throw new NullPointerException("Center is null - Use getActivityIntent to start this activity");

        setIsFavorite();

        List<String> imageUrls = new ArrayList<>();
        // Only media whose id equals "carousel" contribute, each image adding its URL in order;
        // with none, the slider gets an empty list after the placeholder is set.
        for(Media media : _center.getMedia())
        {
            if(media.getId().equals("carousel"))
            {
                for(CarouselImage image : media.getImages())
                {
                    imageUrls.add(image.getUrl());
                }
            }
        }

        imageSlider.setPlaceholder(R.drawable.club_header_image);
        imageSlider.setImages(imageUrls);

        // The search button needs both the star flag and booking enabled in configuration; either
        // being false hides it.
        if(!_showStar || !ConfigurationManager.getInstance().isBookingAvailable())
        {
            buttonLayout.setVisibility(View.GONE);
        }
    }

    private void setIsFavorite()
    {
        _user = AuthenticatedUser.getUser();
        if(_user != null)
        {
            _isFavorite = false;
            // Compares each preferred id with the center id by value; one match sets the flag, so
            // duplicate ids are harmless.
            for(Integer id : _user.getPreferredCenterIds())
            {
                if(_center.getId() == id.intValue()) _isFavorite = true;
            }
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        AnalyticsManager.getInstance().trackScreen("Club Detail");

        // The view is rebuilt on every start, so clearing first stops a second details view being
        // stacked under the first.
        contentLayout.removeAllViews();

        CenterDetailsView centerDetailsView = new CenterDetailsView(this);
        CenterDetailsViewModel centerDetailsViewModel = new CenterDetailsViewModel(this, _center);
        centerDetailsViewModel.bind(centerDetailsView);

        contentLayout.addView(centerDetailsView);
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.activity_center_details;
    }

    @Override
    protected int getTitleResource()
    {
        return R.string.activity_class_details_title_center_empty;
    }

    @Override
    protected ApiClient.ApiClientListener getApiClientListener()
    {
        return this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        
        // The menu is inflated only for a logged-in user, which is why onPrepareOptionsMenu also
        // checks _user before looking up the star item.
        if(_user != null)
        {
            inflater.inflate(R.menu.center_detail, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        if(_user != null)
        {
            MenuItem item = menu.findItem(R.id.action_favorite);
            // With _showStar false the star is hidden rather than removed; otherwise its icon
            // reflects _isFavorite, which is refreshed after each GET_USER reply.
            if(_showStar)
            {
                if(_isFavorite)
                {
                    item.setIcon(R.drawable.favorit_star_icon);
                }
                else
                {
                    item.setIcon(R.drawable.favorit_star_icon_unselected);
                }
            }
            else
            {
                item.setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handledEvent = true;

        switch(item.getItemId())
        {
            case R.id.action_favorite:
                onToggleFavoriteCenterClicked();
                break;

            default:
                handledEvent = super.onOptionsItemSelected(item);
                break;
        }
        return handledEvent;
    }

    /**
     * Only sends the request; _isFavorite and the icon change later, once onSuccess has fetched
     * the user again.
     */
    public void onToggleFavoriteCenterClicked()
    {
        if(_isFavorite)
        {
            _apiClient.removeCenterFromFavorites(this, _center);
        }
        else
        {
            _apiClient.addCenterToFavorites(this, _center);
        }
    }

    @Override
    public void onPhoneItemClicked(String phoneNumber)
    {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    @Override
    public void onEmailItemClicked(String emailAddress)
    {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // The address is percent-encoded so characters such as spaces or plus signs survive in the
        // mailto URI.
        String uriText = "mailto:" + Uri.encode(emailAddress);
        Uri uri = Uri.parse(uriText);
        emailIntent.setData(uri);
        startActivity(emailIntent);
    }

    @SuppressWarnings("unused")
    @InjectView(R.id.contentLayout)
    protected LinearLayout contentLayout;

    @SuppressWarnings("unused")
    @InjectView(R.id.buttonLayout)
    protected FrameLayout buttonLayout;

    @SuppressWarnings("unused")
    @OnClick(R.id.buttonLayout)
    protected void onButtonClicked(View v)
    {
        // Taps do nothing for unauthenticated users. The search carries only this center, as a
        // single-item centers list.
        if(AuthenticatedUser.isAuthenticated())
        {
        	Search search = new Search();
        	List<Center> centers = new ArrayList<>();
        	centers.add(_center);
        	search.setCenters(centers);

            Intent searchResultIntent = SearchResultActivity.getActivityIntent(this, search);
            startActivity(searchResultIntent);
        }
    }

    @Override
    public void onNavigateTo(LatLng destination)
    {
        // Builds a navigation URI from latitude and longitude, e.g. 55.6 and 12.5 give
        // q=55.6,12.5, and pins the intent to the maps app package.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + destination.latitude + "," + destination.longitude);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
    }

    @Override
    public void onTour360(String panoramaId)
    {
        startActivity(Tour360Activity.getIntent(this, panoramaId));
    }

    @Override
    public void onSuccess(ApiClient.RequestType requestType, Object response)
    {
        switch(requestType)
        {
            case ADD_CENTER_TO_FAVORITES:
            case REMOVE_CENTER_FROM_FAVORITES:
                // Either favorite change is followed by a fresh user fetch, since the preferred
                // center ids come from the user object.
                _apiClient.getUser(this);
                break;

            case GET_USER:
                AuthenticatedUser.setUser((User) response);
                setIsFavorite();
                // Invalidating makes the system call onPrepareOptionsMenu again, which redraws the
                // star.
                supportInvalidateOptionsMenu();
                break;
            default:
                //Just to remove the warning
        }
    }

    @Override
    public void onError(ApiClient.RequestType requestType, int statusCode, ServerError serverError)
    {
        switch(requestType)
        {
            case ADD_CENTER_TO_FAVORITES:
            case REMOVE_CENTER_FROM_FAVORITES:
                // Only favorite failures are reported; a failed GET_USER leaves the old flag and
                // icon.
                Toaster.makeText(this, "Request error encountered (" + statusCode + ")");
                break;
            default:
                //Just to remove the warning
        }
    }

    /**
     * Use this to start the screen; onCreate throws if the center extra is missing.
     */
    public static Intent getActivityIntent(Context context, Center center, boolean showStar)
    {
        Intent intent = new Intent(context, CenterDetailsActivity.class);
        intent.putExtra(BUNDLE_CENTER, Parcels.wrap(center));
        intent.putExtra(BUNDLE_SHOW_STAR, showStar);
        return intent;
    }
}
