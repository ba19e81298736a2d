/*
 * Lists multiple choice questions numbered across pages of 50, each with its HTML question text,
 * up to five radio options, a bookmark box, an explanation button shown only when an explanation
 * exists, and a report icon. Picking an option colours it green if right, or red with the right
 * one turned green, and locks the other options. A text filter narrows the shown list,
 * mFilteredList, to questions containing the query, while dataItems keeps the full list, and
 * bookmark clicks report the question's index in that full list. Clicks go to an
 * OnClickMultipleChoiseItem set from outside; the report icon opens MistakeActivity.
 */
package com.selnefen.kas_manorama.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.interfacess.OnClickMultipleChoiseItem;
import com.selnefen.kas_manorama.pojo.Mcq;
import com.selnefen.kas_manorama.ui.report.MistakeActivity;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceAdapter  extends RecyclerView.Adapter<MultipleChoiceAdapter.CoustomViewHolder>implements Filterable {


    private List<Mcq> dataItems;
    private OnClickMultipleChoiseItem onClickListner;
    /**
     * One-based page number, used only to number rows across pages.
     */
    private int currentPage;
    private Context context;
    /**
     * Overwritten by each answer check with the answer letter of the question just answered.
     */
    String correct_answr;

    /**
     * Rows being shown; starts as the same list object as dataItems and is replaced by a new list
     * on each filter run.
     */
    private List<Mcq> mFilteredList = new ArrayList<>();
    /**
     * Set to true once any filter run has happened, even one with an empty query.
     */
    private boolean is_filtered = false;

    /**
     * Inflates the option rows; the row itself is inflated from the parent's context instead.
     */
    private LayoutInflater inflater;

    public MultipleChoiceAdapter(Context context, List<Mcq> results, int currentPage) {
        this.context = context;
        this.dataItems = results;
        this.currentPage = currentPage;
        this.mFilteredList = results;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public CoustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mcq, parent, false);
        return new CoustomViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(CoustomViewHolder holder, int position) {
        // Reads from the filtered list, so position counts within what is shown, not within
        // dataItems.
        final Mcq dataItem = mFilteredList.get(position);
        if(TextUtils.isEmpty(dataItem.getExplanation())){
            holder.btExplanation.setVisibility(View.GONE);
        }else{
            holder.btExplanation.setVisibility(View.VISIBLE);
        }
        // Mirrors the stored bookmark flag, where 1 means bookmarked and any other value
        // unchecked.
        if(dataItem.getBookmark()==1){
            holder.cbFavorite.setChecked(true);
        }else{
            holder.cbFavorite.setChecked(false);
        }
        String srNo="";
        // Numbers run on across pages of 50: page 3 at position 4 gives (3-1)*50+4+1 = 105, and
        // page 1 gives position plus one.
        if(currentPage==1){
            srNo=String.valueOf(position+1);
        }else{
            srNo=String.valueOf(((currentPage-1)*50)+position+1);
        }
        holder.tv_number.setText(srNo);


        Log.d("SIZEEEE####", mFilteredList.size() + "");
        Log.d("Question####", dataItem.getQuestion());
        Log.d("position####", dataItem.getOptionA() + "");

        // FROM_HTML_MODE_COMPACT needs API 24, so older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.question.setText(Html.fromHtml(dataItem.getQuestion(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.question.setText(Html.fromHtml(dataItem.getQuestion()));
        }
        Log.e("setPOPULATED", String.valueOf(dataItem.isPopulated()));
        // Options are built only once per question. The flag is stored on the model, not the
        // holder, so the filter clears it to force a rebuild after positions shift, and a new
        // holder with an empty group builds them too.
        if (!dataItem.isPopulated() || holder.rg_choice.getChildCount() == 0) {
            if (holder.rg_choice.getChildCount() > 0)
                holder.rg_choice.removeAllViews();
            // All five buttons are added even when an option is empty, so child index a always
            // holds option a and its id a+1 lines up with the answer mapping below; empty options
            // are hidden with GONE.
            for (int a = 0; a < 5; a++) {

                View v = inflater.inflate(R.layout.row_mcq_child, holder.rg_choice, false);
                AppCompatRadioButton rb = v.findViewById(R.id.rb_optionA);
                // option buttons get ids 1..5 so they can be matched against the answer index
                rb.setId(a + 1);
                if (a == 0) {
                    if (dataItem.getOptionA() != null && !dataItem.getOptionA().equals("")) {
                        rb.setVisibility(View.VISIBLE);
                        rb.setText(dataItem.getOptionA());
                    } else {
                        rb.setVisibility(View.GONE);
                    }
                }
                if (a == 1) {
                    if (dataItem.getOptionB() != null && !dataItem.getOptionB().equals("")) {
                        rb.setVisibility(View.VISIBLE);
                        rb.setText(dataItem.getOptionB());
                    } else {
                        rb.setVisibility(View.GONE);
                    }
                }
                if (a == 2) {
                    if (dataItem.getOptionC() != null && !dataItem.getOptionC().equals("")) {
                        rb.setVisibility(View.VISIBLE);
                        rb.setText(dataItem.getOptionC());
                    } else {
                        rb.setVisibility(View.GONE);
                    }
                }
                if (a == 3) {
                    if (dataItem.getOptionD() != null && !dataItem.getOptionD().equals("")) {
                        rb.setVisibility(View.VISIBLE);
                        rb.setText(dataItem.getOptionD());
                    } else {
                        rb.setVisibility(View.GONE);
                    }
                }
                if (a == 4) {
                    if (dataItem.getOptionE() != null && !dataItem.getOptionE().equals("")) {
                        rb.setVisibility(View.VISIBLE);
                        rb.setText(dataItem.getOptionE());
                    } else {
                        rb.setVisibility(View.GONE);
                    }
                }

                holder.rg_choice.addView(v);

                dataItem.setPopulated(true);
            }
        }
        // Set on every bind and capturing this bind's question, so the check always uses the
        // question now shown in this row.
        holder.rg_choice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                correct_answr = dataItem.getAnswer();
                int crctAnswr = 0;
                // Maps the answer letter to a button id. A is 1, B is 2, C is 3, E is 5, and
                // anything else is 4.
                if (correct_answr.equals("A")) {
                    crctAnswr = 1;
                } else if (correct_answr.equals("B")) {
                    crctAnswr = 2;
                } else if (correct_answr.equals("C")) {
                    crctAnswr = 3;
                } else if (correct_answr.equals("E")) {
                    crctAnswr = 5;
                } else {
                    crctAnswr = 4;
                }

                // The id of the button just picked, 1 to 5, the same value as checkedId.
                int selectedId = radioGroup.getCheckedRadioButtonId();
                if (selectedId == crctAnswr) {
                    // correct choice: mark it green
                    RadioButton radioButton = radioGroup.findViewById(selectedId);
                    radioButton.setTextColor(Color.parseColor("#25c125"));
                } else {
                    // wrong choice: mark it red and highlight the correct one
                    RadioButton radioButton = radioGroup.findViewById(selectedId);
                    radioButton.setTextColor(Color.parseColor("#ff0000"));

                    if (crctAnswr == 1) {
                        // Child index is the answer id minus one; the cast needs the inflated
                        // option row's root to be the radio button itself.
                        RadioButton radioButton1 = (RadioButton) holder.rg_choice.getChildAt(0);
                        radioButton1.setTextColor(Color.parseColor("#25c125"));
                    } else if (crctAnswr == 2) {
                        RadioButton radioButton1 = (RadioButton) holder.rg_choice.getChildAt(1);
                        radioButton1.setTextColor(Color.parseColor("#25c125"));
                    } else if (crctAnswr == 3) {
                        RadioButton radioButton1 = (RadioButton) holder.rg_choice.getChildAt(2);
                        radioButton1.setTextColor(Color.parseColor("#25c125"));
                    } else if (crctAnswr == 5) {
                        RadioButton radioButton1 = (RadioButton) holder.rg_choice.getChildAt(4);
                        radioButton1.setTextColor(Color.parseColor("#25c125"));
                    } else {
                        RadioButton radioButton1 = (RadioButton) holder.rg_choice.getChildAt(3);
                        radioButton1.setTextColor(Color.parseColor("#25c125"));
                    }
                }

                // lock the other options once an answer is chosen
                int count = radioGroup.getChildCount();
                // Nothing here makes the buttons clickable again, so a row stays locked until its
                // options are rebuilt as new views.
                for (int x = 0; x < count; ++x) {
                    View o = radioGroup.getChildAt(x);
                    if (o instanceof RadioButton) {
                        // checkedId is the checked button's id, so it matches child x+1. The chosen
                        // option stays clickable and the rest are locked.
                        if (x + 1 != checkedId) {
                            o.setClickable(false);
                        }
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    public void setOnClickListner(OnClickMultipleChoiseItem onClickListner) {
        this.onClickListner = onClickListner;
    }


    @Override
    public Filter getFilter() {
        // Each call returns a new Filter object that works on dataItems, so results never narrow
        // an earlier filtered list.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Runs off the UI thread, so the new list goes to publishResults and not into
                // mFilteredList, which the UI thread reads until then.
                ArrayList<Mcq> results;

                // An empty query is contained in every question, so this branch returns every row
                // as a new list.
                if (charString.isEmpty()) {
                    ArrayList<Mcq> filteredList = new ArrayList<>();
                    for (Mcq row : dataItems) {
                        // Case-insensitive substring test: the query "capital" matches a question
                        // reading "The Capital of".
                        if (row.getQuestion().toLowerCase().contains(charString.toLowerCase())) {
                            row.setPopulated(false);
                            filteredList.add(row);

                        }
                    }
                    results = filteredList;
                } else {
                    ArrayList<Mcq> filteredList = new ArrayList<>();
                    for (Mcq row : dataItems) {
                        if (row.getQuestion().toLowerCase().contains(charString.toLowerCase())) {
                            row.setPopulated(false);
                            filteredList.add(row);

                        }

                    }
                    results = filteredList;
                }

                // publishResults assigns the list before refreshing.
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                is_filtered = true;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Unchecked cast, which holds because performFiltering always stores an ArrayList
                // of Mcq; notifyDataSetChanged then rebinds every row against the new list.
                mFilteredList = (ArrayList<Mcq>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever a filter changes the list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder and the options built into it are reused
        // only at the same position.
        return position;
    }


    public class CoustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView question;
        TextView tv_number;
        /**
         * Holds the five option rows added in onBindViewHolder and is empty until the first bind.
         */
        final RadioGroup rg_choice;
        Button btExplanation;
        CheckBox cbFavorite;
        ImageView cbreport;

        public CoustomViewHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.questions);
            tv_number = itemView.findViewById(R.id.tv_number);
            rg_choice = itemView.findViewById(R.id.rg_choice);
            btExplanation = itemView.findViewById(R.id.btExplanation);
            cbFavorite = itemView.findViewById(R.id.cbFavorite);
            cbreport = itemView.findViewById(R.id.cbreport);
            cbFavorite.setOnClickListener(this);
            btExplanation.setOnClickListener(this);
            cbreport.setOnClickListener(this);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // All three actions, including the report icon that does not use the listener, run
            // only when a listener has been set.
            if (onClickListner != null) {
                if (id == R.id.btExplanation) {
                    onClickListner.onExplanationButtonClick(mFilteredList.get(getAdapterPosition()).getExplanationType(),mFilteredList.get(getAdapterPosition()).getExplanation());
                } else if (id == R.id.cbFavorite) {
                    if (cbFavorite.isChecked()) {
                        // The checkbox has already toggled when onClick runs, so isChecked gives
                        // the new state, sent as 1 or 0; the index comes from indexOf on the full
                        // list and is -1 if the row is not in it.
                        onClickListner.onBookmarked(mFilteredList.get(getAdapterPosition()).getId(), dataItems.indexOf(mFilteredList.get(getAdapterPosition())), 1);
                    } else {
                        onClickListner.onBookmarked(mFilteredList.get(getAdapterPosition()).getId(), dataItems.indexOf(mFilteredList.get(getAdapterPosition())), 0);
                    }
                } else if (id == R.id.cbreport) {

                    // The question id goes as a String, while CategoryId keeps whatever type
                    // getCategoryId returns.
                    Intent intent = new Intent(context, MistakeActivity.class);
                    intent.putExtra("Queid", String.valueOf(mFilteredList.get(getAdapterPosition()).getId()));
                    intent.putExtra("Question", mFilteredList.get(getAdapterPosition()).getQuestion());
                    intent.putExtra("CategoryId", mFilteredList.get(getAdapterPosition()).getCategoryId());
                    Log.d("OBJCategoryId####>>>>>>>>>", String.valueOf(mFilteredList.get(getAdapterPosition()).getCategoryId()));
                    context.startActivity(intent);
                }
            }
        }
    }
}
