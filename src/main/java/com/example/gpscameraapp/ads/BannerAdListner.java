/*
 * Reports a finished banner load to a Handler by sending it an empty message, which the handler's
 * owner acts on once its looper delivers it.
 */
package com.example.gpscameraapp.ads;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

/**
 * Tells the banner's handler, with message 121, that the banner has loaded.
 */
public class BannerAdListner extends AdListener {
    Handler handler;

    public BannerAdListner(Context context, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAdLoaded() {
        handler.sendEmptyMessage(121);
    }
}
