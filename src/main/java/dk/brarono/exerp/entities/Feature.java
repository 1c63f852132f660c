/*
 * Describes one feature from the configuration: its type, name, link, icon link and a list of
 * search parameters, all read from JSON. The nested Builder creates a Feature in code with only
 * type, name and url set, so a built Feature has a null icon link and null search parameters.
 */
package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Feature {

    @SerializedName("type")
    private String _type;
    @SerializedName("name")
    private String _name;
    @SerializedName("url")
    private String _url;
    @SerializedName("url_icon")
    private String _urlIcon;

    @SerializedName("search_parameters")
    private List<SearchParameters> _searchParameters;

    public String getType() {
        return _type;
    }

    public String getName(){
        return _name;
    }

    public List<SearchParameters> getSearchParameters(){
        return _searchParameters;
    }

    public String getUrl(){
        return _url;
    }

    public String getUrlIcon(){
        return _urlIcon;
    }


    /**
     * Each setter returns the builder so calls can be chained; a field that is never set stays
     * null in the result.
     */
    public static class Builder{
        private String type, name, url;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Creates a new Feature on every call, so one builder can produce several instances, and
         * later setter calls do not change ones already built.
         */
        public Feature build(){
            Feature f = new Feature();
            f._name = this.name;
            f._type = this.type;
            f._url = this.url;

            return f;
        }
    }
}
