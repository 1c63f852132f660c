// Stand-in for Google Play services: a client that, like the real one, connects asynchronously (on the main
// thread's next turn) and keeps the Context it was built with.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    private final Context _context;
    private final ConnectionCallbacks _callbacks;
    private boolean _connected;

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    GoogleApiClient(Context context, ConnectionCallbacks callbacks) {
        _context = context;
        _callbacks = callbacks;
    }

    public Context getContext() {
        return _context;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Runs on every connect call, even when already connected or disconnected
                // meanwhile; Play services does neither.
                _connected = true;
                if (_callbacks != null) {
                    _callbacks.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        _connected = false;
    }

    public boolean isConnected() {
        return _connected;
    }

    public static final class Builder {
        private final Context _context;
        private ConnectionCallbacks _callbacks;

        public Builder(Context context) {
            _context = context;
        }

        public Builder addApi(Api<?> api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            _callbacks = callbacks;
            return this;
        }

        /**
         * The listener is dropped, so it is never called.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(_context, _callbacks);
        }
    }
}
