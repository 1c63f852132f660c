/*
 * Shows the name and formatted price of one subscription add-on in a list row.
 */
package dk.brarono.exerp.viewmodels;

import dk.brarono.exerp.entities.SubscriptionAddon;
import dk.brarono.exerp.views.SubscriptionAddonItemView;
import dk.brarono.library.viewmodel.ViewModel;

public class SubscriptionAddonItemViewModel extends ViewModel<SubscriptionAddonItemView> {

    private SubscriptionAddon _addon;

    public SubscriptionAddonItemViewModel(SubscriptionAddon addon) {
        _addon = addon;
    }

    @Override
    public void bind(SubscriptionAddonItemView subscriptionAddonItemView) {
        subscriptionAddonItemView.addonTitle.setText(_addon.getName());
        subscriptionAddonItemView.addonPrice.setText(_addon.getPriceFormatted());
    }
}
