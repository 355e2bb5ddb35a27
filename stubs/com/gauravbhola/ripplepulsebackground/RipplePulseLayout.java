// Small working replacement for a ripple-pulse background: startRippleAnimation() draws a circle behind
// the children that grows from the centre and fades out, a few pulses per start (a bounded animation, so
// Robolectric's main looper goes idle again).
package com.gauravbhola.ripplepulsebackground;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RipplePulseLayout extends RelativeLayout {
    private static final int PULSES = 3;
    private static final long PULSE_MILLIS = 1500;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress = -1f; // 0..1 through the current pulse, -1 when no pulse is running

    public RipplePulseLayout(Context context) {
        this(context, null);
    }

    public RipplePulseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.rgb(100, 181, 246)); // a light blue
    }

    public void startRippleAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PULSE_MILLIS);
        animator.setRepeatCount(PULSES - 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (progress >= 0f && progress < 1f) {
            float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
            paint.setAlpha((int) (160 * (1f - progress)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * progress, paint);
        }
        super.dispatchDraw(canvas); // the children on top of the ripple
    }
}
