package android.support.v4.b;

public final class a_2 {

    /**
     * The color with its alpha replaced.
     */
    public static int b(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
