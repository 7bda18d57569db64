/*
 * Callback that SendToken calls once its push and token requests finish.
 */
package com.veldanor.service.main;

public interface AsyncResponsePush {
    String beginPushResponse(String output);
}
