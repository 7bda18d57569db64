package com.selvedor.banfield;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow finds the tab bar only through an Activity, so a TabHost built
 * inside a fragment's view has none. This empty shadow and its tab spec take their place and lets the platform's
 * TabHost code run as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * Empty on purpose: with no shadowed methods, every TabSpec call runs the platform's own code.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
