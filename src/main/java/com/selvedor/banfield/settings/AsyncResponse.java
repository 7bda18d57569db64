/*
 * Callback that reports whether loading a site succeeded or failed.
 */
package com.selvedor.banfield.settings;

public interface AsyncResponse {
    void loadedSite(boolean success);
}
