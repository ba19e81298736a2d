/*
 * Robolectric tests of the multiple-choice question screen, started for category 1 with a "title"
 * and a "cat_id" extra. Each test reads the screen's RecyclerView and checks four things: paging,
 * the go-to-page dialog, the text filter and the answer colours. It also checks that the
 * explanation buttons open dialogs and that bookmarks are stored. Bookmarks are checked through
 * DbCipherTableResult and BookmarkActivity. Clicks that post work are followed by idle(), and
 * filter results, which are not expected at once, are checked through StandInServer.await with a
 * condition.
 */
package com.selnefen.kas_manorama.ui.multiple_choice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.StandInServer;
import com.selnefen.kas_manorama.database.DbCipherTableResult;
import com.selnefen.kas_manorama.ui.book_mark.BookmarkActivity;
import com.selnefen.kas_manorama.ui.dialog_fragments.SearchDailogFragment;

import com.selnefen.kas_manorama.Screens;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The h2000dp qualifier gives a very tall screen, so the RecyclerView lays out the rows the tests
 * touch. Without it, findViewHolderForAdapterPosition would return null for rows off screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MultipleChoiseActivityTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * This relies on screens being declared above it, because Java runs field initializers in
     * textual order. Moving this above the rule field would call start on null. JUnit builds a new
     * test instance for each test, so every test gets a fresh activity.
     */
    private final MultipleChoiseActivity activity = screens.start(MultipleChoiseActivity.class,
            new Intent().putExtra("title", "Back").putExtra("cat_id", "1"));
    /**
     * The list is looked up once, so the tests rely on the adapter changing its item count in
     * place rather than the view being replaced.
     */
    private final RecyclerView list = activity.findViewById(R.id.rv_multiplechoice);

    /**
     * Runs the tasks queued on the paused main looper. Clicks that post their work show no result
     * until this is called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws NullPointerException if the row at that position is not laid out.
     */
    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesOfFiftyWithNextAndPrevious() {
        // Category 1 holds 60 questions, shown 50 to a page. The next-page label shows the number
        // of the page it leads to, here "2".
        assertEquals(50, list.getAdapter().getItemCount());
        assertEquals("2", text(R.id.tv_page_inc));

        activity.findViewById(R.id.page_inc).performClick();
        idle();
        // Page 2 holds the remaining 10 questions, numbered on from 51. The previous-page label
        // names page 1, and the next-page label is hidden because there is no page 3.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("51", ((TextView) row(0).findViewById(R.id.tv_number)).getText().toString());
        assertEquals("1", text(R.id.tv_page_dec));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_page_inc).getVisibility());

        // the last page does not go further
        activity.findViewById(R.id.page_inc).performClick();
        assertEquals(10, list.getAdapter().getItemCount());

        // Going back restores the full page of 50 and shows the next-page label again.
        activity.findViewById(R.id.page_dec).performClick();
        idle();
        assertEquals(50, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_page_inc).getVisibility());
    }

    @Test
    public void goToPageLoadsThePageAndRefusesZeroAndPagesPastTheLast() {
        activity.findViewById(R.id.bt_Mpage).performClick();
        idle();
        // The go-to-page dialog is found under the empty tag "".
        SearchDailogFragment dialog = (SearchDailogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        EditText page = dialog.getView().findViewById(R.id.ed_search);
        View go = dialog.getView().findViewById(R.id.imb_search);

        // Page 0 is refused with its own message. Page 3 is past the last page of 2. 99999999999
        // is larger than an int can hold, yet it must give the same refusal. None of these
        // refusals may change the list, which stays at 50.
        page.setText("0");
        go.performClick();
        assertEquals("No Page Found", ShadowToast.getTextOfLatestToast());
        page.setText("3");
        go.performClick();
        assertEquals("must search value less than totalpage", ShadowToast.getTextOfLatestToast());
        page.setText("99999999999");
        go.performClick();
        assertEquals("must search value less than totalpage", ShadowToast.getTextOfLatestToast());
        assertEquals(50, list.getAdapter().getItemCount());

        // A valid page loads the second page of 10 and the dialog goes away. The check accepts a
        // dialog that is still being removed as well as one already detached.
        page.setText("2");
        go.performClick();
        idle();
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    @Test
    public void theFilterNarrowsTheList() throws Exception {
        // The text field is the first child of the search view.
        ViewGroup search = activity.findViewById(R.id.search_view);
        ((EditText) search.getChildAt(0)).setText("river");
        StandInServer.await(() -> list.getAdapter().getItemCount() == 1);
        idle();
        assertEquals("Which is the longest river in Kerala?", ((TextView) row(0).findViewById(R.id.questions)).getText().toString());
    }

    @Test
    public void aBookmarkUnderTheFilterTicksTheFilteredQuestion() throws Exception {
        // "river" matches only question 2, which sits at row 1 of the unfiltered list but at row 0
        // while filtered.
        EditText search = (EditText) ((ViewGroup) activity.findViewById(R.id.search_view)).getChildAt(0);
        search.setText("river");
        StandInServer.await(() -> list.getAdapter().getItemCount() == 1);
        idle();
        row(0).findViewById(R.id.cbFavorite).performClick();

        search.setText("");
        StandInServer.await(() -> list.getAdapter().getItemCount() == 50);
        idle();
        // After the filter is cleared, row 0 stays unticked and row 1 is ticked. This proves the
        // bookmark followed the question, not the row position it had under the filter.
        assertFalse(((CheckBox) row(0).findViewById(R.id.cbFavorite)).isChecked());
        assertTrue(((CheckBox) row(1).findViewById(R.id.cbFavorite)).isChecked());
    }

    @Test
    public void aRightAnswerTurnsGreenAndAWrongOneRedBesideTheRightOne() {
        // question 1's answer is C, question 2's is B
        RadioButton right = row(0).findViewById(3);
        // Option radio buttons carry view ids 1, 2, 3 and so on for A, B, C, so id 3 is option C.
        // A right answer turns #25c125 green.
        right.performClick();
        assertEquals(Color.parseColor("#25c125"), right.getCurrentTextColor());

        // Choosing A (id 1) on question 2 turns it #ff0000 red, and the right option B (id 2) is
        // turned green beside it.
        RadioButton wrong = row(1).findViewById(1);
        wrong.performClick();
        assertEquals(Color.parseColor("#ff0000"), wrong.getCurrentTextColor());
        assertEquals(Color.parseColor("#25c125"), ((RadioButton) row(1).findViewById(2)).getCurrentTextColor());
    }

    @Test
    public void optionEIsTheRightAnswerWhereTheQuestionSaysSo() {
        // category 5's second question has five options and its answer is E
        MultipleChoiseActivity history = screens.start(MultipleChoiseActivity.class,
                new Intent().putExtra("title", "Back").putExtra("cat_id", "5"));
        // Row 1 is category 5's second question. Its fifth radio button, view id 5, is option E.
        View question = ((RecyclerView) history.findViewById(R.id.rv_multiplechoice)).findViewHolderForAdapterPosition(1).itemView;
        RadioButton right = question.findViewById(5);
        right.performClick();
        assertEquals(Color.parseColor("#25c125"), right.getCurrentTextColor());
    }

    @Test
    public void explanationsOpenTheDialogOfTheirType() {
        // Rows 0, 1 and 2 have explanations of the text, image and math kinds, and each kind opens
        // a dialog under its own tag.
        row(0).findViewById(R.id.btExplanation).performClick();
        row(1).findViewById(R.id.btExplanation).performClick();
        row(2).findViewById(R.id.btExplanation).performClick();
        idle();
        DialogFragment text = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("text_explanation_dialog");
        // The text explanation belongs to question 1, the Governor question, so its text contains
        // "Governor".
        assertTrue(((TextView) text.getDialog().findViewById(R.id.tvExplanation)).getText().toString().contains("Governor"));
        DialogFragment image = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("image_explanation_dialog");
        assertNotNull(((ImageView) image.getDialog().findViewById(R.id.ivExplanation)).getDrawable());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("math_explanation_dialog"));
    }

    @Test
    public void aBookmarkIsStoredAndShowsOnTheBookmarksScreen() {
        // Ticking row 1 stores question id 2. The database is opened again here to show the
        // bookmark is written at once, not held only in the view.
        row(1).findViewById(R.id.cbFavorite).performClick();
        assertEquals("Added to Bookmark", ShadowToast.getTextOfLatestToast());
        DbCipherTableResult db = new DbCipherTableResult(activity);
        db.open(activity);
        assertEquals(2, db.getBookmarkMcq("0", "50").get(0).getId());
        db.close();

        // BookmarkActivity is started in the same test, so it reads the database the tick above
        // wrote and shows exactly that one bookmark.
        BookmarkActivity bookmarks = screens.start(BookmarkActivity.class);
        idle();
        RecyclerView mcqTab = bookmarks.findViewById(R.id.rv_answerquestion);
        assertEquals(1, mcqTab.getAdapter().getItemCount());
    }
}
