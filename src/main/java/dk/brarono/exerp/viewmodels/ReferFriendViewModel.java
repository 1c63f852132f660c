/*
 * Loads referral texts for the refer-a-friend view and hands a share text to a listener. bind
 * stores the view and starts a chain of two requests. When the intro succeeds, it starts the
 * Facebook text request and shows the intro in the web view. When the second request succeeds, its
 * text is stored and the ApiClient listener detaches. The refer button passes that stored text,
 * which stays null until the second response arrives.
 */
package dk.brarono.exerp.viewmodels;

import android.view.View;

import dk.brarono.exerp.entities.ServerError;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.views.ReferFriendView;
import dk.brarono.library.viewmodel.ViewModel;

public class ReferFriendViewModel extends ViewModel<ReferFriendView> {

    private ReferFriendView referFriendView;
    private String referralCode;
    private String url;

    private String _intro;
    private String _facebook;

    public interface ReferFriendListener {
        public void shareReferralCode(String code);
    }

    private ReferFriendListener _listener;

    public ReferFriendViewModel(ReferFriendListener listener, String referralCode, String url) {
        this.referralCode = referralCode;
        this.url = url;
        _listener = listener;
    }

    /**
     * Uses the bound view's context, so it has to run after bind has stored the view.
     */
    public void requestReferral() {
        ApiClient.getInstance().addApiClientListener(new ApiClient.ApiClientListener() {
            @Override
            public void onSuccess(ApiClient.RequestType requestType, Object response) {
                if (requestType == ApiClient.RequestType.GET_REFERRAL_INTRO) {
                    // The second request goes out only after the intro succeeds, and that ordering
                    // is what keeps the two responses apart.
                    ApiClient.getInstance().getReferral(referFriendView.getContext(), "referral-facebook");

                    _intro = (String) response;

                    referFriendView.setWebViewContent(_intro);
                } else if (requestType == ApiClient.RequestType.GET_REFERRAL_FACEBOOK) {
                    _facebook = (String) response;

                    // The listener removes itself after the last expected response, and also on
                    // any error, so it stops receiving ApiClient results.
                    ApiClient.getInstance().removeApiClientListener(this);
                }
            }

            @Override
            public void onError(ApiClient.RequestType requestType, int responseCode, ServerError error) {
                ApiClient.getInstance().removeApiClientListener(this);
            }
        });

        ApiClient.getInstance().getReferral(referFriendView.getContext(), "referral-intro");
    }

    @Override
    public void bind(ReferFriendView referFriendView) {
        this.referFriendView = referFriendView;

        requestReferral();

        referFriendView.setReferButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_listener != null) {
                    _listener.shareReferralCode(_facebook);
                }
            }
        });
    }

    public View getView() {
        return referFriendView;
    }
}
