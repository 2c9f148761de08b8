// Stand-in for StartApp's banner: an empty frame, sized as an empty banner; a load answers its listener as loaded.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    private BannerListener listener;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, BannerListener listener) {
        super(context);
        this.listener = listener;
        loadAd();
    }

    public void loadAd() {
        if (listener != null) {
            listener.onReceiveAd(this);
        }
    }
}
