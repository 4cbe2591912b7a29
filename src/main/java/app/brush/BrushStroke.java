package app.brush;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.view.MotionEvent;

public abstract class BrushStroke {
    private float lastLength;
    private float prevMidEdge;
    private float lastPressure;
    private float midPressure;
    private float prevStartEdge;
    private float prevEndPressure;

    private final PointF lastPoint = new PointF();
    private final float[] samplePos = new float[2];
    private float midEdge;
    private float startEdge;
    private float pathLength;
    private final Path path = new Path();
    private final PathMeasure pathMeasure = new PathMeasure();

    protected BrushStroke() {
    }

    /**
     * Each segment is a quadratic curve with the previous raw point as its control point. It ends
     * at the midpoint toward the new point, so the drawn path runs half a segment behind the
     * input.
     */
    private void addPoint(float toX, float toY, long timeNanos, boolean adjust) {
        final float x = lastPoint.x;
        final float y = lastPoint.y;
        final float ctrlX = x;
        final float ctrlY = y;
        path.quadTo(ctrlX, ctrlY, (lastPoint.x + toX) / 2F, (lastPoint.y + toY) / 2F);
        lastPoint.set(toX, toY);
        pathMeasure.setPath(path, false);
        float newLength = pathMeasure.getLength();
        float newPressure = (lastPressure + timeNanos) / 2F;
        if (adjust) {
            // For the first segment, a new length of 8 gives edges 0, 2 and 4, so samples past
            // length 4 are refused until more points arrive.
            if (pathLength == 0F) {
                startEdge = 0F;
                midEdge = newLength / 4F;
                pathLength = newLength / 2F;

                prevStartEdge = 0F;
                prevMidEdge = newPressure / 4F;
                prevEndPressure = newPressure / 2F;
            } else {
                startEdge = pathLength;
                midEdge = lastLength;
                pathLength = (midEdge + newLength) / 2F;

                prevStartEdge = prevEndPressure;
                prevMidEdge = midPressure;
                prevEndPressure = (prevMidEdge + newPressure) / 2F;
            }
            lastLength = newLength;
            midPressure = newPressure;
        } else {
            startEdge = pathLength;
            midEdge = lastLength;
            pathLength = newLength;

            prevStartEdge = prevEndPressure;
            prevMidEdge = midPressure;
            prevEndPressure = newPressure;
        }
        onSegmentAdded();
        // This is assigned after the averaging above, so the next call averages against this
        // call's value.
        lastPressure = timeNanos;
    }

    // Ratio of the derivatives of two quadratic curves at parameter f7.
    private static float computeParameter(float f, float f2, float f3, float f4, float f5, float f6, float f7) {
        return (((f - (2.0F * f2)) + f3) * f7 - (f - f2)) / (((f4 - (2.0F * f5)) + f6) * f7 - (f4 - f5));
    }

    // Solves the quadratic curve given by f, f2, f3 for the parameter at which it reaches f4.
    private static float solveRoot(float f, float f2, float f3, float f4) {
        float f5 = f - (2.0F * f2) + f3;
        float f6 = f - f2;
        float f7 = f - f4;
        return f5 == 0.0F
                ? f7 / (2.0F * f6)
                : (f6 + ((float) Math.sqrt((f6 * f6) - (f5 * f7)))) / f5;
    }

    private void endStroke() {
        onStrokeEnd();
    }

    /**
     * Every edge and value is reset, so a new stroke inherits nothing from the previous one.
     */
    private void startStroke(float fromX, float fromY) {
        path.reset();
        path.moveTo(fromX, fromY);
        lastPoint.set(fromX, fromY);
        startEdge = 0F;
        midEdge = 0F;
        pathLength = 0F;
        lastLength = 0F;
        prevStartEdge = 0F;
        prevMidEdge = 0F;
        prevEndPressure = 0F;
        midPressure = 0F;
        lastPressure = 0F;
        onStrokeStart(fromX, fromY);
    }

    /**
     * pos must hold at least three floats: x and y at the given length, then the value derived for
     * that point. Returns false before the first segment and past the current end.
     */
    protected boolean samplePoint(float length, float[] pos) {
        if (pathLength == 0F || length > pathLength) {
            return false;
        }
        pathMeasure.getPosTan(length, samplePos, null);
        pos[0] = samplePos[0];
        pos[1] = samplePos[1];
        float t = solveRoot(startEdge, midEdge, pathLength, length);
        pos[2] = computeParameter(startEdge, midEdge, pathLength,
                prevStartEdge, prevMidEdge, prevEndPressure, t);
        return true;
    }

    protected abstract void onStrokeStart(float f, float f2);

    protected abstract void onSegmentAdded();

    protected abstract void onStrokeEnd();

    /**
     * Coordinates are mapped into drawing space by the inverted matrix. Times are measured from
     * the down event.
     */
    public void handleEvent(MotionEvent event, Matrix invertedMatrix) {
        float[] pts = {event.getX(), event.getY()};
        invertedMatrix.mapPoints(pts);
        final float x = pts[0];
        final float y = pts[1];
        final long timestamp = event.getEventTime() - event.getDownTime();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Batched historical samples are replayed oldest first, before the current point,
                // so no intermediate motion is dropped. Actions other than down, move and up are
                // ignored.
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
