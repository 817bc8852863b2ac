// Stand-in for the licensing library's policy: the reason a refused check answers with.
package com.google.android.vending.licensing;

/**
 * Only NOT_LICENSED is declared here; the real interface also has LICENSED, RETRY and methods.
 */
public interface Policy {
    int NOT_LICENSED = 0x0231;
}
