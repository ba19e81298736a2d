/*
 * Tests the objective question screen for category 2. They cover its 50-a-page paging and show
 * that a bookmark set there is written to the objective table only, leaving the multiple-choice
 * table empty.
 */
package com.selnefen.kas_manorama.ui.objective;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.database.DbCipherTableResult;

import com.selnefen.kas_manorama.Screens;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ObjectiveActivityTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * The screens rule is declared above this initializer, which needs it, and each test gets a
     * fresh activity.
     */
    private final ObjectiveActivity activity = screens.start(ObjectiveActivity.class,
            new Intent().putExtra("title", "Back").putExtra("cat_id", "2"));
    private final RecyclerView list = activity.findViewById(R.id.rv_answerquestion);

    @Test
    public void pagesOfFiftyOverTheObjectiveTable() {
        assertEquals(50, list.getAdapter().getItemCount());
        activity.findViewById(R.id.page_inc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Category 2 holds 55 items, so the second page has 5, numbered on from 51.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("51", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_number)).getText().toString());
        activity.findViewById(R.id.page_dec).performClick();
        // This count is checked without idling the looper after the click.
        assertEquals(50, list.getAdapter().getItemCount());
    }

    @Test
    public void aBookmarkIsStoredInTheObjectiveTable() {
        // Row 2 is item 3. Its id must appear in getBookmarkObjective, and getBookmarkMcq must
        // stay empty.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cbFavorite).performClick();
        DbCipherTableResult db = new DbCipherTableResult(activity);
        db.open(activity);
        assertEquals(3, db.getBookmarkObjective("0", "50").get(0).getId());
        assertEquals(0, db.getBookmarkMcq("0", "50").size());
        db.close();
    }
}
