/*
 * In-memory cache that holds one object per request type, each valid for fifteen minutes after it
 * is stored. Expiry is checked lazily: isInCache drops an expired entry when it is asked about it,
 * and getFromCache goes through isInCache, so it returns null for missing or expired keys.
 */
package dk.brarono.exerp.network;

import android.util.Log;
import android.util.Pair;

import dk.brarono.exerp.requests.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {

    /**
     * 15 * 60 * 1000 = 900000 ms.
     */
    private final long _cacheTime = 15 * 60 * 1000; //15 minutes
    private final Map<ApiClient.RequestType, Pair<Long, Object>> _cache;
    private final String TAG = CacheManager.class.getSimpleName();

    public CacheManager() {
        _cache = new HashMap<>();
    }

    public Object getFromCache(ApiClient.RequestType key) {
        if (!isInCache(key)) return null;

        Pair<Long, Object> cachedObject = _cache.get(key);
        Log.d(TAG, "Returning object from Cache: " + key.name());
        // A cached null value cannot be told apart from a miss.
        return cachedObject.second;
    }

    public boolean isInCache(ApiClient.RequestType key) {
        if (!_cache.containsKey(key)) {
            Log.d(TAG, "Cache does not contain: " + key.name());
            return false;
        }

        Pair<Long, Object> cachedObject = _cache.get(key);
        // An entry stored at time t is served until t + 900000 ms and is removed on the first
        // check after that.
        if(cachedObject.first < System.currentTimeMillis()) {
            Log.d(TAG, "Object in Cache has expired: " + key.name());
            removeFromCache(key);
            return false;
        }

        return true;
    }

    public void putInCache(ApiClient.RequestType key, Object objectToCache) {
        // Replacing a key restarts its expiry time.
        if (_cache.containsKey(key)) removeFromCache(key);
        long expiryDate = System.currentTimeMillis() + _cacheTime;

        Pair<Long, Object> cacheablePair = new Pair<>(expiryDate, objectToCache);
        Log.d(TAG, "Putting object into Cache: " + key.name());
        _cache.put(key, cacheablePair);
    }

    public void removeFromCache(ApiClient.RequestType key) {
        Log.d(TAG, "Removing object from Cache: " + key.name());
        _cache.remove(key);
    }

    public void clear() {
        Log.d(TAG, "Clearing cache");
        _cache.clear();
    }
}
