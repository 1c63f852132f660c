/*
 * Binds one activity class to an upcoming-booking row. It fills in the name, center and start
 * time, shows a waiting-list position when a booking has been set, and picks colours from the
 * dashboard style. Row taps and confirmed cancellations go back to the caller through
 * ActivityClassItemListener. When showCancel is true, an actions button opens a popup menu whose
 * delete item raises a confirmation dialog, and only that dialog's positive button reaches
 * onCancelClicked. setBooking has to be called before bind for the waiting-list text to appear,
 * and the cancel dialog also reads the booking.
 */
package dk.brarono.exerp.viewmodels;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.ActivityClass;
import dk.brarono.exerp.entities.Booking;
import dk.brarono.exerp.utils.StringUtils;
import dk.brarono.exerp.viewmodels.main.DashboardItemViewModel;
import dk.brarono.exerp.views.UpcomingBookingItemView;
import dk.brarono.library.viewmodel.ViewModel;

import java.text.SimpleDateFormat;

public class UpcomingBookingItemViewModel extends ViewModel<UpcomingBookingItemView> {
    private ActivityClass _activityClass;
    private Booking _booking;
    private DashboardItemViewModel.Style _style;
    private boolean _showCancel;
    /**
     * Kept from the last bind so that setWaitingList, the popup and the dialog can reach the row's
     * context and widgets. It stays null until bind runs.
     */
    private UpcomingBookingItemView _upcomingBookingItemView;
    /**
     * Receives both row taps and confirmed cancels. It is called without a null check, so callers
     * must always pass one.
     */
    private ActivityClassItemListener _activityClasslistener;

    public interface ActivityClassItemListener {
        void onActivityClassItemClicked(ActivityClass activityClass);
        void onCancelClicked(ActivityClass activityClass);
    }

    /**
     * showCancel decides in bind whether the row shows the actions button or the participants
     * text. The booking is not taken here and arrives later through setBooking.
     */
    public UpcomingBookingItemViewModel(ActivityClassItemListener activityClassListener, ActivityClass activityClass, DashboardItemViewModel.Style style, boolean showCancel) {
        this._activityClasslistener = activityClassListener;
        this._activityClass = activityClass;
        this._style = style;
        this._showCancel = showCancel;
    }

    /**
     * Only stores the booking. The view is not refreshed here, so the waiting-list text changes on
     * the next bind.
     */
    public void setBooking(Booking booking) {
        this._booking = booking;
    }

