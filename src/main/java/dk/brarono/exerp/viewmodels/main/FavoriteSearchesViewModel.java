/*
 * Dashboard card listing saved searches. setData rebuilds one row per search, and each row's view
 * model calls back into this class, which forwards clicks and deletions to the listener. Null or
 * empty input hides the whole card, not just its content.
 */
package dk.brarono.exerp.viewmodels.main;

import android.view.View;

import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.viewmodels.FavoriteSearchItemViewModel;
import dk.brarono.exerp.viewmodels.ViewModelUtils;
import dk.brarono.exerp.views.FavoriteSearchItemView;

import java.util.List;

public class FavoriteSearchesViewModel extends DashboardItemViewModel<Search> implements FavoriteSearchItemViewModel.FavoriteSearchListener
{

	private FavoriteSearchesListener _listener;

	public FavoriteSearchesViewModel( String title, FavoriteSearchesListener listener )
	{
		super( title );
		_listener = listener;
	}

	@Override
	public void setData( List<Search> searches )
	{
        // Clearing first means old rows disappear even when the new list is empty and the card is
        // hidden.
        _view.content.removeAllViews();
		_view.stopAnimation();

		if( ViewModelUtils.isNullOrEmpty( searches ) )
		{
			_view.setVisibility( View.GONE );
		}
		else
		{
			for( Search search : searches )
			{
				FavoriteSearchItemView favoriteSearchItemView = new FavoriteSearchItemView( _view.getContext() );
				FavoriteSearchItemViewModel favoriteSearchItemViewModel = new FavoriteSearchItemViewModel( this, search );
				favoriteSearchItemViewModel.bind( favoriteSearchItemView );
				_view.content.addView( favoriteSearchItemView );
			}

			_view.setVisibility( View.VISIBLE );
		}
	}

	/**
	 * Row callbacks are forwarded without a null check, so a listener must be supplied.
	 */
	@Override
	public void onSearchClicked( Search search )
	{
		_listener.onFavoriteSearchClicked( search );
	}

	@Override
	public void onSearchItemDeleted( Search search )
	{
		_listener.onFavoriteSearchDeleted( search );
	}

	public interface FavoriteSearchesListener
	{
		void onFavoriteSearchClicked( Search search );

		void onFavoriteSearchDeleted( Search search );
	}
}
