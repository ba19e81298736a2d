/*
 * Starts AnswerActivity with cat_id "4" and the given AnswerKeys in "list_array". open() also
 * presses the next-level button and runs the looper, after which the totals and each row's result
 * text are read. Each AnswerKeys pairs a question index with an option numbered from 1, so A is 1
 * and E is 5.
 */
package com.selnefen.kas_manorama.ui.answer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.pojo.AnswerKeys;

import com.selnefen.kas_manorama.Screens;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The very tall screen lets all six result rows be laid out, so findViewHolderForAdapterPosition
 * finds each one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AnswerActivityTest {

    @Rule
    public final Screens screens = new Screens();

    // answers of category 4: B A C D E B
    private AnswerActivity start(AnswerKeys... answers) {
        // Category 4's answer key, in the comment above, sets what counts as right.
        Intent intent = new Intent().putExtra("cat_id", "4")
                .putParcelableArrayListExtra("list_array", new ArrayList<>(Arrays.asList(answers)));
        return screens.start(AnswerActivity.class, intent);
    }

    private AnswerActivity open(AnswerKeys... answers) {
        AnswerActivity activity = start(answers);
        // The totals and rows are checked only after this button is pressed and the looper has
        // run.
        activity.findViewById(R.id.bt_gotonxtlevel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(AnswerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String result(AnswerActivity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.textViewResult)).getText().toString();
    }

    private static View row(AnswerActivity activity, int position) {
        RecyclerView rows = activity.findViewById(R.id.rv_quiz_result);
        // Returns null for a row that has not been laid out, which the tall screen qualifier
        // prevents here.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void resultCountsTheRightAnswersAndMarksEachRow() {
        // Against B A C D E B: A at question 3 and B at question 4 are wrong and the other three
        // are right, giving 3 marks out of 6 questions.
        AnswerActivity activity = open(new AnswerKeys(0, 2), new AnswerKeys(1, 1), new AnswerKeys(2, 3),
                new AnswerKeys(3, 1), new AnswerKeys(4, 2));
        assertEquals("TOTAL QUESTIONS:  6", text(activity, R.id.totalquestion));
        assertEquals("TOTAL MARKS:  3", text(activity, R.id.totalmarks));
        assertEquals("Your answer is correct", result(activity, 0));
        assertEquals("Your answer is wrong", result(activity, 3));
    }

    @Test
    public void eachResultScreenCountsOnlyItsOwnAnswers() {
        // one left without asking for the marks, then the next, and one with no answers (time ran out)
        start(new AnswerKeys(0, 2), new AnswerKeys(1, 1), new AnswerKeys(2, 3), new AnswerKeys(3, 4), new AnswerKeys(4, 3));
        // The earlier screen had four right answers, but this one counts only its own: B at
        // question 5 is right and A at question 0 is wrong, giving 1.
        assertEquals("TOTAL MARKS:  1", text(open(new AnswerKeys(5, 2), new AnswerKeys(0, 1)), R.id.totalmarks));
        // With no answers at all, marks are 0 while the question total is still 6.
        AnswerActivity none = open();
        assertEquals("TOTAL MARKS:  0", text(none, R.id.totalmarks));
        assertEquals("TOTAL QUESTIONS:  6", text(none, R.id.totalquestion));
    }

    @Test
    public void optionEIsCountedAndShownAsTheRightAnswer() {
        // Question 4's answer is E, so option 5 scores and the row reads correct.
        AnswerActivity right = open(new AnswerKeys(4, 5));
        assertEquals("TOTAL MARKS:  1", text(right, R.id.totalmarks));
        assertEquals("Your answer is correct", result(right, 4));

        // Choosing D on question 4 colours the right option's view (id 5, E) green and the chosen
        // one (id 4) red; option views are found by their option number as id.
        RadioGroup options = row(open(new AnswerKeys(4, 4)), 4).findViewById(R.id.rg_choice);
        assertEquals(Color.parseColor("#25c125"), ((TextView) options.findViewById(5)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) options.findViewById(4)).getCurrentTextColor());
    }
}
