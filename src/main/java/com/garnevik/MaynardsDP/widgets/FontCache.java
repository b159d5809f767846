package com.garnevik.MaynardsDP.widgets;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontCache {
    static Hashtable<String, Typeface> table = new Hashtable<String, Typeface>();

    static FontCache instance = null;

    private FontCache() {
        if (table == null) {
            table = new Hashtable<String, Typeface>();
        }
    }

    public static synchronized FontCache getInstance() {
        if (instance == null) {
            instance = new FontCache();
        }
        return instance;
    }

    public Typeface get(Context c, String assetName) {
        Typeface tf = table.get(assetName);
        if (tf == null) { // the typeface isn't in the cache
            tf = Typeface.createFromAsset(c.getAssets(), "fonts/" + assetName); // get the font from the assets folder
            table.put(assetName, tf); // save the font in the cache
        }
        return tf;
    }
}
