/*
 * Runs SQLdm's queries against the catalogue database. The first test deletes the copy at
 * databases/data.db and checks that one query brings it back and returns 45 rows of type "热门"; the
 * second checks that each query keeps to its type and table and gives an empty list for a type it
 * lacks.
 */
package wallpaper.imomo.draw.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import wallpaper.imomo.draw.TestSupport;
import wallpaper.imomo.draw.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class SQLdmTest {

    @Test
    public void firstOpenCopiesTheBundledCatalogue() {
        File copy = new File(TestSupport.dataDir(), "databases/data.db");
        copy.delete();
        List<DataModel> hot = SQLdm.queryHomeList("热门");
        assertTrue(copy.exists());
        assertEquals(45, hot.size());
    }

    @Test
    public void queriesReturnTheRowsOfTheirTableAndType() {
        TestSupport.dataDir();
        List<DataModel> ducks = SQLdm.queryHomeList("小黄鸭");
        assertEquals(12, ducks.size());
        for (DataModel m : ducks) {
            assertEquals("小黄鸭", m.getType());
            assertTrue(m.getImg().startsWith("file:///android_asset/img/"));
        }
        assertEquals(12, SQLdm.queryTab3List("风景").size());
        // "热门" has 45 rows through queryHomeList yet none through queryTab3List.
        assertTrue(SQLdm.queryTab3List("热门").isEmpty());
        assertTrue(SQLdm.queryHomeList("无此类").isEmpty());
    }
}
