package equalizer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the equalizer view library of the main screen: three bars that bounce while f()
 * animates them and rest after e() stops them.
 */
public final class EqualizerView extends View {
    private final Paint paint = new Paint();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float level = 0.3f;

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(156, 39, 176));
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> {
            level = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public void e() {
        animator.cancel();
        level = 0.3f;
        invalidate();
    }

    public void f() {
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bar = getWidth() / 5f;
        for (int i = 0; i < 3; i++) {
            float height = getHeight() * (0.2f + 0.8f * Math.abs(((level + i / 3f) % 1f) * 2 - 1));
            canvas.drawRect(bar * (2 * i), getHeight() - height, bar * (2 * i + 1), getHeight(), paint);
        }
    }
}
