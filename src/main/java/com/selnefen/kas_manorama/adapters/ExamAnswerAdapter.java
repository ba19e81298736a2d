/*
 * Shows a page of exam questions again for review, each with five options (A to E), the saved
 * answer checked and the correct option coloured green, with a wrong pick coloured red. Saved
 * answers arrive as AnswerKeys pairs of question position and radio id 1 to 5. The constructor
 * counts the correct ones into static totals, and each bind recomputes the attended, wrong and
 * not-attended totals from the same static list. getCount then hands the five totals out through
 * the static counts list. An optional listener receives a question's explanation when its button
 * is tapped.
 */
package com.selnefen.kas_manorama.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.interfacess.OnClickMultipleChoiseItem;
import com.selnefen.kas_manorama.pojo.AnswerKeys;
import com.selnefen.kas_manorama.pojo.Exams;

import java.util.ArrayList;
import java.util.List;

public class ExamAnswerAdapter extends RecyclerView.Adapter<ExamAnswerAdapter.CoustomViewHolder> {

    /**
     * Scratch holder for the row's answer letter, overwritten for each saved answer the bind loop
     * visits.
     */
    String correct_answr;
    /**
     * Static totals shared by all instances; correctAnswerCount grows only in the constructor and
     * returns to zero only in getCount.
     */
    public static int correctAnswerCount;
    public static int attendedCount;
    public static int notAttended;
    public static int totalCount;
    public static int wrongAnswerCount;
    /**
     * Created afresh by each constructor and filled by getCount.
     */
    public static ArrayList<Integer> counts;

    private Context context;
    private List<Exams> dataItems;
    private LayoutInflater inflater;
    /**
     * Page number; pages after the first offset question numbers by 50 for each earlier page.
     */
    public static int currentPage;
    private OnClickMultipleChoiseItem onClickListner;

    public static ArrayList<AnswerKeys> answerDataItems;

    /**
     * currentPage and answerDataItems are static fields, so every instance reads the values from
     * the most recently built adapter. totalCount starts as the number of questions.
     */
    public ExamAnswerAdapter(Context context, List<Exams> dataItems, int currentPage, ArrayList<AnswerKeys> answerDataItems) {
        this.context = context;
        this.dataItems = dataItems;
        this.currentPage = currentPage;
        this.answerDataItems = answerDataItems;
        counts = new ArrayList<>();
        totalCount = dataItems.size();
        // Correct answers are counted here, once for each saved answer, so rows that are never
        // bound, or are bound again, leave the count right.
        for (AnswerKeys key : answerDataItems) {
            // The answer letter's place in "ABCDE" plus one gives that option's radio id: "D" is
            // at index 3, so a saved key of 4 counts as correct. A letter outside A to E gives 0,
            // which no radio id matches. Each saved position must be a valid index into dataItems.
            if (key.getAnswerkey() == "ABCDE".indexOf(dataItems.get(key.getPosition()).getAnswer()) + 1) {
                correctAnswerCount = correctAnswerCount + 1;
            }
        }
        // Used in onBindViewHolder to inflate each option row into the question's RadioGroup.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnClickListner(OnClickMultipleChoiseItem onClickListner) {
        this.onClickListner = onClickListner;
    }

