/*
 * Stand-in for the Appodeal ad SDK's initialisation callback (see Appodeal).
 */
package com.appodeal.ads.initializing;

import java.util.List;

public interface ApdInitializationCallback {
    void onInitializationFinished(List errors);
}
