/*
 * Turns a billing response code into its text: codes 0 to 8 index the table in order, and any
 * other code, such as 42 or -1, gets an "Unknown response code" line instead of throwing.
 */
package com.belsaren.billing.utill;

/**
 * Describes Google Play billing response codes.
 */
public class IabHelper {
    static final String[] responseDescriptions = { "OK", "User canceled", "Service unavailable",
            "Billing unavailable", "Item unavailable", "Developer error", "Error",
            "Item already owned", "Item not owned" };

    public static String getResponseDesc(int code) {
        if (code < 0 || code >= responseDescriptions.length)
            return "Unknown response code: " + code;
        return responseDescriptions[code];
    }
}
