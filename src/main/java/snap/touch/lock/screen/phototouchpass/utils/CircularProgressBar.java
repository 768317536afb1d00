/*
 * Custom view that draws a progress ring as a stroked arc starting at 12 o'clock, optionally with
 * a percentage label inside. Progress is kept as sweepAngle in degrees. setProgress animates that
 * angle from its current value to the new target, and each animation frame invalidates the view so
 * onDraw repaints from the latest angle. The colour and width setters change fields and request a
 * redraw. onDraw reads those fields on every pass, so a change shows on the next frame.
 */
package snap.touch.lock.screen.phototouchpass.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import snap.touch.lock.screen.phototouchpass.R;

public class CircularProgressBar extends View {

    /**
     * Current arc length in degrees, from 0 to maxAngle for progress 0 to maxProgress. The label
     * is derived from it rather than stored.
     */
    public float sweepAngle = 0;
    public float maxAngle = 360;
    public int strokeWidth = 2;
    public int animationDuration = 400;
    public int maxProgress = 100;
    public int progressColor;
    public int textColor;
    public int viewWidth;
    public boolean showText = true;
    public boolean roundCap = true;
    public int viewHeight;
    /**
     * One Paint serves both the arc and the text, so onDraw sets stroke width and colour again for
     * each part.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        progressColor = getResources().getColor(R.color.colorWhite);
        textColor = Color.WHITE;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewWidth = getWidth();
        viewHeight = getHeight();

        // The arc fits a square whose side is the view's shorter side, anchored at the top-left
        // corner.
        int min = Math.min(viewWidth, viewHeight);

        // inset the arc by half the stroke so it is not clipped
        float inset = strokeWidth / 2f;


        RectF arcBounds = new RectF(inset, inset, min - inset, min - inset);

        paint.setColor(progressColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStrokeCap(roundCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.STROKE);

        // -90 starts the arc at the top because 0 degrees is the 3 o'clock position, and a
        // positive sweep runs clockwise.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, paint);


        if (showText) {
            paint.setTextSize(getResources().getDimension(R.dimen._7sdp));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStrokeWidth(0);
            paint.setColor(textColor);

            // Converts the angle back to a percentage and truncates it. For example, sweepAngle
            // 180 gives 180*100/360 = 50, shown as "50%".
            String text = ((int) (sweepAngle * maxProgress / maxAngle)) + "%";

            int xPos = (canvas.getWidth() / 2);
            // ascent is negative, so subtracting half of descent+ascent moves the baseline down
            // until the text is vertically centred.
            int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));

            canvas.drawText(text, xPos, yPos, paint);
        }
    }

    public void setProgress(int progress) {
        // The target is progress scaled to degrees, so 25 gives 360/100*25 = 90. Values outside
        // 0..maxProgress are not clamped.
        ValueAnimator animator = ValueAnimator.ofFloat(sweepAngle, (maxAngle / maxProgress) * progress);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Stores the interpolated angle and invalidates, which triggers onDraw for this
                // frame.
                sweepAngle = (Float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });

        animator.start();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressWidth(int progressWidth) {

        this.strokeWidth = progressWidth;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }
}
