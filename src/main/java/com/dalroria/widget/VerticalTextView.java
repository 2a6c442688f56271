/*
 * Draws a TextView's normal horizontal layout turned a quarter turn. onMeasure gives the
 * superclass the height constraint as the width and then swaps the measured result, so onDraw can
 * rotate that layout to fill the view.
 */
package com.dalroria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/*
 * A TextView that draws its text turned by 90 degrees, reading from top to bottom.
 */
public class VerticalTextView extends TextView
{
	public VerticalTextView(Context context)
	{
		super(context);
	}

	public VerticalTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public VerticalTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Measure as a horizontal text, then swap the sides
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		TextPaint textPaint = getPaint();
		textPaint.setColor(getCurrentTextColor());
		textPaint.drawableState = getDrawableState();

		canvas.save();
		// Shifting by the full width before the clockwise rotation keeps the text inside the view.
		// The second translate then applies the padding in the rotated frame.
		canvas.translate(getWidth(), 0);
		canvas.rotate(90);
		canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
		if (getLayout() != null)
		{
			getLayout().draw(canvas);
		}
		canvas.restore();
	}
}
