// Stand-in for Appnext's ad-error callback.
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
