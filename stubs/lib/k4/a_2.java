package k4;

/**
 * Stand-in for the vendor's hidden-string decoder that gives the licence asset's file name. The
 * name stays hidden: nothing is decoded, so reading the licence fails (error 25130).
 */
public class a_2 {
    public static String a(String encoded) {
        throw new IllegalStateException("the licence file name is not available");
    }
}
