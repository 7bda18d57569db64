/*
 * Callback contract: an implementer receives a response string and returns a string result.
 */
package com.selvedor.banfield.fantasygame;

public interface AsyncResponse {
    String processFinish(String response);
}
