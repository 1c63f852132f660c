/*
 * Converts density-independent and scale-independent sizes to pixels with the display metrics, and
 * shows three alert dialogs: a rate-the-app prompt, an offer to add a booked class to the
 * calendar, and a question whether to remove a calendar event. The dialogs read and write flags
 * and counters through PreferenceHelper. Actions the caller must carry out, opening the store page
 * or deleting an event, go back through the two listener interfaces. The calendar dialogs use a
 * stacked style and a vertical button panel when DeviceUtils.isVersionEqual reports LOLLIPOP.
 */
package dk.brarono.exerp.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.ActivityClass;

public class UiUtils
{

	public static float convertDpToPixel(float dp, Context context)
	{
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// For example, 16 dp on a screen with density 2.0 gives 32 pixels.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
	}

	public static float convertSpToPixel(float sp, Context context)
	{
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Unlike dp, the sp result also scales with the user's font size setting.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
	}

	/**
	 * Determines whether the user should be asked to rate the app or not
	 *
	 * @param context the context
	 * @param listener the interface to open the store page
	 */
	public static void determineAndShowRateAppDialog(final Context context, final OpenStorePageListener listener)
	{
		final PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
		int successfulBookings = preferenceHelper.getSuccessfullBookings();
		int currentLimit = preferenceHelper.getDialogShowLimit();
		boolean shouldShowDialog = preferenceHelper.shouldShowRateDialog();

		// The prompt appears only while the preference flag is on and the count of successful
		// bookings has reached the stored limit; with limit 10 it shows at the 10th booking, not
		// the 9th.
		if (shouldShowDialog && (successfulBookings >= currentLimit))
		{
			// Not cancelable, so back or a tap outside cannot close it; the user must choose one
			// of the three buttons, and each one updates the preferences.
			new AlertDialog.Builder(context, R.style.StackedAlertDialogStyle)
					.setTitle(R.string.rate_app_dialog_title)
					.setMessage(R.string.rate_app_dialog_message)
					.setCancelable(false)
					.setNeutralButton(R.string.rate_app_dialog_maybe, new DialogInterface.OnClickListener()
					{
						@Override public void onClick(DialogInterface dialog, int which)
						{
							// "Maybe" restarts the count and sets the limit to 10, so the prompt
							// returns after ten more successful bookings.
							preferenceHelper.setSuccessfullBookings(0);
							preferenceHelper.setDialogShowLimit(10);
						}
					})
					.setPositiveButton(R.string.rate_app_dialog_yes, new DialogInterface.OnClickListener()
					{
						@Override public void onClick(DialogInterface dialog, int which)
						{
							// Yes and No both turn the prompt off for good; only Yes calls the
							// listener to open the store page.
							preferenceHelper.setSuccessfullBookings(0);
							preferenceHelper.setShowRateDialog(false);
							listener.openStorePage();
						}
					})
					.setNegativeButton(R.string.rate_app_dialog_no, new DialogInterface.OnClickListener()
					{
						@Override public void onClick(DialogInterface dialog, int which)
						{
							preferenceHelper.setSuccessfullBookings(0);
							preferenceHelper.setShowRateDialog(false);
						}
					})
					.show();
		}
	}

    /**
     * Asks the user if a reminder should be set in the calendar
     *
     * @param activityClass the activity class to add to the calendar
     */
	public static void showCalendarDialog(final ActivityClass activityClass, final Context context, DialogInterface.OnDismissListener onDismissListener) {

		AlertDialog.Builder builder;

		if(DeviceUtils.isVersionEqual(Build.VERSION_CODES.LOLLIPOP)) {
			builder = new AlertDialog.Builder(context, R.style.StackedAlertDialogStyle);
		} else {
			builder = new AlertDialog.Builder(context);
		}

		// The title contains the class name; the dismiss listener runs after any of the three
		// buttons and after any other dismissal.
		AlertDialog dialog = builder.setTitle(context.getString(R.string.calendar_dialog_title, activityClass.getName()))
				.setMessage(R.string.calendar_dialog_message)
				.setNeutralButton(R.string.calendar_dialog_never_ask, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Only stores false in the calendar notification preference; nothing is
						// added to the calendar.
						PreferenceHelper.getInstance().setShowCalendarNotification(false);
					}
				})
				.setNegativeButton(R.string.calendar_dialog_not_now, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setPositiveButton(R.string.calendar_dialog_add, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Adds the class to the device calendar through CalendarHelper.
						CalendarHelper.addBookingToCalendar(context, activityClass);
					}
				})
				.setOnDismissListener(onDismissListener)
				.show();

		// Runs after show(), because the buttons exist only once the dialog is shown. The positive
		// button's parent is cast to LinearLayout and turned vertical, and any exception leaves
		// the default layout.
		if(DeviceUtils.isVersionEqual(Build.VERSION_CODES.LOLLIPOP)) {
			try {
				Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
				LinearLayout buttonPanelLinearLayout = (LinearLayout) b.getParent();
				buttonPanelLinearLayout.setOrientation(LinearLayout.VERTICAL);
			} catch (Exception ignored) {
			}
		}
	}

    /**
     * Asks the user whether the calendar event should be removed
     * @param context context
     */
	public static void showRemoveFromCalendarDialog(final Context context, final DeleteEventListener listener) {

		AlertDialog.Builder builder;

		if(DeviceUtils.isVersionEqual(Build.VERSION_CODES.LOLLIPOP)) {
			builder = new AlertDialog.Builder(context, R.style.StackedAlertDialogStyle);
		} else {
			builder = new AlertDialog.Builder(context);
		}

		AlertDialog dialog = builder.setTitle(R.string.remove_from_calendar_title)
				.setMessage(R.string.remove_from_calendar_message)
				.setNegativeButton(R.string.calendar_dialog_remove, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						listener.deleteCalendarEvent();
					}
				})
				.setPositiveButton(R.string.calendar_dialog_dont_remove, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();

		if(DeviceUtils.isVersionEqual(Build.VERSION_CODES.LOLLIPOP)) {
			try {
				Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
				LinearLayout buttonPanelLinearLayout = (LinearLayout) b.getParent();
				buttonPanelLinearLayout.setOrientation(LinearLayout.VERTICAL);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Implemented by the caller to delete the calendar event once the user confirms removal.
	 */
	public interface DeleteEventListener {
		void deleteCalendarEvent();
	}

    /**
     * Implemented by the caller to open the app's store page after the user agrees to rate.
     */
    public interface OpenStorePageListener {
        /**
         * Open store page
         */
        void openStorePage();
    }

}
