/*
 * Custom view for erasing or painting over a copy of a bitmap with the finger. The constructor
 * draws the source bitmap into a same-sized layer. Each touch event extends the current path and
 * strokes it onto that layer with a paint whose transfer mode is CLEAR (eraser, the default) or
 * SCREEN (brush). onDraw then shows the layer at the view's top-left, so touch coordinates are
 * used directly as layer pixel positions. Reset paints the source over the layer again.
 */
package solrerel.coderzone.dslrcamera.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class Drewerview extends View implements View.OnTouchListener {

	private float pointSize = 50;
	Bitmap layer, source;
	Canvas drawCanvas;
	int touchX, touchY;
	Paint paint;
	Path drawPath;
	private ArrayList<Path> paths = new ArrayList<Path>();
	private ArrayList<Path> undonePaths = new ArrayList<Path>();

	private final PorterDuffXfermode screenPorterDuff;

	private final PorterDuffXfermode clearPorterDuff;

	public Drewerview(final Context context, Bitmap bitmap) {
		super(context);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.setOnTouchListener(this);
		screenPorterDuff = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
		clearPorterDuff = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

		// The layer has the source's size and an alpha channel, so cleared pixels become
		// transparent.
		layer = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		source = bitmap;
		drawCanvas = new Canvas();
		drawCanvas.setBitmap(layer);
		drawCanvas.drawBitmap(source, 0, 0, null);
		paint = new Paint();
		paint.setAlpha(0);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);

		paint.setXfermode(clearPorterDuff);

		paint.setAntiAlias(true);
		drawPath = new Path();
		paths.add(drawPath);

	}

	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(layer, 0, 0, null);
	}

	public float getPointSize() {
		return pointSize;
	}

	public void setPointSize(float pointSize) {
		this.pointSize = pointSize;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		touchX = (int) event.getX();
		touchY = (int) event.getY();

		// Width is read on every event, so a setPointSize call takes effect even in the middle of
		// a stroke.
		paint.setStrokeWidth(pointSize);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			drawPath.moveTo(touchX, touchY);
			drawCanvas.drawPath(drawPath, paint);
			break;
		case MotionEvent.ACTION_MOVE:
			drawPath.lineTo(touchX, touchY);
			drawCanvas.drawPath(drawPath, paint);
			break;
		case MotionEvent.ACTION_UP:
			// The finished path is kept and a new Path started, so the next touch-down does not
			// join the previous stroke.
			drawPath.lineTo(touchX, touchY);
			drawCanvas.drawPath(drawPath, paint);
			paths.add(drawPath);
			drawPath = new Path();
			break;
		default:
			// Other actions, such as cancel, are not consumed and trigger no redraw.
			return false;
		}

		invalidate();

		return true;
	}

	public void setBrush() {
		paint.setXfermode(screenPorterDuff);
	}

	public void setEraser() {
		paint.setXfermode(clearPorterDuff);
	}

	public void Reset() {
		// The default paint draws the source on top of the current layer contents rather than
		// clearing them first.
		drawCanvas.drawBitmap(source, 0, 0, null);
		invalidate();
	}

	public void setBlurMask() {
		// A blur radius of 8 softens stroke edges for all later strokes.
		paint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));

	}
}