    /**
     * Shows the seats label only for a positive waiting-list position. For example, position 3
     * formats the OVER_BOOKED string with 3, while zero hides the label. With no booking the label
     * is left as it was. It reads _upcomingBookingItemView, so it works only after bind has stored
     * it.
     */
    private void setWaitingList() {
        if(null != _booking) {
            if(_booking.getWaitingListPosition() > 0) {
                String text = _upcomingBookingItemView.getContext().getResources().getString(R.string.OVER_BOOKED, _booking.getWaitingListPosition());

                _upcomingBookingItemView.seats.setVisibility(View.VISIBLE);
                _upcomingBookingItemView.seats.setText(text);
            } else {
                _upcomingBookingItemView.seats.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void bind(UpcomingBookingItemView upcomingBookingItemView) {
        // Stored first because setWaitingList and the click handlers read this field rather than
        // the parameter.
        _upcomingBookingItemView = upcomingBookingItemView;
        upcomingBookingItemView.team_class.setText(_activityClass.getName());
        upcomingBookingItemView.center.setText(_activityClass.getCenter().getName());
        upcomingBookingItemView.start_time.setText(StringUtils.convertToTime(_activityClass.getStartDate()));
        upcomingBookingItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _activityClasslistener.onActivityClassItemClicked(_activityClass);
            }
        });
        // Runs after the view is stored, since setWaitingList depends on it.
        setWaitingList();
        // The two branches are exact opposites, so each row shows either the actions button or the
        // participants text, never both.
        if (_showCancel) {
            upcomingBookingItemView.actionsButton.setVisibility(View.VISIBLE);
            upcomingBookingItemView.actionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new popup is built on every tap and anchored to the tapped button, so no
                    // menu state carries over between taps.
                    PopupMenu popupMenu = new PopupMenu(_upcomingBookingItemView.getContext(), v);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.action_delete:
                                    displayCancelDialog();
                                    break;
                            }
                            // Returns true for any item, so every menu click counts as handled
                            // even if it is not the delete item.
                            return true;
                        }
                    });
                    popupMenu.inflate(R.menu.pop_over_upcoming_bookings);
                    popupMenu.show();
                }
            });
            upcomingBookingItemView.textParticipants.setVisibility(View.GONE);
        } else {
            upcomingBookingItemView.actionsButton.setVisibility(View.GONE);
            upcomingBookingItemView.textParticipants.setVisibility(View.VISIBLE);
        }
        // Only MIDDLE and BOTTOM restyle the row. Any other style leaves the current text, tint
        // and background colours as they were.
        switch (_style) {
            case MIDDLE:
                upcomingBookingItemView.team_class.setTextColor(upcomingBookingItemView.getContext().getResources().getColor(R.color.brand_second_color_text_title));
                upcomingBookingItemView.start_time.setTextColor(upcomingBookingItemView.getContext().getResources().getColor(R.color.brand_second_color_text));
                upcomingBookingItemView.center.setTextColor(upcomingBookingItemView.getContext().getResources().getColor(R.color.brand_second_color_text));
                upcomingBookingItemView.center.setTintColor(upcomingBookingItemView.getContext().getResources().getColor(R.color.brand_second_color_text));
                upcomingBookingItemView.content.setBackgroundColor(upcomingBookingItemView.getContext().getResources().getColor(R.color.brand_second_color_item_background));
                break;
            case BOTTOM:
                upcomingBookingItemView.team_class.setTextColor(upcomingBookingItemView.getContext().getResources().getColor(R.color.brand_color_primary));
                upcomingBookingItemView.start_time.setTextColor(upcomingBookingItemView.getContext().getResources().getColor(R.color.brand_color_primary));
                upcomingBookingItemView.center.setTextColor(upcomingBookingItemView.getContext().getResources().getColor(R.color.content_color));
                upcomingBookingItemView.center.setTintColor(upcomingBookingItemView.getContext().getResources().getColor(R.color.content_color));
                upcomingBookingItemView.content.setBackgroundColor(upcomingBookingItemView.getContext().getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Builds the cancel confirmation from the booking's class name and start time. The pattern
     * gives hour, minutes, AM/PM marker, weekday name, month name, day and four-digit year, using
     * the default locale.
     */
    @SuppressLint("StringFormatInvalid")
    private void displayCancelDialog() {

        SimpleDateFormat formater = new SimpleDateFormat("h:mm a, EEEE, MMMM d, yyyy");
        String date = formater.format(_booking.getActivityClass().getStartDate().getTime());

        // The resource string is filled with two arguments in order: the class name first, then
        // the formatted date.
        String message = String.format(_upcomingBookingItemView.getContext().getResources().getString(R.string.activity_details_dialog_cancel_booking_message), _booking.getActivityClass().getName(), date);

        AlertDialog.Builder builder = new AlertDialog.Builder(_upcomingBookingItemView.getContext());
        builder.setTitle(R.string.activity_details_dialog_cancel_booking_title);
        builder.setMessage(message);

        // Only the positive button reports the cancellation, passing this row's _activityClass to
        // the listener after the dialog closes.
        builder.setPositiveButton(R.string.activity_details_dialog_cancel_booking_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                _activityClasslistener.onCancelClicked(_activityClass);
            }
        });

        // The negative button only closes the dialog and reports nothing.
        builder.setNegativeButton(R.string.activity_details_dialog_cancel_booking_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
