/*
 * Background service that connects to the fused location provider and forwards fixes to the shared
 * LocationManager. onCreate builds the high-accuracy request and the API client, onStartCommand
 * connects the client, and onConnected hands over the cached fix before subscribing to updates. A
 * static counter of starts and binds, together with a delayed handler message, decides when the
 * service may stop; the listener also stops the service after the first live fix.
 */
package dk.brarono.exerp.location;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class LocationService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final int UPDATE_INTERVAL_IN_SECONDS = 10;
    private static final int MILLISECONDS_PER_SECOND = 1000;
    /**
     * 10 * 1000 = 10000 ms between requested updates; the fastest interval works out the same way
     * to 5 * 1000 = 5000 ms.
     */
    private static final long UPDATE_INTERVAL = MILLISECONDS_PER_SECOND * UPDATE_INTERVAL_IN_SECONDS;
    private static final int FASTEST_INTERVAL_IN_SECONDS = 5;
    private static final long FASTEST_INTERVAL = MILLISECONDS_PER_SECOND * FASTEST_INTERVAL_IN_SECONDS;
    private static final int MESSAGE_DESTROY = 1;

    private LocationRequest _locationRequest;
    private GoogleApiClient _client;
    private LocationUpdatedManager _listener = new LocationUpdatedManager();
    /**
     * Static, so it is shared across service instances: starts and rebinds raise it, and unbinds
     * lower it.
     */
    private static int _count = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        _locationRequest = LocationRequest.create();
        _locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        _locationRequest.setInterval(UPDATE_INTERVAL);
        _locationRequest.setFastestInterval(FASTEST_INTERVAL);

        _client = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        _count++;
        // Connecting only when not yet connected lets repeated start commands reuse the one
        // client.
        if(!_client.isConnected()) {
            _client.connect();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        super.onUnbind(intent);
        _count--;
        // When the count reaches zero, stopping waits FASTEST_INTERVAL (5000 ms); a rebind in that
        // window raises the count again, and the handler then leaves the service running.
        if(_count == 0) {
            HANDLER.sendMessageDelayed(Message.obtain(HANDLER, MESSAGE_DESTROY, this), FASTEST_INTERVAL);
        }
        // Returning true makes the system call onRebind for later binds instead of onBind.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        _count++;
    }

    @Override
    public void onDestroy() {
        Log.e("LocationService", "Destroying LocationService");
        // Updates are removed only when the client is connected, since they are requested only in
        // onConnected.
        if(_client.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(_client, _listener);
            _client.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The client answers only once connected: a cached fix, when one exists, is handed over
        // first, then live updates start.
        Location location = LocationServices.FusedLocationApi.getLastLocation(_client);
        if(location != null) {
            LocationManager.getInstance().onLocationChanged(location);
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(_client, _locationRequest, _listener);
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    class LocationUpdatedManager implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            LocationManager.getInstance().onLocationChanged(location);
            // Each delivered fix stops the service, so it keeps running only until the first live
            // update.
            LocationService.this.stopSelf();
        }
    }

    // Stops the service once no client has been bound for a while
    private static Handler HANDLER = new Handler() {
       @Override
       public void handleMessage(Message message) {
           switch (message.what) {
               case MESSAGE_DESTROY:
                    if(_count == 0) {
                        ((LocationService)message.obj).stopSelf();
                    }
                   break;
           }

           super.handleMessage(message);
       }
    };
}
