// Stand-in for the Wear support library's style builder.
package android.support.wearable.watchface;

import android.content.Context;

public class l {
    public int a, c, d;

    public l(Context context) { }
    public l a(int value) { a = value; return this; }
    /**
     * Drops the value here, while the library builder stores it.
     */
    public l b(int value) { return this; }
    public l c(int value) { c = value; return this; }
    public l d(int value) { d = value; return this; }
    public l e(int value) { return this; }
    public l f(int value) { return this; }
    public l g(int value) { return this; }
    public l a(boolean value) { return this; }
    public l a() { return this; }
}
