/*
 * Holds the app configuration read from JSON: a link for a forgotten password and a list of
 * features that can be replaced through setFeatures.
 */
package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Configuration {
    @SerializedName("forgot_password_url")
    private String forgot_password_url;
    @SerializedName("features")
    private List<Feature> _features;

    public String getForgotPasswordUrl() {
        return forgot_password_url;
    }

    public List<Feature> getFeatures() {
        return _features;
    }

    public void setFeatures(List<Feature> features){
        this._features = features;
    }

    /**
     * Scans the features in list order and returns the search parameters of the first one whose
     * type is "booking"; returns null when none matches.
     */
    public List<SearchParameters> getSearchParameters(){
        for(Feature f : _features){
            if(f.getType().equals("booking")){
                return f.getSearchParameters();
            }
        }
        return null;
    }
}
