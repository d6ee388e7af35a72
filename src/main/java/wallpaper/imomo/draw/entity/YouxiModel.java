/*
 * LitePal-backed record of nine public String fields, from sysId to type; score is text too, not a
 * number.
 */
package wallpaper.imomo.draw.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {
    public String sysId;
    public String image;
    public String title;
    public String score;
    public String renqi;
    public String biaoqian;
    public String huamian;
    public String yunyingshang;
    public String type;
}
