/*
 * Tests the global search screen, which holds a multiple-choice tab and an objective tab, each a
 * fragment with its own RecyclerView. setUp starts the screen and idles the looper so the
 * fragments have views, then finds each tab's list by fragment type. Typing into the search view's
 * text field filters both lists, and bookmarks made from the objective tab are checked in the
 * database.
 */
package com.selnefen.kas_manorama.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.StandInServer;
import com.selnefen.kas_manorama.database.DbCipherTableResult;

import com.selnefen.kas_manorama.Screens;
import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GlobalSearchTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * These are set in setUp rather than as field initializers because the fragment views exist
     * only after the main looper has been idled.
     */
    private GlobalSearch activity;
    private MaterialSearchView searchView;
    private RecyclerView mcqRows;
    private RecyclerView objectiveRows;

    @Before
    public void setUp() {
        activity = screens.start(GlobalSearch.class);
        shadowOf(Looper.getMainLooper()).idle();
        searchView = activity.findViewById(R.id.search_view);
        mcqRows = list(MultipleChoiceFragment.class, R.id.rv_multiplechoice);
        objectiveRows = list(ObjectiveFragment.class, R.id.rv_answerquestion);
    }

    /**
     * Returns the list inside the first attached fragment of the given type. It fails the test
     * with AssertionError when no such tab is attached, rather than returning null.
     */
    private RecyclerView list(Class<? extends Fragment> type, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.requireView().findViewById(id);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " tab");
    }

    /**
     * The text field is the first child of the MaterialSearchView.
     */
    private void type(String text) {
        ((EditText) searchView.getChildAt(0)).setText(text);
    }

    @Test
    public void typedTextFiltersBothTabs() throws Exception {
        // Search starts open, and both lists stay hidden until there is text.
        assertTrue(searchView.isSearchOpen());
        assertEquals(View.GONE, mcqRows.getVisibility());
        assertEquals(View.GONE, objectiveRows.getVisibility());

        type("river");
        // "river" matches one question in each tab, and both lists become visible once they have
        // results.
        StandInServer.await(() -> mcqRows.getAdapter().getItemCount() == 1 && objectiveRows.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, mcqRows.getVisibility());
        assertEquals(View.VISIBLE, objectiveRows.getVisibility());

        // Clearing the text hides both lists again. This is checked right away, without awaiting.
        type("");
        assertEquals(View.GONE, mcqRows.getVisibility());
        assertEquals(View.GONE, objectiveRows.getVisibility());
    }

    @Test
    public void bookmarkFromTheObjectiveTabWritesTheObjectiveTable() throws Exception {
        type("river");
        // The wait also requires row 0 to be laid out, since the item count can change before the
        // row's view holder exists.
        StandInServer.await(() -> objectiveRows.getAdapter().getItemCount() == 1
                && objectiveRows.findViewHolderForAdapterPosition(0) != null);
        CheckBox favorite = objectiveRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cbFavorite);
        favorite.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DbCipherTableResult db = new DbCipherTableResult(activity);
        db.open(activity);
        // Item 1 is bookmarked into the objective table alone, and the multiple-choice table stays
        // empty.
        assertEquals(1, db.getBookmarkObjective("0", "50").size());
        assertEquals(1, db.getBookmarkObjective("0", "50").get(0).getId());
        assertTrue(db.getBookmarkMcq("0", "50").isEmpty());
        db.close();
    }
}
