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
        Intent next = startApp();
        assertEquals(GuestActivity.class.getName(), next.getComponent().getClassName());
    }
}
