/*
 * Opens the category list for tab 10 and clicks its rows. A row with a table name starts the
 * screen for that table's type with the row's cat_id and the incoming title; a row without one
 * expands in place to show a nested list whose rows open their own screens. The click helper idles
 * the main looper and returns the started Intent, or null.
 */
package com.selnefen.kas_manorama.ui.main_category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.ui.exams.ExamsActivity;
import com.selnefen.kas_manorama.ui.multiple_choice.MultipleChoiseActivity;
import com.selnefen.kas_manorama.ui.objective.ObjectiveActivity;
import com.selnefen.kas_manorama.ui.web_view.WebViewActivity;

import com.selnefen.kas_manorama.Screens;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * h2000dp makes the screen tall enough for every row to be laid out, which
 * findViewHolderForAdapterPosition needs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ListActivityTest {

    @Rule
    public final Screens screens = new Screens();

    private final ListActivity activity = screens.start(ListActivity.class,
            new Intent().putExtra("title", "Back").putExtra("tab_id", "10"));
    private final RecyclerView rows = activity.findViewById(R.id.rvCategory);

    private Intent click(RecyclerView list, int position) {
        // The click goes to the containerItem view inside the row, not to the row itself.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.containerItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachTableNameOpensItsScreenWithTheCategory() {
        Class<?>[] opened = {MultipleChoiseActivity.class, ObjectiveActivity.class, WebViewActivity.class, ExamsActivity.class};
        for (int i = 0; i < opened.length; i++) {
            Intent intent = click(rows, i);
            assertEquals(opened[i].getName(), intent.getComponent().getClassName());
            // Rows 0 to 3 carry cat_ids 1 to 4, in the same order as the screens.
            assertEquals(String.valueOf(i + 1), intent.getStringExtra("cat_id"));
            assertEquals("Back", intent.getStringExtra("title"));
        }
    }

    @Test
    public void aRowWithoutTableNameExpandsIntoItsSubCategories() {
        View row = rows.findViewHolderForAdapterPosition(4).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.expandableLayout).getVisibility());
        // Expanding starts nothing, so the helper returns null.
        assertNull(click(rows, 4));
        assertEquals(View.VISIBLE, row.findViewById(R.id.expandableLayout).getVisibility());

        RecyclerView subRows = row.findViewById(R.id.rvExpand);
        assertEquals(3, subRows.getAdapter().getItemCount());
        Intent intent = click(subRows, 1);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The second sub-row, position 1, opens a web view for category 6.
        assertEquals("6", intent.getStringExtra("cat_id"));
    }
}
