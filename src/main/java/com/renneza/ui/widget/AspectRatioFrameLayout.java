/*
 * A FrameLayout that, when enabled, makes one side follow the other by a float ratio. With
 * dominantMeasurement 0, height is width times ratio; with 1, width is height times ratio.
 * Settings come from the ASPECT_RATIO_FRAME_LAYOUT styled attributes and can be changed later
 * through setters that request a new layout. When disabled, measuring is left entirely to
 * FrameLayout.
 */
package com.renneza.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import res.Styleable;

public class AspectRatioFrameLayout extends FrameLayout {
    /**
     * Multiplier applied to the dominant side; the default 1.0 gives equal sides.
     */
    private float aspectRatio;
    private boolean aspectRatioEnabled;
    /**
     * The setter accepts only 0 or 1. The constructor reads the attribute unchecked, so any other
     * value reaches onMeasure and throws an IllegalStateException there.
     */
    private int dominantMeasurement;

    public AspectRatioFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.ASPECT_RATIO_FRAME_LAYOUT);
        this.aspectRatio = obtainStyledAttributes.getFloat(0, 1.0f);
        this.aspectRatioEnabled = obtainStyledAttributes.getBoolean(1, false);
        this.dominantMeasurement = obtainStyledAttributes.getInt(2, 0);
        obtainStyledAttributes.recycle();
    }

    public float getAspectRatio() {
        return this.aspectRatio;
    }

    public boolean getAspectRatioEnabled() {
        return this.aspectRatioEnabled;
    }

    public int getDominantMeasurement() {
        return this.dominantMeasurement;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!this.aspectRatioEnabled) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int dominant = this.dominantMeasurement;
        if (dominant == 0) {
            // Width is dominant: the height follows from it
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            // If the width mode is not 1073741824, a first pass measures with a zero-size height
            // spec in that mode and then uses the resulting measured width.
            if (widthMode != 1073741824) {
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, 1073741824));
                width = getMeasuredWidth();
            }
            // For example, width 300 and ratio 0.5625 give round(168.75) = 169; in mode
            // Integer.MIN_VALUE with maxHeight 150, the height becomes 150.
            int height = Math.round(width * this.aspectRatio);
            if (heightMode == Integer.MIN_VALUE) {
                height = Math.min(height, maxHeight);
            }
            // The final pass pins the height to the computed value in mode 1073741824 and keeps
            // the original width spec.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, 1073741824));
            return;
        }
        if (dominant != 1) {
            throw new IllegalStateException("Unknown measurement with ID " + this.dominantMeasurement);
        }
        // Height is dominant: the width follows from it
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // The same first pass with the axes swapped: the measured height is taken when the height
        // mode is not 1073741824.
        if (heightMode != 1073741824) {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(0, 1073741824), heightMeasureSpec);
            height = getMeasuredHeight();
        }
        int width = Math.round(height * this.aspectRatio);
        if (widthMode == Integer.MIN_VALUE) {
            width = Math.min(width, maxWidth);
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), heightMeasureSpec);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // Layout is requested only while enabled, since onMeasure ignores the ratio otherwise.
        if (this.aspectRatioEnabled) {
            requestLayout();
        }
    }

    public void setAspectRatioEnabled(boolean enabled) {
        this.aspectRatioEnabled = enabled;
        requestLayout();
    }

    public void setDominantMeasurement(int measurement) {
        // Rejects anything but 0 and 1 here, unlike the constructor's unchecked read.
        if (measurement != 1 && measurement != 0) {
            throw new IllegalArgumentException("Invalid measurement type.");
        }
        this.dominantMeasurement = measurement;
        requestLayout();
    }
}
