/*
 * LitePal-backed record of an id, an image string and a type string; the fragments read the image
 * through getImg.
 */
package wallpaper.imomo.draw.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {
    private Long id;
    private String img;
    private String type;

    public Long getId() {
        return id;
    }

    /**
     * Returns this so setters chain, as in new DataModel().setImg(a).setType(b).
     */
    public DataModel setId(Long id) {
        this.id = id;
        return this;
    }

    public String getImg() {
        return img;
    }

    public DataModel setImg(String img) {
        this.img = img;
        return this;
    }

    public String getType() {
        return type;
    }

    public DataModel setType(String type) {
        this.type = type;
        return this;
    }
}
