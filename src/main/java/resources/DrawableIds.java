/*
 * Three fixed integer identifiers, set once in a static initializer.
 */
package resources;

public final class DrawableIds {
    public static final int iconOne;

    public static final int iconThree;

    public static final int iconTwo;

    static {
        iconOne = 2131230890;
        iconTwo = 2131231058;
        iconThree = 2131231138;
    }
}
