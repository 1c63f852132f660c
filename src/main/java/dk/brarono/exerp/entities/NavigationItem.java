/*
 * Describes one navigation entry: its type, drawable resource, title and whether it needs a
 * logged-in user. An icon URL and a URL can be set after construction.
 */
package dk.brarono.exerp.entities;

import android.support.annotation.DrawableRes;

import dk.brarono.exerp.constants.NavigationType;

public class NavigationItem {
    /**
     * Defaults to true, so items built with the three-argument constructor require an
     * authenticated user. Only the four-argument constructor can clear the flag.
     */
    private boolean _requiresAuthenticatedUser = true;
    private NavigationType _navigationType;
    private String _title;
    /**
     * Stays null until setIconUrl is called; the same holds for _url and setUrl.
     */
    private String _iconUrl;
    private String _url;

    @DrawableRes
    private int _drawableResId;

    public NavigationItem(NavigationType navigationType, @DrawableRes int drawableResId, String title) {
        _navigationType = navigationType;
        _drawableResId = drawableResId;
        _title = title;
    }

    public NavigationItem(NavigationType navigationType, @DrawableRes int drawableResId, String title, boolean requiresAuthenticatedUser) {
        // Delegates first so the shared fields are set, then overrides the default auth flag.
        this(navigationType, drawableResId, title);
        _requiresAuthenticatedUser = requiresAuthenticatedUser;
    }

    @DrawableRes
    public int getImageSelectorResId() {
        return _drawableResId;
    }

    public String getTitle() {
        return _title;
    }

    public boolean requiresAuthenticatedUser() {
        return _requiresAuthenticatedUser;
    }

    public NavigationType getNavigationType() {
        return _navigationType;
    }

    public String getIconUrl() {
        return _iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        _iconUrl = iconUrl;
    }

	public void setUrl(String url) {
		_url = url;
	}

	public String getUrl() {
		return _url;
	}
}
