// Stand-in for the licensing library's strict policy, which trusts only the server's answer.
package com.google.android.vending.licensing;

/**
 * The body is empty here; the real class implements the policy's methods.
 */
public class StrictPolicy implements Policy {
}
