/*
 * Writes bookmarks straight to the database (mcq 2 and 3, objective 1) and then starts
 * BookmarkActivity. The tests check that both tabs list those rows, that unchecking a favourite
 * removes both the row and the stored flag, and that a tab's tv_error shows only once it is empty.
 */
package com.selnefen.kas_manorama.ui.book_mark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.StandInServer;
import com.selnefen.kas_manorama.database.DbCipherTableResult;
import com.selnefen.kas_manorama.ui.book_mark.fragments.McqBookmarkFragment;
import com.selnefen.kas_manorama.ui.book_mark.fragments.ObjectiveBookmarkFragment;

import com.selnefen.kas_manorama.Screens;
import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BookmarkActivityTest {

    /**
     * One wrapper is reused by setUp and the tests, opened and closed around each use.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final DbCipherTableResult db = new DbCipherTableResult(app);
    @Rule
    public final Screens screens = new Screens();

    private BookmarkActivity activity;

    @Before
    public void setUp() {
        // Bookmarks are written and the connection closed before the screen starts, so its tabs
        // load them on creation.
        db.open(app);
        db.bookmarkMultichoise(2, 1);
        db.bookmarkMultichoise(3, 1);
        db.bookmarkObjective(1, 1);
        db.close();
        activity = screens.start(BookmarkActivity.class);
        // Runs pending work so the tab fragments have created their views before tab() calls
        // requireView.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View tab(Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // Returns the first fragment of the given type; requireView throws if its view was
                // never created.
                return f.requireView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " tab");
    }

    private void uncheck(RecyclerView rows, int position) throws Exception {
        // After a removal the row may not be rebound yet, so the main looper runs until a holder
        // exists at that position.
        StandInServer.await(() -> rows.findViewHolderForAdapterPosition(position) != null);
        // Clicking the favourite checkbox of a bookmarked row is what removes it.
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cbFavorite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rowText(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void bothTabsListTheStoredBookmarks() {
        RecyclerView mcq = tab(McqBookmarkFragment.class).findViewById(R.id.rv_answerquestion);
        RecyclerView objective = tab(ObjectiveBookmarkFragment.class).findViewById(R.id.rv_answerquestion);
        // Rows follow id order: mcq 2 first, then mcq 3.
        assertEquals(2, mcq.getAdapter().getItemCount());
        assertEquals("Which is the longest river in Kerala?", rowText(mcq, 0, R.id.questions));
        assertTrue(rowText(mcq, 1, R.id.questions).startsWith("The Constitution of India"));
        assertEquals(1, objective.getAdapter().getItemCount());
        assertEquals("Which river is called the lifeline of Kerala?", rowText(objective, 0, R.id.tv_question));
    }

    @Test
    public void theRowLeftAfterARemovalShowsItsOwnOptions() throws Exception {
        RecyclerView mcq = tab(McqBookmarkFragment.class).findViewById(R.id.rv_answerquestion);
        uncheck(mcq, 0);
        assertTrue(rowText(mcq, 0, R.id.questions).startsWith("The Constitution of India"));
        // The child with view id 1 in the row now at position 0 must show "2", which belongs to
        // mcq 3, the remaining row.
        assertEquals("2", rowText(mcq, 0, 1));
    }

    @Test
    public void uncheckingRemovesTheBookmarkUntilTheTabIsEmpty() throws Exception {
        View mcqTab = tab(McqBookmarkFragment.class);
        View objectiveTab = tab(ObjectiveBookmarkFragment.class);
        RecyclerView mcq = mcqTab.findViewById(R.id.rv_answerquestion);
        RecyclerView objective = objectiveTab.findViewById(R.id.rv_answerquestion);

        uncheck(mcq, 0);
        // One row is left and the tab is not empty, so the error view stays hidden.
        assertEquals(1, mcq.getAdapter().getItemCount());
        assertEquals(View.GONE, mcqTab.findViewById(R.id.tv_error).getVisibility());
        db.open(app);
        // The database keeps only mcq 3, so the uncheck cleared the stored flag as well as the
        // list row.
        assertEquals(3, db.getBookmarkMcq("0", "50").get(0).getId());
        assertEquals(1, db.getBookmarkMcq("0", "50").size());
        db.close();
        // Unchecking the last row empties the list and shows the error view.
        uncheck(mcq, 0);
        assertEquals(0, mcq.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, mcqTab.findViewById(R.id.tv_error).getVisibility());

        // Removals in the mcq tab leave the objective tab and its error view untouched.
        assertEquals(View.GONE, objectiveTab.findViewById(R.id.tv_error).getVisibility());
        uncheck(objective, 0);
        assertEquals(0, objective.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, objectiveTab.findViewById(R.id.tv_error).getVisibility());

        // Reopened to confirm that no bookmark flag is left in either table.
        db.open(app);
        assertTrue(db.getBookmarkMcq("0", "50").isEmpty());
        assertTrue(db.getBookmarkObjective("0", "50").isEmpty());
        db.close();
    }
}
