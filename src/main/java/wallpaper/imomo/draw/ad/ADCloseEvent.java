/*
 * Payload-free event; AdActivity and AdFragment subscribers react by firing their close callback.
 */
package wallpaper.imomo.draw.ad;

public class ADCloseEvent {
}
