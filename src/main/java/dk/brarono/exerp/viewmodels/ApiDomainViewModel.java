/*
 * Binds one API-domain row that either edits a domain in a text field or shows a saved domain,
 * bolded inside its formatted base URL. Typing, tapping the row and toggling the checkbox all pass
 * the current domain to a single listener. setChecked lets the owner sync the checkbox with the
 * active domain without that listener firing.
 */
package dk.brarono.exerp.viewmodels;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CompoundButton;

import dk.brarono.exerp.requests.URLUtils;
import dk.brarono.exerp.views.ApiDomainView;
import dk.brarono.library.viewmodel.ViewModel;

public class ApiDomainViewModel extends ViewModel<ApiDomainView> {

    private final String mDomainName;
    private final boolean mIsEdit;
    private final boolean mSelected;
    /**
     * Not final because edit mode overwrites it on every text change.
     */
    private String mDomain;
    private ApiDomainView mView;

    private final OnApiDomainClicked mListener;


    public interface OnApiDomainClicked {
        void onClicked(String domain);
    }

    public ApiDomainViewModel(String domainName, String domain, boolean isEdit, boolean selected, @NonNull OnApiDomainClicked listener) {
        mDomainName = domainName;
        mDomain = domain;
        mIsEdit = isEdit;
        mSelected = selected;
        mListener = listener;
    }

    @Override
    public void bind(final ApiDomainView apiDomainView) {
        mView = apiDomainView;

        if (mIsEdit) {
            apiDomainView.inputDomain.setVisibility(View.VISIBLE);
            apiDomainView.existingDomain.setVisibility(View.GONE);

            if (mDomain != null) {
                apiDomainView.inputDomain.setText(mDomain);
            }

            apiDomainView.inputDomain.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Stores the new text, then reports it. The watcher is detached during the
                // callback, so any text the listener writes back into the same field does not
                // re-enter this method.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mDomain = s.toString();

                    apiDomainView.inputDomain.removeTextChangedListener(this);
                    mListener.onClicked(mDomain);
                    apiDomainView.inputDomain.addTextChangedListener(this);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else {
            apiDomainView.inputDomain.setVisibility(View.GONE);
            apiDomainView.existingDomain.setVisibility(View.VISIBLE);
            apiDomainView.domainName.setText(mDomainName);
            // Display mode needs a non-null domain that appears verbatim in the formatted URL.
            // indexOf finds its first occurrence, and only that span is bolded.
            final String fullDomain = URLUtils.formatBaseUrl(mDomain);
            final SpannableStringBuilder styledDomain = new SpannableStringBuilder(fullDomain);
            styledDomain.setSpan(new StyleSpan(Typeface.BOLD), fullDomain.indexOf(mDomain), fullDomain.indexOf(mDomain) + mDomain.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            apiDomainView.domain.setText(styledDomain);
        }
        apiDomainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClicked(mDomain);
            }
        });

        // The initial state is set before the listener is attached, so binding does not report a
        // change.
        apiDomainView.selected.setChecked(mSelected);
        apiDomainView.selected.setOnCheckedChangeListener(mCheckedListener);
    }

    /**
     * Requires bind to have run, because mView is set there, and a non-null currentDomain. The
     * listener is removed around setChecked, so syncing the checkbox does not call onClicked.
     */
    public void setChecked(String currentDomain) {
        mView.selected.setOnCheckedChangeListener(null);
        mView.selected.setChecked(currentDomain.equals(mDomain));
        mView.selected.setOnCheckedChangeListener(mCheckedListener);
    }

    /**
     * Any checked-state change, on or off, reports this row's domain. The listener is not told the
     * new boolean value.
     */
    CompoundButton.OnCheckedChangeListener mCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mListener.onClicked(mDomain);
        }
    };
}
