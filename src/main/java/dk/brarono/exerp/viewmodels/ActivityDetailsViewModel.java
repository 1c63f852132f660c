/*
 * Passes one activity to its detail view on bind; the view fills itself from it, and nothing is
 * kept or updated afterwards.
 */
package dk.brarono.exerp.viewmodels;

import dk.brarono.exerp.entities.Activity;
import dk.brarono.exerp.views.ActivityDetailsView;
import dk.brarono.library.viewmodel.ViewModel;

public class ActivityDetailsViewModel extends ViewModel<ActivityDetailsView>
{

	private Activity _activity;


	public ActivityDetailsViewModel(Activity activity)
	{
		_activity = activity;
	}


	@Override
	public void bind(ActivityDetailsView activityDetailsView) {
		activityDetailsView.setContent(_activity);
	}

}
