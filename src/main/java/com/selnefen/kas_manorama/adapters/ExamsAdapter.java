/*
 * Shows one page of exam questions with five radio options each and records the option picked for
 * each question. Options are inflated into each question's RadioGroup with ids 1 to 5 for A to E.
 * Each pick is stored in the static answerDataItems list as an AnswerKeys pair of adapter position
 * and radio id, replacing an earlier pick for that position. Other code can read the picks through
 * that static field, and each constructor starts a new empty list.
 */
package com.selnefen.kas_manorama.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.pojo.AnswerKeys;
import com.selnefen.kas_manorama.pojo.Exams;

import java.util.ArrayList;
import java.util.List;

public class ExamsAdapter extends RecyclerView.Adapter<ExamsAdapter.CoustomViewHolder> {

    String correct_answr;
    private Context context;
    private List<Exams> dataItems;
    private LayoutInflater inflater;
    /**
     * Static, so it holds the picks of the most recently constructed adapter.
     */
    public static ArrayList<AnswerKeys> answerDataItems;
    /**
     * Page number; pages after the first offset question numbers by 50 for each earlier page.
     */
    private int currentPage;


    public ExamsAdapter(Context context, List<Exams> dataItems, int currentPage) {
        this.context = context;
        this.dataItems = dataItems;
        this.currentPage = currentPage;
        answerDataItems = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public CoustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_exam_list, parent, false);
        return new CoustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CoustomViewHolder holder, final int position) {


        final Exams dataItem = dataItems.get(position);

        String questionNumber;

        // Example: on page 2, position 0 is numbered 1 * 50 + 1 = 51.
        if (currentPage == 1) {
            questionNumber = String.valueOf(position + 1);
        } else {

            questionNumber = String.valueOf((currentPage - 1) * 50 + position + 1);

        }
        holder.tv_number.setText(questionNumber);
        Log.d("SIZEEEE####", "" + dataItems.size());

        // The flagged fromHtml overload exists from API 24; older devices use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.question.setText(Html.fromHtml(dataItem.getQuestion(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.question.setText(Html.fromHtml(dataItem.getQuestion()));
        }
        Log.d("Question####", dataItem.getQuestion());
        // Options are built only while the exam is unmarked; once it is marked, later binds keep
        // the buttons already in this holder's group.
        if (!dataItem.isPopulated()) {
            int i = 0;
            while (i < 5) {

                View view = inflater.inflate(R.layout.row_exam_child, holder.rg_choice, false);
                AppCompatRadioButton appCompatRadioButton = view.findViewById(R.id.rb_optionA);
                // Ids 1 to 5 become the checkedId stored in each AnswerKeys, standing for options
                // A to E.
                appCompatRadioButton.setId(i + 1);

                if (i == 0) {
                    // Null or empty options are hidden but still added, keeping five children in a
                    // fixed order.
                    if (dataItem.getOptionA() == null || dataItem.getOptionA().equals("")) {
                        appCompatRadioButton.setVisibility(View.GONE);
                    } else {
                        appCompatRadioButton.setVisibility(View.VISIBLE);
                        appCompatRadioButton.setText(dataItem.getOptionA());
                    }


                }

                if (i == 1) {
                    if (dataItem.getOptionB() == null || dataItem.getOptionB().equals("")) {
                        appCompatRadioButton.setVisibility(View.GONE);
                    } else {
                        appCompatRadioButton.setVisibility(View.VISIBLE);
                        appCompatRadioButton.setText(dataItem.getOptionB());
                    }

                }

                if (i == 2) {
                    if (dataItem.getOptionC() == null || dataItem.getOptionC().equals("")) {
                        appCompatRadioButton.setVisibility(View.GONE);
                    } else {
                        appCompatRadioButton.setVisibility(View.VISIBLE);
                        appCompatRadioButton.setText(dataItem.getOptionC());
                    }

                }
                if (i == 3) {
                    if (dataItem.getOptionD() == null || dataItem.getOptionD().equals("")) {
                        appCompatRadioButton.setVisibility(View.GONE);
                    } else {
                        appCompatRadioButton.setVisibility(View.VISIBLE);
                        appCompatRadioButton.setText(dataItem.getOptionD());
                    }

                }
                if (i == 4) {
                    if (dataItem.getOptionE() == null || dataItem.getOptionE().equals("")) {
                        appCompatRadioButton.setVisibility(View.GONE);
                    } else {
                        appCompatRadioButton.setVisibility(View.VISIBLE);
                        appCompatRadioButton.setText(dataItem.getOptionE());
                    }
                }
                holder.rg_choice.addView(view);
                dataItem.setPopulated(true);
                i++;
            }

        }

        // Each bind replaces the group's listener with one that keeps this bind's position; since
        // each position has its own view type, the holder stays with that question.
        holder.rg_choice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, @IdRes final int checkedId) {


                correct_answr = dataItem.getAnswer();

                if (correct_answr.equals("A")) {

                } else if (correct_answr.equals("B")) {

                } else if (correct_answr.equals("C")) {

                } else {

                }

                // An earlier entry for this position is removed before the new pick is added, so
                // picking option 2 and then option 4 at position 7 leaves only (7, 4).
                if (answerDataItems.size() != 0) {
                    for (int i = 0; i < answerDataItems.size(); i++) {
                        if (answerDataItems.get(i).getPosition() == position) {
                            answerDataItems.remove(i);
                        }
                    }
                    answerDataItems.add(new AnswerKeys(position, checkedId));
                } else {
                    answerDataItems.add(new AnswerKeys(position, checkedId));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    /**
     * Holds the question text, its number and the group of option buttons.
     */
    public class CoustomViewHolder extends RecyclerView.ViewHolder {
        TextView question, tv_number;
        final RadioGroup rg_choice;

        public CoustomViewHolder(View view) {
            super(view);
            question = view.findViewById(R.id.questions);
            tv_number = view.findViewById(R.id.tv_number);
            rg_choice = view.findViewById(R.id.rg_choice);


        }

    }


    @Override
    public long getItemId(int position) {
        // Item ids equal positions.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are reused only for the same question and
        // keep its option buttons.
        return position;
    }
}
