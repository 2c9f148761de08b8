// Stand-in for StartApp's banner: a plain view; a load answers its listener as loaded.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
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
