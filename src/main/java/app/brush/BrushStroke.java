/*
 * Turns touch events into a smoothed stroke path and lets subclasses sample positions and speed
 * along it. handleEvent maps each point through the inverse matrix and starts, extends or ends the
 * stroke. addPoint appends a quadratic segment, updates a settled length range
 * startEdge..pathLength with matching times, and then calls onSegmentAdded. Subclasses call
 * samplePoint inside that range to get x, y and speed.
 */
package app.brush;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.view.MotionEvent;

public abstract class BrushStroke {
    /**
     * lastLength is the full measured path length after the previous point, and lastMidTime is the
     * time given to that point; both seed the next segment.
     */
    private float lastLength;
    private float midTime;
    private float lastTime;
    private float lastMidTime;
    private float startTime;
    private float endTime;

    private final PointF lastPoint = new PointF();
    private final float[] samplePos = new float[2];
    private float midEdge;
    private float startEdge;
    private float pathLength;
    private final Path path = new Path();
    private final PathMeasure pathMeasure = new PathMeasure();

    protected BrushStroke() {
    }

    private void addPoint(float toX, float toY, long timeMillis, boolean adjust) {
        // Each curve uses the previous touch point as its control and ends halfway to the new one,
        // so corners are smoothed and the path always trails the latest touch.
        path.quadTo(lastPoint.x, lastPoint.y, (lastPoint.x + toX) / 2F, (lastPoint.y + toY) / 2F);
        lastPoint.set(toX, toY);
        pathMeasure.setPath(path, false);
        float newLength = pathMeasure.getLength();
        float newTime = (lastTime + timeMillis) / 2F;
        // While the stroke is live, the range ends midway between the previous and new full
        // lengths, which keeps the newest, still-changing tail out of sampling. Example: a first
        // segment of length 40 gives midEdge 10 and pathLength 20; a next full length of 100 then
        // gives startEdge 20, midEdge 40 and pathLength 70. Times follow the same rule.
        if (adjust) {
            if (pathLength == 0F) {
                startEdge = 0F;
                midEdge = newLength / 4F;
                pathLength = newLength / 2F;

                startTime = 0F;
                midTime = newTime / 4F;
                endTime = newTime / 2F;
            } else {
                startEdge = pathLength;
                midEdge = lastLength;
                pathLength = (midEdge + newLength) / 2F;

                startTime = endTime;
                midTime = lastMidTime;
                endTime = (midTime + newTime) / 2F;
            }
            lastLength = newLength;
            lastMidTime = newTime;
        } else {
            // On release the range runs to the full path length, so the tail is sampled too.
            startEdge = pathLength;
            midEdge = lastLength;
            pathLength = newLength;

            startTime = endTime;
            midTime = lastMidTime;
            endTime = newTime;
        }
        onSegmentAdded();
        // Updated only after newTime is computed, since newTime averages the previous and current
        // timestamps.
        lastTime = timeMillis;
    }

    // Ratio of the derivatives of two quadratic curves at parameter t: length over time.
    private static float computeSpeed(float length0, float length1, float length2, float time0, float time1, float time2, float t) {
        // Numerator and denominator are each the derivative of a quadratic Bezier, with their
        // common factor 2 cancelled; when all three times are equal the denominator is zero.
        return (((length0 - (2.0F * length1)) + length2) * t - (length0 - length1)) / (((time0 - (2.0F * time1)) + time2) * t - (time0 - time1));
    }

    // Solves the quadratic curve start, control, end for the parameter at which it reaches value.
    private static float solveRoot(float start, float control, float end, float value) {
        // With B(t) = start - 2bt + at², setting B(t) equal to value gives at² - 2bt + c = 0; when
        // a is zero the curve is linear in t. Example: start 20, control 40, end 70 and value 40
        // give a 10, b -20, c -20, and t of about 0.449.
        float a = start - (2.0F * control) + end;
        float b = start - control;
        float c = start - value;
        return a == 0.0F
                ? c / (2.0F * b)
                : (b + ((float) Math.sqrt((b * b) - (a * c)))) / a;
    }

    private void endStroke() {
        onStrokeEnd();
    }

    private void startStroke(float fromX, float fromY) {
        path.reset();
        path.moveTo(fromX, fromY);
        lastPoint.set(fromX, fromY);
        startEdge = 0F;
        midEdge = 0F;
        pathLength = 0F;
        lastLength = 0F;
        startTime = 0F;
        midTime = 0F;
        endTime = 0F;
        lastMidTime = 0F;
        lastTime = 0F;
        onStrokeStart(fromX, fromY);
    }

    protected boolean samplePoint(float length, float[] pos) {
        // Returns false before any settled range exists or past its end. pos needs at least three
        // slots, which receive x, y and the speed in length per millisecond.
        if (pathLength == 0F || length > pathLength) {
            return false;
        }
        pathMeasure.getPosTan(length, samplePos, null);
        pos[0] = samplePos[0];
        pos[1] = samplePos[1];
        float t = solveRoot(startEdge, midEdge, pathLength, length);
        pos[2] = computeSpeed(startEdge, midEdge, pathLength,
                startTime, midTime, endTime, t);
        return true;
    }

    protected abstract void onStrokeStart(float x, float y);

    protected abstract void onSegmentAdded();

    protected abstract void onStrokeEnd();

    public void handleEvent(MotionEvent event, Matrix invertedMatrix) {
        float[] pts = {event.getX(), event.getY()};
        invertedMatrix.mapPoints(pts);
        final float x = pts[0];
        final float y = pts[1];
        // Times are milliseconds since the down event, so each stroke starts near zero.
        final long timestamp = event.getEventTime() - event.getDownTime();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Batched historical samples are added oldest first, before the current point, so
                // no intermediate motion is lost.
                for (int i = 0, N = event.getHistorySize(); i < N; ++i) {
                    final float[] hPts = {event.getHistoricalX(i), event.getHistoricalY(i)};
                    invertedMatrix.mapPoints(hPts);
                    addPoint(hPts[0], hPts[1], event.getHistoricalEventTime(i) - event.getDownTime(), true);
                }
                addPoint(x, y, timestamp, true);
                break;
            case MotionEvent.ACTION_UP:
                addPoint(x, y, timestamp, false);
                endStroke();
                break;
        }
    }
}
