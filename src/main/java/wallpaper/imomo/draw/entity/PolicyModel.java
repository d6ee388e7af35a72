/*
 * Response body holding a status code, a message and a nested object with privacy content, plus
 * named code values.
 */
package wallpaper.imomo.draw.entity;

public class PolicyModel {

    public int code;
    public String msg;
    public Obj obj;

    public static class Obj {
        public String privContent;
    }
    public static final int ERRORCODE=0;
    public static final int SUCCESSCODE=200;
    public static final int USEREXISTCODE=1;//账号已经存在
}
