package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the device's registration id together with its platform and environment.
 */
public class DeviceTokenObj{

    @SerializedName("device_token")
    private String _registrationId;
    @SerializedName("environment")
    private String _environment;
    @SerializedName("platform")
    private String _platform;

    /**
     * Platform and environment are fixed, so every token sent from this object reports android and
     * prod.
     */
    public DeviceTokenObj(String registrationId){
        this._registrationId = registrationId;
        this._platform = "android";
        this._environment = "prod";
    }
}
