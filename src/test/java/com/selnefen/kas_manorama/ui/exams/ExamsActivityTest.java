/*
 * Drives the timed exam screen for category 4. It checks the six listed questions and their radio
 * options, answers them through each row's RadioGroup, submits, and inspects the Intent sent to
 * AnswerActivity. The submit helper idles the main looper after the click so posted work finishes
 * before the started Intent is read. The countdown is advanced with the paused main looper, so
 * idleFor moves it by minutes without real waiting, and every test leaves through the quit dialog
 * in quit().
 */
package com.selnefen.kas_manorama.ui.exams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.pojo.AnswerKeys;
import com.selnefen.kas_manorama.ui.answer.AnswerActivity;

import com.selnefen.kas_manorama.Screens;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The tall h2000dp screen lets all six rows be laid out, since findViewHolderForAdapterPosition
 * returns null for rows that are off screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExamsActivityTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * screens must be declared above this field: Java runs field initializers in order, and this
     * one already calls screens.start.
     */
    private final ExamsActivity activity = screens.start(ExamsActivity.class,
            new Intent().putExtra("title", "Back").putExtra("cat_id", "4"));
    private final RecyclerView rows = activity.findViewById(R.id.rv_multiplechoice);

    /**
     * Quits the exam, so that its timer, which the screen keeps in a static field, does not
     * reach the next test.
     */
    @After
    public void quit() {
        activity.onBackPressed();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private View row(int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The option number is used as the view id of a radio button in the group, as the lookups of
     * ids 2 and 5 below show; RadioGroup.check notifies the group's change listener as a tap
     * would.
     */
    private void answer(int position, int option) {
        ((RadioGroup) row(position).findViewById(R.id.rg_choice)).check(option);
    }

    /**
     * Returns the next Intent the screen started, or null when the submit click started none.
     */
    private Intent submit() {
        activity.findViewById(R.id.buttonSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listShowsTheQuestionsOfTheCategoryWithTheirOptions() {
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("What is the capital of Kerala?", ((TextView) row(0).findViewById(R.id.questions)).getText().toString());
        // markup in a question is shown as formatting, not as tags
        assertEquals("Which is the state animal of Kerala?", ((TextView) row(2).findViewById(R.id.questions)).getText().toString());
        // Numbering is one-based: adapter position 5 shows 6.
        assertEquals("6", ((TextView) row(5).findViewById(R.id.tv_number)).getText().toString());
        RadioGroup options = row(0).findViewById(R.id.rg_choice);
        assertEquals("Thiruvananthapuram", ((TextView) options.findViewById(2)).getText().toString());
        assertEquals(View.GONE, options.findViewById(5).getVisibility());

        // the 80-minute timer counts down
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 80 minutes is 01:20:00; two seconds later the display reads about 01:19:58, so only the
        // prefix is checked to allow for tick timing.
        assertTrue(((TextView) activity.findViewById(R.id.countdownText)).getText().toString().startsWith("01:19:5"));
    }

    @Test
    public void fiveAnswersOpenTheResultWithTheAnswersAndEndTheTimer() {
        for (int i = 0; i < 5; i++) {
            // Positions 0 to 4 get options 1, 2, 3, 4 and 1, so each key below can be checked
            // against position % 4 + 1.
            answer(i, i % 4 + 1);
        }
        Intent result = submit();
        assertEquals(AnswerActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("4", result.getStringExtra("cat_id"));
        ArrayList<AnswerKeys> keys = result.getParcelableArrayListExtra("list_array");
        // Only the five answered questions produce keys; the sixth, left blank, adds none.
        assertEquals(5, keys.size());
        for (AnswerKeys key : keys) {
            assertEquals(key.getPosition() % 4 + 1, key.getAnswerkey());
        }
        // when the time is up, the result does not open a second time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(81));
        // 81 minutes passes the 80-minute limit; null here shows the submit stopped the timer
        // before it could submit again.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theTimerGoesOnAfterLeavingAndComingBackAndSubmitsWhenTheTimeIsUp() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // A full pause, stop, restart, start and resume cycle; the countdown must survive it and
        // still reach its end.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(81));
        assertEquals("TIME'S UP!!", ((TextView) activity.findViewById(R.id.countdownText)).getText().toString());
        assertEquals(AnswerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fewerThanFiveAnsweredQuestionsAreRefused() {
        for (int i = 0; i < 4; i++) {
            answer(i, 1);
        }
        // a changed answer replaces the earlier one for that question
        answer(0, 2);
        answer(0, 3);
        // Question 0 changed twice still counts once, leaving four answers, so submit starts
        // nothing and a toast refuses it.
        assertNull(submit());
        assertEquals("You need to attend atleast 5 questions", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeQuittingAndOnlyYesCloses() {
        activity.onBackPressed();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Quit Exam", dialog.getTitleView().getText().toString());
        // No dismisses the dialog; idling lets any posted finish run before isFinishing is
        // checked.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Yes ends the exam and finishes the screen, the same path quit() takes after every test.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