    @Override
    public CoustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same row layout; the type only keeps holders apart by position.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_exam_list, parent, false);
        return new CoustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CoustomViewHolder holder, int position) {
        int id;
        final Exams exams = dataItems.get(position);

        // TextUtils.isEmpty treats null and an empty string alike, so the button shows only when
        // there is explanation text.
        if (TextUtils.isEmpty(exams.getExplanation())) {
            holder.btExplanation.setVisibility(View.GONE);
        } else {
            holder.btExplanation.setVisibility(View.VISIBLE);
        }

        String questionNumber;


        // Numbering runs on across pages of 50: on page 3, position 4 shows as 2 * 50 + 5 = 105.
        if (currentPage == 1) {
            questionNumber = String.valueOf(position + 1);
        } else {

            questionNumber = String.valueOf((currentPage - 1) * 50 + position + 1);

        }
        holder.tv_number.setText(questionNumber);

        // The flagged fromHtml overload exists from API 24; older devices use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.question.setText(Html.fromHtml(exams.getQuestion(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.question.setText(Html.fromHtml(exams.getQuestion()));
        }
        /*add the option radio buttons only once per question*/

        if (!exams.isPopulated() || holder.rg_choice.getChildCount() == 0) {
            // Options are built when the exam is unmarked or the group has no children, and five
            // rows are always added in A to E order.
            int i = 0;
            while (i < 5) {

                View view = inflater.inflate(R.layout.row_exam_child, holder.rg_choice, false);
                AppCompatRadioButton appCompatRadioButton = view.findViewById(R.id.rb_optionA);
                // Ids 1 to 5 stand for options A to E, so a saved answer key can go straight to
                // check() and be compared with getCheckedRadioButtonId().
                appCompatRadioButton.setId(i + 1);

                if (i == 0) {
                    // An empty option is hidden but still added, so child index i always holds the
                    // option whose id is i + 1.
                    if (exams.getOptionA() == null || exams.getOptionA().equals("")) {
                        appCompatRadioButton.setVisibility(View.GONE);
                    } else {
                        appCompatRadioButton.setVisibility(View.VISIBLE);
                        appCompatRadioButton.setText(exams.getOptionA());
                    }

                }

                if (i == 1) {
                    if (exams.getOptionB() == null || exams.getOptionB().equals("")) {
                        appCompatRadioButton.setVisibility(View.GONE);
                    } else {
                        appCompatRadioButton.setVisibility(View.VISIBLE);
                        appCompatRadioButton.setText(exams.getOptionB());
                    }

                }

                if (i == 2) {
                    if (exams.getOptionC() == null || exams.getOptionC().equals("")) {
                        appCompatRadioButton.setVisibility(View.GONE);
                    } else {
                        appCompatRadioButton.setVisibility(View.VISIBLE);
                        appCompatRadioButton.setText(exams.getOptionC());
                    }

                }
                if (i == 3) {
                    if (exams.getOptionD() == null || exams.getOptionD().equals("")) {
                        appCompatRadioButton.setVisibility(View.GONE);
                    } else {
                        appCompatRadioButton.setVisibility(View.VISIBLE);
                        appCompatRadioButton.setText(exams.getOptionD());
                    }

                }
                if (i == 4) {
                    if (exams.getOptionE() == null || exams.getOptionE().equals("")) {
                        appCompatRadioButton.setVisibility(View.GONE);
                    } else {
                        appCompatRadioButton.setVisibility(View.VISIBLE);
                        appCompatRadioButton.setText(exams.getOptionE());
                    }
                }
                // The casts to RadioButton below need the root view of row_exam_child to be the
                // radio button itself.
                holder.rg_choice.addView(view);
                // Marking the exam stops later binds from adding a second set of options while the
                // group still holds the first.
                exams.setPopulated(true);
                i++;
            }

        }
        // Every saved answer is visited. The one for this position checks and colours the chosen
        // option, and each other one still colours this question's correct option green, so with
        // any saved answers every row shows its right option. With none, the result text and
        // colours are left untouched.
        for (int i = 0; i < answerDataItems.size(); i++) {
            holder.textViewResult.setVisibility(View.VISIBLE);

            if (answerDataItems.get(i).getPosition() == position) {
                int answerkey = answerDataItems.get(i).getAnswerkey();
                // check() selects the saved id, so getCheckedRadioButtonId() below returns it.
                holder.rg_choice.check(answerkey);

                correct_answr = exams.getAnswer();
                // "E" maps to id 5 and any answer other than "A" to "C" or "E" to id 4, option D.
                // getAnswer() must not be null.
                if (correct_answr.equals("A")) {
                    id = 1;
                } else if (correct_answr.equals("B")) {
                    id = 2;
                } else if (correct_answr.equals("C")) {
                    id = 3;
                } else if (correct_answr.equals("E")) {
                    id = 5;
                } else {
                    id = 4;
                }
                int selectedId = holder.rg_choice.getCheckedRadioButtonId();
                // Example: answer "B" gives id 2; a saved key of 2 turns that option green and
                // reports correct, while a saved key of 4 turns option D red and option B green.
                if (selectedId == id) {
                    RadioButton radioButton = holder.rg_choice.findViewById(selectedId);
                    radioButton.setTextColor(Color.parseColor("#25c125"));
                    holder.textViewResult.setText("Your answer is correct");
                    holder.textViewResult.setTextColor(Color.parseColor("#25c125"));
                } else {
                    RadioButton radioButton1 = holder.rg_choice.findViewById(selectedId);
                    radioButton1.setTextColor(Color.RED);
                    holder.textViewResult.setText("Your answer is wrong");
                    holder.textViewResult.setTextColor(Color.RED);

                    // The correct option sits at child index id - 1.
                    if (id == 1) {
                        RadioButton radioButton = (RadioButton) holder.rg_choice.getChildAt(0);
                        radioButton.setTextColor(Color.parseColor("#25c125"));
                    } else if (id == 2) {
                        RadioButton radioButton2 = (RadioButton) holder.rg_choice.getChildAt(1);
                        radioButton2.setTextColor(Color.parseColor("#25c125"));
                    } else if (id == 3) {
                        RadioButton radioButton3 = (RadioButton) holder.rg_choice.getChildAt(2);
                        radioButton3.setTextColor(Color.parseColor("#25c125"));
                    } else if (id == 5) {
                        RadioButton radioButton5 = (RadioButton) holder.rg_choice.getChildAt(4);
                        radioButton5.setTextColor(Color.parseColor("#25c125"));
                    } else {
                        RadioButton radioButton4 = (RadioButton) holder.rg_choice.getChildAt(3);
                        radioButton4.setTextColor(Color.parseColor("#25c125"));
                    }

                }

            } else {

                // Same letter-to-id mapping as above, used here only to colour the correct option.
                correct_answr = exams.getAnswer();
                if (correct_answr.equals("A")) {
                    id = 1;
                } else if (correct_answr.equals("B")) {
                    id = 2;
                } else if (correct_answr.equals("C")) {
                    id = 3;
                } else if (correct_answr.equals("E")) {
                    id = 5;
                } else {
                    id = 4;
                }
                if (id == 1) {
                    RadioButton radioButton = (RadioButton) holder.rg_choice.getChildAt(0);
                    radioButton.setTextColor(Color.parseColor("#25c125"));
                } else if (id == 2) {
                    RadioButton radioButton2 = (RadioButton) holder.rg_choice.getChildAt(1);
                    radioButton2.setTextColor(Color.parseColor("#25c125"));
                } else if (id == 3) {
                    RadioButton radioButton3 = (RadioButton) holder.rg_choice.getChildAt(2);
                    radioButton3.setTextColor(Color.parseColor("#25c125"));
                } else if (id == 5) {
                    RadioButton radioButton5 = (RadioButton) holder.rg_choice.getChildAt(4);
                    radioButton5.setTextColor(Color.parseColor("#25c125"));
                } else {
                    RadioButton radioButton4 = (RadioButton) holder.rg_choice.getChildAt(3);
                    radioButton4.setTextColor(Color.parseColor("#25c125"));
                }
            }

        }
        // Options are made unclickable so the review cannot change a saved answer.
        int count = holder.rg_choice.getChildCount();
        for (int i = 0; i < count; i++) {
            View o = holder.rg_choice.getChildAt(i);
            if (o instanceof RadioButton) {
                o.setClickable(false);
            }
        }
        // Totals are recomputed on every bind from the saved list and the constructor's correct
        // count: with 50 questions, 30 saved and 22 correct, wrong is 8 and not attended is 20.
        attendedCount = answerDataItems.size();
        wrongAnswerCount = attendedCount - correctAnswerCount;
        notAttended = dataItems.size() - attendedCount;
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    /**
     * Appends five values in a fixed order: attended, correct, not attended, total, wrong. It then
     * zeroes them. counts is not cleared here, and it is non-null only after a constructor has run.
     */
    public static ArrayList<Integer> getCount() {
        counts.add(attendedCount);
        counts.add(correctAnswerCount);
        counts.add(notAttended);
        counts.add(totalCount);
        counts.add(wrongAnswerCount);

        // Zeroing after the copy lets the next constructor count correct answers from zero, since
        // it adds to whatever value is already there.
        correctAnswerCount = 0;
        attendedCount = 0;
        notAttended = 0;
        totalCount = 0;
        wrongAnswerCount = 0;

        return counts;
    }

    /**
     * Holds one question row; only the explanation button is wired to onClick.
     */
    public class CoustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView question, tv_number, text;
        Button btExplanation;
        final RadioGroup rg_choice;
        TextView textViewResult;

        public CoustomViewHolder(View view) {
            super(view);
            question = view.findViewById(R.id.questions);
            tv_number = view.findViewById(R.id.tv_number);
            rg_choice = view.findViewById(R.id.rg_choice);
            textViewResult = view.findViewById(R.id.textViewResult);
            btExplanation = view.findViewById(R.id.btExplanation);
            btExplanation.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (onClickListner != null) {
                if (id == R.id.btExplanation) {
                    // getAdapterPosition() picks the row's current item, so the listener gets that
                    // question's explanation type and text.
                    onClickListner.onExplanationButtonClick(dataItems.get(getAdapterPosition()).getExplanationType(), dataItems.get(getAdapterPosition()).getExplanation());
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // question, and the option buttons added to it stay valid.
        return position;
    }

}
