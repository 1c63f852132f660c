// Stand-in for Google Play services: the (never delivered) reason a GoogleApiClient failed to connect.
package com.google.android.gms.common;

public class ConnectionResult {
}
