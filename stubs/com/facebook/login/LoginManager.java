// Stand-in for the Facebook SDK's LoginManager. There is no sign-in service here: by itself a
// login is cancelled (onCancel through the registered CallbackManager, on the main looper).
// Test hook: LoginManager.setTestAccount(String id, JSONObject profile) names the account the
// next logins sign in (null id: none). Login then reports onSuccess with an AccessToken for
// that id, and GraphRequest.newMeRequest answers with that profile.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import org.json.JSONObject;

import java.util.Collection;

public class LoginManager {

    private static final int LOGIN_REQUEST_CODE = 64206;

    private static LoginManager instance;
    private static String testAccountId;
    private static JSONObject testAccountProfile;

    private CallbackManagerImpl callbackManager;
    private AccessToken pendingToken;

    public static void setTestAccount(String id, JSONObject profile) {
        testAccountId = id;
        testAccountProfile = profile;
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        // A CallbackManager not made by Factory throws ClassCastException here, unlike the SDK,
        // which throws FacebookException.
        this.callbackManager = (CallbackManagerImpl) callbackManager;
        this.callbackManager.registerCallback(LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                AccessToken token = pendingToken;
                pendingToken = null;
                if (resultCode == Activity.RESULT_OK && token != null) {
                    AccessToken.setCurrentAccessToken(token);
                    callback.onSuccess(new LoginResult(token));
                } else {
                    callback.onCancel();
                }
                return true;
            }
        });
    }

    /**
     * Ignores the activity and permissions; no login screen is started.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        pendingToken = testAccountId != null ? new AccessToken(testAccountId, testAccountProfile) : null;
        final int resultCode = pendingToken != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        final CallbackManagerImpl manager = callbackManager;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (manager != null) {
                    manager.onActivityResult(LOGIN_REQUEST_CODE, resultCode, null);
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
