// Small working replacement for a 3D drawer layout: as a drawer slides open, the main content view is
// scaled, given rounded corners, raised and turned (rotationY), each in proportion to the slide offset.
package com.infideap.drawerbehavior;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.drawerlayout.widget.DrawerLayout;

public class Advance3DDrawerLayout extends DrawerLayout {
    private static final int SCALE = 0, RADIUS = 1, ELEVATION = 2, ROTATION = 3;
    // gravity as given to the setters -> {scale, radius, elevation, rotation} when fully open
    private final SparseArray<float[]> settings = new SparseArray<>();
    private float currentRadius;
    private final ViewOutlineProvider roundedOutline = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), currentRadius);
        }
    };

    public Advance3DDrawerLayout(Context context) {
        this(context, null);
    }

    public Advance3DDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Advance3DDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                transformContent(drawerView, slideOffset);
            }
        });
    }

    public void setViewScale(int gravity, float scale) {
        settingsFor(gravity)[SCALE] = scale;
    }

    public void setRadius(int gravity, float radius) {
        settingsFor(gravity)[RADIUS] = radius;
    }

    public void setViewElevation(int gravity, float elevation) {
        settingsFor(gravity)[ELEVATION] = elevation;
    }

    public void setViewRotation(int gravity, float degrees) {
        settingsFor(gravity)[ROTATION] = degrees;
    }

    private float[] settingsFor(int gravity) {
        float[] values = settings.get(gravity);
        if (values == null) {
            values = new float[]{1f, 0f, 0f, 0f};
            settings.put(gravity, values);
        }
        return values;
    }

    /** LEFT or RIGHT for a drawer's gravity (START/END resolved by the layout direction), else 0. */
    private int side(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & (Gravity.LEFT | Gravity.RIGHT);
    }

    private void transformContent(View drawerView, float offset) {
        int drawerSide = side(((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity);
        float[] values = null;
        for (int i = 0; i < settings.size(); i++) {
            if (side(settings.keyAt(i)) == drawerSide) {
                values = settings.valueAt(i);
            }
        }
        if (values == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (side(((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity) != 0) {
                continue; // a drawer, not the main content
            }
            float scale = 1f + (values[SCALE] - 1f) * offset;
            child.setScaleX(scale);
            child.setScaleY(scale);
            currentRadius = values[RADIUS] * offset;
            child.setOutlineProvider(roundedOutline);
            child.setClipToOutline(currentRadius > 0);
            child.invalidateOutline();
            child.setElevation(values[ELEVATION] * offset);
            child.setRotationY(values[ROTATION] * offset);
        }
    }
}
