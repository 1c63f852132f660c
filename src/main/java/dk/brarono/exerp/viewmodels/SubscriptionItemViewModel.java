/*
 * Fills a subscription row with the subscription's name, a localized "valid from" line built from
 * its start date, and its formatted price. The secondary price field is always hidden.
 */
package dk.brarono.exerp.viewmodels;

import android.view.View;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Subscription;
import dk.brarono.exerp.views.SubscriptionItemView;
import dk.brarono.library.viewmodel.ViewModel;

import java.text.DateFormat;
import java.util.Calendar;

public class SubscriptionItemViewModel extends ViewModel<SubscriptionItemView> {

    private Subscription _subscription;

    private DateFormat _dateFormat;


    public SubscriptionItemViewModel(Subscription subscription) {
        // Medium date style in the default locale; one formatter is created per row view model.
        _dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        _subscription = subscription;
    }

    @Override
    public void bind(SubscriptionItemView subscriptionItemView) {
        subscriptionItemView.subscriptionDetails.setText(_subscription.getName());

        Calendar startDate = _subscription.getStartDate();
        // The formatted date is inserted into the settings_subscription_valid_from string
        // resource.
        String validFrom = subscriptionItemView.getContext()
                .getString(R.string.settings_subscription_valid_from, _dateFormat.format(startDate.getTime()));
        subscriptionItemView.subscriptionValidFrom.setText(validFrom);

        subscriptionItemView.start_time_layout.setVisibility(View.VISIBLE);

        subscriptionItemView.subscriptionPriceUp.setVisibility(View.INVISIBLE);
        subscriptionItemView.subscriptionPrice.setVisibility(View.VISIBLE);

        subscriptionItemView.subscriptionPrice.setText(_subscription.getFormattedPrice());
        subscriptionItemView.subscriptionPriceUp.setVisibility(View.INVISIBLE);
    }
}
