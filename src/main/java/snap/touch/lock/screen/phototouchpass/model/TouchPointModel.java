/*
 * Represents one touch point and a square tolerance box around it, used to test whether another
 * touch lands close enough to count as that point. The two-argument constructor fixes the box
 * once, so setPointX or setPointY later moves the point but not the box.
 */
package snap.touch.lock.screen.phototouchpass.model;

public class TouchPointModel {
    public float pointX;
    public float pointY;
    public float lowerXLimit;
    public float lowerYLimit;
    public float higherXLimit;
    public float higherYLimit;
    /**
     * Half-width of the box, in the same units as the coordinates. For example, a point at (100,
     * 200) accepts x from 30 to 170 and y from 130 to 270.
     */
    public final int variationLimit = 70;

    /**
     * Leaves every limit at 0, so the box holds only (0, 0) until the fields are set.
     */
    public TouchPointModel() {
    }

    public TouchPointModel(float pointx, float pointy) {
        pointX = pointx;
        pointY = pointy;
        lowerXLimit = pointx - (float) variationLimit;
        lowerYLimit = pointy - (float) variationLimit;
        higherXLimit = pointx + (float) variationLimit;
        higherYLimit = pointy + (float) variationLimit;

    }

    public float getPointX() {
        return pointX;
    }

    public float getPointY() {
        return pointY;
    }

    /**
     * Bounds are inclusive, so a touch exactly 70 away on an axis still matches.
     */
    public boolean isPointInBound(float pointx, float pointy) {
        return ((pointx >= lowerXLimit) && (pointx <= higherXLimit) &&
                (pointy >= lowerYLimit) && (pointy <= higherYLimit));
    }

    /**
     * Tests the other point's coordinates against this object's box and ignores the other point's
     * own limits.
     */
    public boolean isPointInBound(TouchPointModel passwordPoint) {
        return ((passwordPoint.pointX >= lowerXLimit) && (passwordPoint.pointX <= higherXLimit) &&
                (passwordPoint.pointY >= lowerYLimit) && (passwordPoint.pointY <= higherYLimit));
    }

    public void setPointX(float pointX) {
        this.pointX = pointX;
    }

    public void setPointY(float pointY) {
        this.pointY = pointY;
    }
}
