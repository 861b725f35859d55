// Stand-in for Google's native-ad templates (TemplateView of the nativetemplates module, which no
// registry serves): a plain frame that keeps the style and the ad it is given; no ad ever loads here.
package com.dalrotra.stockscreener.nativeAd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import app.adapters.TemplateStyle;

public class TemplateView extends FrameLayout {
    private TemplateStyle styles;
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(TemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Only stored; the real template fills its views from the ad.
        this.nativeAd = nativeAd;
    }
}
