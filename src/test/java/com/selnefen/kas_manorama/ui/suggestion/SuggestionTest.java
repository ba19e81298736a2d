/*
 * Tests the suggestion screen. A filled suggestion must be sent with the app name "Exam_App", then
 * the field is cleared, while an empty one gets an error on the field and produces no toast and no
 * new feedback entry.
 */
package com.selnefen.kas_manorama.ui.suggestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.StandInServer;

import com.selnefen.kas_manorama.Screens;
import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {

    @Rule
    public final Screens screens = new Screens();

    private Suggestion activity;
    private EditText text;

    @Before
    public void setUp() {
        // StandInServer.get() is called before the screen starts, as in the report tests.
        StandInServer.get();
        activity = screens.start(Suggestion.class);
        text = activity.findViewById(R.id.suggestion_text);
    }

    @Test
    public void aSuggestionReachesTheServerAndClearsTheField() throws Exception {
        text.setText("Please add a dark theme");
        activity.findViewById(R.id.button_submit).performClick();
        // The thank-you toast is awaited because sending is not expected to finish at once. The
        // sent entry is then found by its text.
        StandInServer.await(() -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, String> sent = StandInServer.feedbackWith("Please add a dark theme");
        assertNotNull(sent);
        assertEquals("Exam_App", sent.get("app_name"));
        assertEquals("", text.getText().toString());
    }

    @Test
    public void anEmptySuggestionIsRefusedAndNotSent() throws Exception {
        // Compares feedback counts before and after, instead of expecting an empty record.
        int before = StandInServer.get().feedback().size();
        activity.findViewById(R.id.button_submit).performClick();
        assertEquals("Please enter your suggestion!", text.getError());

        // After settling, the absence of any toast and of any new entry shows nothing was sent.
        StandInServer.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(before, StandInServer.get().feedback().size());
    }
}
