/*
 * Tests the report-a-mistake screen. They check that a filled report is sent with its category and
 * question, that an empty one is refused and never sent, and that a question's report icon starts
 * this screen with that question's details. Sent reports are read back through
 * StandInServer.feedbackWith, and the absence of a send is checked by comparing feedback counts.
 */
package com.selnefen.kas_manorama.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.StandInServer;
import com.selnefen.kas_manorama.ui.multiple_choice.MultipleChoiseActivity;

import com.selnefen.kas_manorama.Screens;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MistakeActivityTest {

    /**
     * This is the text of question 1 in category 1, which the third test expects the report icon
     * to pass on unchanged.
     */
    private static final String QUESTION = "Who appoints the Governor of a State in India?";

    @Rule
    public final Screens screens = new Screens();

    /**
     * StandInServer.get() is called before the screen starts. The extras match what the report
     * icon of row 0 sends, so open() builds the same intent the list would.
     */
    private MistakeActivity open() {
        StandInServer.get();
        Intent intent = new Intent().putExtra("Queid", "1").putExtra("Question", QUESTION).putExtra("CategoryId", "1");
        return screens.start(MistakeActivity.class, intent);
    }

    @Test
    public void aReportReachesTheServerAndClearsTheField() throws Exception {
        MistakeActivity activity = open();
        EditText message = activity.findViewById(R.id.report_mess);
        message.setText("Option C should read the President of India");
        activity.findViewById(R.id.button_Report).performClick();
        // The thank-you toast is awaited, not checked at once, because the report is not expected
        // to finish synchronously.
        StandInServer.await(() -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()));

        // The sent report is looked up by its message text. The category and question fields must
        // come from the intent extras, and the message field is emptied after sending.
        Map<String, String> sent = StandInServer.feedbackWith("Option C should read the President of India");
        assertNotNull(sent);
        assertEquals("1", sent.get("category_id"));
        assertEquals(QUESTION, sent.get("question"));
        assertEquals("", message.getText().toString());
    }

    @Test
    public void anEmptyReportIsRefusedAndNotSent() throws Exception {
        MistakeActivity activity = open();
        // Counts sent feedback before the press, so the check does not assume the record starts
        // empty.
        int before = StandInServer.get().feedback().size();
        EditText message = activity.findViewById(R.id.report_mess);
        activity.findViewById(R.id.button_Report).performClick();
        // An empty message sets this error on the field instead of sending.
        assertEquals("Please Report Mistakes!", message.getError());

        // After settling, there must be no toast and no new feedback entry, so an empty report
        // makes no request at all.
        StandInServer.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(before, StandInServer.get().feedback().size());
    }

    @Test
    public void theReportIconOfAQuestionOpensTheReportWithThatQuestion() {
        MultipleChoiseActivity list = screens.start(MultipleChoiseActivity.class,
                new Intent().putExtra("title", "Back").putExtra("cat_id", "1"));
        RecyclerView rows = list.findViewById(R.id.rv_multiplechoice);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cbreport).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records the started intent without launching MistakeActivity. The test
        // therefore checks the target class and the three extras directly.
        Intent report = shadowOf(list).getNextStartedActivity();
        assertEquals(MistakeActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("1", report.getStringExtra("Queid"));
        assertEquals(QUESTION, report.getStringExtra("Question"));
        assertEquals("1", report.getStringExtra("CategoryId"));
    }
}
