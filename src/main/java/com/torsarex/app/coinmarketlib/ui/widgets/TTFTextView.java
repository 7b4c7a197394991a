/*
 * Applies a font loaded from the app's assets to a text view when the layout gives a
 * customTypeface attribute. Each asset path is loaded once and kept in a static map, so every
 * instance asking for the same path reuses one Typeface object.
 */
package com.torsarex.app.coinmarketlib.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torsarex.app.coinmarketlib.R;

import java.util.HashMap;
import java.util.Map;

public class TTFTextView extends TextView {

	/**
	 * Static, so the cache is shared by all instances and outlives any one view; created lazily by
	 * the first constructor call.
	 */
	private static Map<String, Typeface> mTypefaces;

	public TTFTextView(Context context) {
		this(context, null);
	}

	public TTFTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TTFTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		if (mTypefaces == null) {
			mTypefaces = new HashMap<String, Typeface>();
		}

		// Layout-editor previews stop here before touching assets, though the map is still
		// created.
		if (isInEditMode()) {
			return;
		}

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TypefaceTextView);
		if (a != null) {
			final String customFont = a
					.getString(R.styleable.TypefaceTextView_customTypeface);
			if (customFont != null) {
				Typeface typeface = null;

				// A cache hit skips reading the font file again; a miss loads the file and stores
				// it under the same path string.
				if (mTypefaces.containsKey(customFont)) {
					typeface = mTypefaces.get(customFont);
				} else {
					typeface = Typeface.createFromAsset(context.getAssets(),
							customFont);
					mTypefaces.put(customFont, typeface);
				}
				setTypeface(typeface);
			}
			// Returns the TypedArray for reuse once the attribute has been read.
			a.recycle();
		}
	}
}
