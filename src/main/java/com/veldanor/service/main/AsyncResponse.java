/*
 * Callback through which background tasks hand back their result string.
 */
package com.veldanor.service.main;

public interface AsyncResponse {
    String processFinish(String output);
}
