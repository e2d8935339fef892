package com.daldato.lazyswipe.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * ImageView that shows a bitmap with rounded corners.
 */
public class RoundedImageView extends ImageView {

    /**
     * The only constructor, the one layout inflation calls with the XML attributes.
     */
    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows bitmap with its corners rounded by cornerRadius pixels, inset by margin pixels.
     */
    public void setImage(Bitmap bitmap, int cornerRadius, int margin) {
        // A new drawable on every call replaces whatever the view showed before.
        setImageDrawable(new RoundedBitmapDisplayer.RoundedDrawable(bitmap, cornerRadius, margin));
    }
}
