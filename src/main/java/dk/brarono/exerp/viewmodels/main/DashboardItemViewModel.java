/*
 * Base for dashboard cards that share the UpcomingBookingsView layout. bind stores the view and
 * sets the header title. A Style picks the header and button colors and can be set before or after
 * bind: setStyle applies it at once if a view is bound, otherwise bind applies it later.
 * Subclasses fill the card in setData, which uses _view and so must come after bind.
 */
package dk.brarono.exerp.viewmodels.main;

import dk.brarono.exerp.R;
import dk.brarono.exerp.views.main.UpcomingBookingsView;
import dk.brarono.library.viewmodel.ViewModel;

import java.util.List;

public abstract class DashboardItemViewModel<T> extends ViewModel<UpcomingBookingsView>
{
	/**
	 * Null until bind; the subclasses' setData methods dereference it.
	 */
	protected UpcomingBookingsView _view;
	protected Style _style;
	private String _title;

	public DashboardItemViewModel( String title )
	{
		_title = title;
	}

	@Override
	public void bind( UpcomingBookingsView upcomingBookingsView )
	{
		_view = upcomingBookingsView;
		_view.headerText.setText( _title );
		if( _style != null )
		{
			applyStyle( _view, _style );
		}
	}

	public void setStyle( Style style )
	{
		_style = style;
		if( _view != null )
		{
			applyStyle( _view, style );
		}
	}

	private void applyStyle( UpcomingBookingsView view, Style style )
	{
		// TOP and BOTTOM share a light button with content-colored text and tint and differ only
		// in header color; MIDDLE uses the secondary brand colors throughout.
		switch( style )
		{
			case TOP:
				view.headerText.setBackgroundColor( view.getResources().getColor( R.color.brand_color_third ) );
				view.buttonBottom.setBackgroundColor( view.getResources().getColor( R.color.background_light_color ) );
				view.buttonBottomText.setTextColor( view.getResources().getColor( R.color.content_color ) );
				view.buttonBottomText.setTintColor( view.getResources().getColor( R.color.content_color ) );
				break;
			case MIDDLE:
				view.headerText.setBackgroundColor( view.getResources().getColor( R.color.brand_color_secondary ) );
				view.buttonBottom.setBackgroundColor( view.getResources().getColor( R.color.brand_second_color_seperator_background ) );
				view.buttonBottomText.setTextColor( view.getResources().getColor( R.color.brand_second_color_text ) );
				view.buttonBottomText.setTintColor( view.getResources().getColor( R.color.brand_second_color_text ) );
				break;
			case BOTTOM:
				view.headerText.setBackgroundColor( view.getResources().getColor( R.color.brand_color_primary ) );
				view.buttonBottom.setBackgroundColor( view.getResources().getColor( R.color.background_light_color ) );
				view.buttonBottomText.setTextColor( view.getResources().getColor( R.color.content_color ) );
				view.buttonBottomText.setTintColor( view.getResources().getColor( R.color.content_color ) );
				break;
		}
	}

	/**
	 * Each card fills its own content area and bottom button from this list.
	 */
	public abstract void setData( List<T> items );

	public enum Style
	{
		TOP,
		MIDDLE,
		BOTTOM
	}
}
