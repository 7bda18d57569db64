package com.selvedor.banfield;

import static org.junit.Assert.assertEquals;

import android.content.Intent;


import com.selvedor.banfield.activities.GuestActivity;
import com.selvedor.banfield.activities.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

    @Test
    public void startDownloadsTheDataAndOpensGuestScreen() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.selvedor.banfield");
        launch(SplashScreenActivity.class, launcher);
        Intent next = nextStartedActivity();
        assertEquals(GuestActivity.class.getName(), next.getComponent().getClassName());
    }
}
