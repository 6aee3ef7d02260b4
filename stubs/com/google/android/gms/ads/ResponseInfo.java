// Stand-in for the Google Mobile Ads SDK: only what the adapter calls.
package com.google.android.gms.ads;

import java.util.List;

/** What answered a request: the names of the ad sources tried, and the one that filled it, if any. */
public class ResponseInfo {

    /**
     * The SDK gives AdapterResponseInfo objects here, not strings.
     */
    private final List<String> adapterResponses;
    private final String loadedAdapterResponseInfo;

    public ResponseInfo(List<String> adapterResponses, String loadedAdapterResponseInfo) {
        this.adapterResponses = adapterResponses;
        this.loadedAdapterResponseInfo = loadedAdapterResponseInfo;
    }

    public List<String> getAdapterResponses() {
        return adapterResponses;
    }

    public String getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }
}
