/*
 * Assembles a request URL from a formatted base domain, appended path segments and form-encoded
 * query parameters.
 */
package dk.brarono.exerp.network;

import dk.brarono.exerp.requests.URLUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class URLBuilder {
    private String mSubdomain = "";
    private String domain = "";
    private List<NameValuePair> mParameters = new ArrayList<>();

    public URLBuilder(String domain) {
        this.domain = domain;
    }

    /**
     * Adds current api version to subdomain
     */
    public URLBuilder addApiVersion() {
        return subdomain("v1/");
    }

    public URLBuilder subdomain(String endpoint) {
        // Segments are joined exactly as given, with no separator added, so each must carry its
        // own slashes, as "v1/" does.
        mSubdomain += endpoint;
        return this;
    }

    public URLBuilder addParameter(String key, String value) {
        mParameters.add(new BasicNameValuePair(key, value));
        return this;
    }

    public String build() {
        String url = URLUtils.formatBaseUrl(domain) + mSubdomain;

        if (mParameters.size() > 0) {
            // Parameters are UTF-8 form-encoded and joined with "&", so ("q","a b") becomes
            // "?q=a+b"; duplicate keys are kept.
            url += "?" + URLEncodedUtils.format(mParameters, "utf-8");
        }

        return url;
    }

    public void addMaxScope(String maxScopeKey) {
        addParameter("max_scope_key", maxScopeKey);
    }
}
