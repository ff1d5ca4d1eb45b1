// Stand-in for AppLovin MAX (not served): an ad error; the stand-in ads never fail.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    String getAdLoadFailureInfo();
}
