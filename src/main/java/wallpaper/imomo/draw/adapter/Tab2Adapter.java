/*
 * Declares an empty class that holds no state and has no methods.
 */
package wallpaper.imomo.draw.adapter;

public class Tab2Adapter {
}
