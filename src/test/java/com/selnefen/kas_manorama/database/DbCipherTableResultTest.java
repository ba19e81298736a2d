/*
 * Runs against the shipped data through one DbCipherTableResult opened in setUp and closed by each
 * test. It covers offset and limit paging, writing bookmark flags, and looking up expand rows by
 * both tab and serial number.
 */
package com.selnefen.kas_manorama.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selnefen.kas_manorama.pojo.Mcq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DbCipherTableResultTest {

    private Application app;
    private DbCipherTableResult db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = new DbCipherTableResult(app);
        db.open(app);
    }

    @Test
    public void mcqPagesFollowIdOrderWithoutOverlap() {
        assertEquals(60, db.getMcqSize("1"));
        // Arguments are category, offset and limit as strings: offset 0 with limit 50 returns ids
        // 1 to 50, and offset 50 returns the last 10, starting at id 51.
        ArrayList<Mcq> first = db.getMcq("1", "0", "50");
        ArrayList<Mcq> second = db.getMcq("1", "50", "50");
        assertEquals(50, first.size());
        assertEquals(10, second.size());
        assertEquals(1, first.get(0).getId());
        assertEquals(51, second.get(0).getId());
        // Objective rows page the same way: the fifth row from offset 50 in category 2 has id 55,
        // so rows come back in id order.
        assertEquals(55, db.getObjective("2", "50", "50").get(4).getId());
        // An unknown category counts as zero rather than failing.
        assertEquals(0, db.getMcqSize("99"));
        db.close();
    }

    @Test
    public void bookmarksAreListedAndKeptOverARestart() {
        // A flag of 1 bookmarks the row and 0 clears it, as shown further down.
        db.bookmarkMultichoise(7, 1);
        db.bookmarkObjective(3, 1);
        db.close();

        // a second start finds the database in place and leaves it as it is
        app.onCreate();
        // Reopened after the simulated restart; the flags written earlier must still be read back.
        db.open(app);
        assertEquals(7, db.getBookmarkMcq("0", "50").get(0).getId());
        assertEquals(3, db.getBookmarkObjective("0", "50").get(0).getId());
        db.bookmarkMultichoise(7, 0);
        assertTrue(db.getBookmarkMcq("0", "50").isEmpty());
        db.close();
    }

    @Test
    public void bookmarkedMcqsArePagedInIdOrder() {
        db.bookmarkMultichoise(9, 1);
        db.bookmarkMultichoise(2, 1);
        db.bookmarkMultichoise(5, 1);
        // Bookmarked in the order 9, 2, 5 but sorted by id to 2, 5, 9, so offset 1 with limit 1
        // returns only id 5.
        ArrayList<Mcq> second = db.getBookmarkMcq("1", "1");
        assertEquals(1, second.size());
        assertEquals(5, second.get(0).getId());
        ArrayList<Mcq> all = db.getBookmarkMcq("0", "50");
        assertEquals(3, all.size());
        assertEquals(2, all.get(0).getId());
        assertEquals(9, all.get(2).getId());
        db.close();
    }

    @Test
    public void expandRowsNeedBothTheTabAndTheSerialNumber() {
        // Tab 10 with serial 5 matches three rows; changing either key to 4 or 11 matches none.
        assertEquals(3, db.getExpand("10", "5").size());
        assertEquals("history.png", db.getExpand("10", "5").get(0).getSubCategory());
        assertTrue(db.getExpand("10", "4").isEmpty());
        assertTrue(db.getExpand("11", "5").isEmpty());
        db.close();
    }
}
