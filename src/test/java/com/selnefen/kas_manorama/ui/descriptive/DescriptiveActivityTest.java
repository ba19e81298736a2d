/*
 * Starts the descriptive screen for category 6 and checks that its list holds exactly one row,
 * whose question field shows a file name, constitution_notes.html, instead of question text.
 */
package com.selnefen.kas_manorama.ui.descriptive;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.R;

import com.selnefen.kas_manorama.Screens;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DescriptiveActivityTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void listShowsTheLinkOfTheCategory() {
        DescriptiveActivity activity = screens.start(DescriptiveActivity.class,
                new Intent().putExtra("title", "Back").putExtra("cat_id", "6"));
        RecyclerView rows = activity.findViewById(R.id.rv_multiplechoice);
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // the lookup below relies on the single row being on screen after start.
        assertEquals(1, rows.getAdapter().getItemCount());
        TextView question = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_question);
        assertEquals("constitution_notes.html", question.getText().toString());
    }
}
