/*
 * Every constructor gives the view the bundled bold font. The Typeface is looked up through
 * FontCache by asset name.
 */
package com.garnevik.MaynardsDP.widgets;

import android.content.Context;
import android.util.AttributeSet;

/** A TextView in the app's font. */
public class TextView extends android.widget.TextView {

    /**
     * Asset name of the font passed to FontCache.
     */
    private static final String FONT = "DejaVuSans-Bold.ttf";

    public TextView(Context context) {
        super(context);
        init(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setTypeface(FontCache.getInstance().get(context, FONT));
    }
}
