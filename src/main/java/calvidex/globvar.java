/*
 * Static fields shared across the package's classes; par1 starts at zero, the strings at null.
 */
package calvidex;

public class globvar {
    static int par1 = 0;
    static String new_q, old_q;
    static String selecteddb;
}
