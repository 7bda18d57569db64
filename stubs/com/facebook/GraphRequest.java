// Stand-in for the Facebook SDK's GraphRequest: a "/me" request answered from the profile of
// the account the access token belongs to (id plus the fields named in the "fields"
// parameter, or the whole profile without it), delivered on the main looper.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Unlike the SDK, the request never goes over the network; it is built from the token's profile at
 * the moment executeAsync is called.
 */
public class GraphRequest {

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        // The response is built synchronously on the calling thread, and only the callback is
        // posted to the main looper.
        final GraphResponse response = executeMe();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(response.getJSONObject(), response);
                }
            }
        });
    }

    private GraphResponse executeMe() {
        if (accessToken == null) {
            return new GraphResponse(null, new FacebookRequestError(
                    "An active access token must be used to query information about the current user."));
        }
        JSONObject profile = accessToken.profile != null ? accessToken.profile : new JSONObject();
        JSONObject me = new JSONObject();
        try {
            String fields = parameters.getString("fields");
            if (fields == null) {
                Iterator<String> keys = profile.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    me.put(key, profile.get(key));
                }
            } else {
                for (String field : fields.split(",")) {
                    field = field.trim();
                    if (profile.has(field)) {
                        me.put(field, profile.get(field));
                    }
                }
            }
            me.put("id", accessToken.getUserId());
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookRequestError(e.getMessage()));
        }
        return new GraphResponse(me, null);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
