package com.sytelio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;

/**
 * Sizes the slides to the mask that shows them.
 */
public class ImageManager {

    private final Context mContext;
    private final MaskableFrameLayout mMask;

    public ImageManager(Context context, MaskableFrameLayout mask) {
        mContext = context;
        mMask = mask;
    }

    /**
     * Decodes the drawable and scales it to the mask's width and height. The mask is not laid out
     * yet when the slides are made, so its size comes from its layout parameters.
     */
    public BitmapDrawable setDrawableDimensions(int drawableRes) {
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), drawableRes);
        ViewGroup.LayoutParams size = mMask.getLayoutParams();
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size.width, size.height, true);
        return new BitmapDrawable(mContext.getResources(), scaled);
    }
}
