/*
 * Binds a list of exam questions to rows that show a running number, the HTML-rendered question,
 * up to five option radio buttons and a bookmark checkbox. Each selection is recorded in the
 * public static answerDataItems list as a pair of position and checked id, and constructing a new
 * adapter replaces that list. Bookmark and explanation clicks go from the holder to the listener
 * given to setOnClickListner; while none is set they are dropped. getItemViewType returns the
 * position, so RecyclerView keeps a separate holder pool per position and a holder is only rebound
 * to the question whose options it already holds.
 */
package com.selnefen.kas_manorama.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.interfacess.OnClickMultipleChoiseItem;
import com.selnefen.kas_manorama.pojo.AnswerKeys;
import com.selnefen.kas_manorama.pojo.Exams;

import java.util.ArrayList;
import java.util.List;

public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.CoustomViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<Exams> dataItems;
    String correct_answr;
    /**
     * Shared across adapters and reset in the constructor; each entry pairs an adapter position
     * with the id of the checked option.
     */
    public static ArrayList<AnswerKeys> answerDataItems;
    private OnClickMultipleChoiseItem onClickListner;
    private int currentPage;

    public ExamAdapter(Context context, List<Exams> dataItems, int currentPage) {
        this.context = context;
        this.dataItems = dataItems;
        this.currentPage = currentPage;
        answerDataItems = new ArrayList<>();

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @NonNull
    @Override
    public CoustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_exam_list, parent, false);
        return new CoustomViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull CoustomViewHolder holder, final int position) {
        final Exams dataItem = dataItems.get(position);
        // Hidden again on every bind, so a reused holder does not keep it visible.
        holder.btExplanation.setVisibility(View.GONE);
        // A bookmark value of 1 checks the box; any other value, including 0, clears it.
        if (dataItem.getBookmark()==1){

            holder.cbFavorite.setChecked(true);
        }
        else{
            holder.cbFavorite.setChecked(false);
        }

        // numbering continues across pages of 50 items
        String questionNumber;
        // Example: page 2, position 0 gives (2 - 1) * 50 + 0 + 1 = 51.
        if(currentPage == 1){
            questionNumber = String.valueOf(position+1);
        }else {
            questionNumber = String.valueOf((currentPage - 1) * 50 + position+1);
        }

        holder.tv_number.setText(questionNumber);



           Log.d(  "SIZEEEE####",""+dataItems.size());


        // Html.FROM_HTML_MODE_COMPACT needs API 24 (N); older devices use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.question.setText(Html.fromHtml(dataItem.getQuestion(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.question.setText(Html.fromHtml(dataItem.getQuestion()));
        }
        Log.d("Question####",  dataItem.getQuestion());

        // Option rows are added to the group only once per item; the populated flag stops later
        // binds from adding them again, unless this holder is a new one with an empty group.
        if (!dataItem.isPopulated() || holder.rg_choice.getChildCount() == 0) {
            // This branch adds five rows, one per option A to E, with button ids 1 to 5; an option
            // that is null or empty stays in the group but is hidden, so the ids keep matching the
            // letters.
            for (int i = 0; i < 5; i++) {
                View row = inflater.inflate(R.layout.row_exam_child, holder.rg_choice, false);
                AppCompatRadioButton child = row.findViewById(R.id.rb_optionA);
                child.setId(i + 1);
                if (i == 0) {
                    if (dataItem.getOptionA() != null && !dataItem.getOptionA().equals("")) {
                        child.setVisibility(View.VISIBLE);
                        child.setText(dataItem.getOptionA());
                    } else {
                        child.setVisibility(View.GONE);
                    }

                }

                if (i == 1) {
                    if (dataItem.getOptionB() != null && !dataItem.getOptionB().equals("")) {
                        child.setVisibility(View.VISIBLE);
                        child.setText(dataItem.getOptionB());
                    } else {
                        child.setVisibility(View.GONE);
                    }

                }

                if (i == 2) {
                    if (dataItem.getOptionC() != null && !dataItem.getOptionC().equals("")) {
                        child.setVisibility(View.VISIBLE);
                        child.setText(dataItem.getOptionC());
                    } else {
                        child.setVisibility(View.GONE);
                    }

                }

                if (i == 3) {
                    if (dataItem.getOptionD() != null && !dataItem.getOptionD().equals("")) {
                        child.setVisibility(View.VISIBLE);
                        child.setText(dataItem.getOptionD());
                    } else {
                        child.setVisibility(View.GONE);
                    }

                }
                if (i == 4) {
                    if (dataItem.getOptionE() != null && !dataItem.getOptionE().equals("")) {
                        child.setVisibility(View.VISIBLE);
                        child.setText(dataItem.getOptionE());
                    } else {
                        child.setVisibility(View.GONE);
                    }

                }


                // The populated flag lives on the item, so it outlasts the holder; with
                // per-position view types, the group filled here is only ever shown for this same
                // item.
                holder.rg_choice.addView(row);
                dataItem.setPopulated(true);
            }
        }

        // A new listener replaces the earlier one on each bind, so the captured position and item
        // belong to the current bind.
        holder.rg_choice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {


                correct_answr = dataItem.getAnswer();


                if (correct_answr.equals("A")) {


                } else if (correct_answr.equals("B")) {


                } else if (correct_answr.equals("C")) {

                }


                // Removes any earlier answer for this position before adding the new one, so the
                // list keeps only the latest choice per question.
                if (answerDataItems.size() != 0) {
                    for (int i = 0; i < answerDataItems.size(); i++) {
                        if (answerDataItems.get(i).getPosition() == position) {
                            answerDataItems.remove(i);
                        }
                    }
                    answerDataItems.add(new AnswerKeys(position, checkedId));

                } else
                    answerDataItems.add(new AnswerKeys(position, checkedId));


            }
        });


    }


    public class CoustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView question, tv_number;
        CheckBox cbFavorite;
        Button btExplanation;
        final RadioGroup rg_choice;

        public CoustomViewHolder(@NonNull View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.questions);
            tv_number = itemView.findViewById(R.id.tv_number);
            rg_choice = itemView.findViewById(R.id.rg_choice);
            btExplanation = itemView.findViewById(R.id.btExplanation);
            cbFavorite = itemView.findViewById(R.id.cbFavorite);
            cbFavorite.setOnClickListener(this);
            btExplanation.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The item is looked up with getAdapterPosition when the click happens, not captured
            // at bind time.
            int id = v.getId();
            if (onClickListner != null) {
                if (id == R.id.btExplanation) {
                    onClickListner.onExplanationButtonClick(dataItems.get(getAdapterPosition()).getExplanationType(), dataItems.get(getAdapterPosition()).getExplanation());
                } else if (id == R.id.cbFavorite) {
                    // 1 adds the bookmark, 0 removes it
                    if (cbFavorite.isChecked()) {
                        onClickListner.onBookmarked(dataItems.get(getAdapterPosition()).getId(), getAdapterPosition(), 1);
                    } else {
                        onClickListner.onBookmarked(dataItems.get(getAdapterPosition()).getId(), getAdapterPosition(), 0);
                    }
                }
            }
        }
    }

    public void setOnClickListner(OnClickMultipleChoiseItem listener) {
        this.onClickListner = listener;
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    /**
     * Item ids and view types both equal the position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
