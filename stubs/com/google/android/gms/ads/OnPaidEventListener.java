// Stand-in for the Google Mobile Ads SDK: only what this plug-in calls.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
