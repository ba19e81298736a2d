/*
 * Shows question-and-answer rows in a RecyclerView, with a text search that narrows the rows by
 * question. The constructor's list is kept as the full list and is shown as is until a filter
 * runs. The filter builds a new list on a background thread, and publishResults swaps it in and
 * redraws. Binding and every click read the shown list by adapter position, and bookmark clicks
 * also look the row up in the full list. The page number passed in offsets the displayed question
 * numbers, and clicks reach the caller only through the listener set by setOnClickListner.
 */
package com.selnefen.kas_manorama.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.interfacess.OnClickMultipleChoiseItem;
import com.selnefen.kas_manorama.pojo.Objective;
import com.selnefen.kas_manorama.ui.report.MistakeActivity;

import java.util.ArrayList;
import java.util.List;

public class ObjectiveAdapter extends RecyclerView.Adapter<ObjectiveAdapter.CoustomViewHolder> implements Filterable {

    private Context context;

    /**
     * Rows currently shown; every position used by binding and clicks indexes this list.
     */
    private List<Objective> mFilteredList = new ArrayList<>();
    private List<Objective> generalItemList;
    private boolean is_filtered = false;
    private LayoutInflater inflater;
    private OnClickMultipleChoiseItem onClickListner;
    private int currentPage;

    public ObjectiveAdapter(Context context, List<Objective> objectiveList, int curPage) {
        this.context = context;
        this.generalItemList = objectiveList;
        // Shares the caller's list rather than copying it, so until the first filter the shown
        // rows are that list itself.
        mFilteredList = generalItemList;
        this.currentPage = curPage;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @NonNull
    @Override
    public CoustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_objective, parent, false);
        return new CoustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CoustomViewHolder holder, @SuppressLint("RecyclerView") int position) {

        final Objective item = mFilteredList.get(position);

        // TextUtils.isEmpty treats null and empty alike, so rows with no explanation hide the
        // button.
        if (TextUtils.isEmpty(item.getExplanation())) {
            holder.btExplanation.setVisibility(View.GONE);
        } else {
            holder.btExplanation.setVisibility(View.VISIBLE);
        }

        // Only a bookmark value of 1 checks the box. Both branches set the state, so a bound
        // holder never keeps an earlier row's check.
        if (item.getBookmark() == 1) {
            holder.cbFavorite.setChecked(true);
        } else {
            holder.cbFavorite.setChecked(false);
        }

        // question numbers continue across pages of 50
        String queNO;
        if (currentPage == 1){
            queNO = String.valueOf(position+1);
        }else {
            // For example, page 3 and position 4 give (3-1)*50 + 4 + 1 = 105; page 1 gives
            // position + 1, which is the formula with a zero offset.
            queNO = String.valueOf((currentPage-1) *50 + position+1);
        }

        holder.tv_number.setText(queNO);
        Log.d("SIZEEEE####", mFilteredList.size() + "");
        Log.d("Question####", item.getQuestion());
        Log.d("Answer####", item.getAnswer());

        // Only the question is parsed as HTML, and the answer is set as plain text on both API
        // levels. The flag form of fromHtml exists from API 24; older versions use the
        // one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tv_question.setText(Html.fromHtml( item.getQuestion(),Html.FROM_HTML_MODE_COMPACT));
            holder.tv_answer.setText(item.getAnswer());
        } else {
            holder.tv_question.setText(Html.fromHtml(item.getQuestion()));
            holder.tv_answer.setText(item.getAnswer());
        }

        Log.d("setPOPULATED", String.valueOf(item.isPopulated()));
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    public void setOnClickListner(OnClickMultipleChoiseItem listener) {
        this.onClickListner = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                // The new list goes to publishResults, not into mFilteredList, which the UI thread
                // reads until then.
                List<Objective> results;

                // An empty query matches every row, since any string contains the empty string, so
                // the result is a fresh copy of the full list. Both branches also reset the
                // populated flag on each row they keep.
                if (charString.isEmpty()) {
                    List<Objective> filteredList = new ArrayList<>();
                    for (Objective row : generalItemList) {
                        if (row.getQuestion().toLowerCase().contains(charString)) {
                            row.setPopulated(false);
                            filteredList.add(row);
                        }
                    }
                    results = filteredList;
                } else {
                    List<Objective> filteredList = new ArrayList<>();
                    for (Objective row : generalItemList) {
                        // Both question and query are lowercased, so this is a case-insensitive
                        // substring search.
                        if (row.getQuestion().toLowerCase().contains(charString.toLowerCase())) {
                            Log.i("Count", "1");
                            row.setPopulated(false);
                            filteredList.add(row);
                        }
                    }
                    results = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                is_filtered = true;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering stores an ArrayList in both branches.
                mFilteredList = (ArrayList<Objective>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds one row's views and sends clicks on its three clickable views to onClick.
     */
    public class CoustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_question;
        private TextView tv_answer;
        private TextView tv_number;
        private CheckBox cbFavorite;
        private ImageView cbreport;
        private Button btExplanation;


        public CoustomViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_question = itemView.findViewById(R.id.tv_question);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_answer = itemView.findViewById(R.id.tv_answer);
            btExplanation = itemView.findViewById(R.id.btExplanation);
            cbFavorite = itemView.findViewById(R.id.cbFavorite);
            cbreport = itemView.findViewById(R.id.cbreport);

            btExplanation.setOnClickListener(this);
            cbFavorite.setOnClickListener(this);
            cbreport.setOnClickListener(this);

        }

        /**
         * Positions come from getAdapterPosition and index the filtered list, so a click maps to
         * the row shown after a search; a bookmark hands on the row's index in the full list.
         * Clicks do nothing until a listener is set.
         */
        @SuppressLint("LongLogTag")
        @Override
        public void onClick(View view) {

            int id = view.getId();

            if (onClickListner != null) {
                if (id == R.id.btExplanation) {
                    onClickListner.onExplanationButtonClick(mFilteredList.get(getAdapterPosition()).getExplanationType(), mFilteredList.get(getAdapterPosition()).getExplanation());
                } else if (id == R.id.cbFavorite) {
                    // A CheckBox toggles before its click listener runs, so isChecked is the new
                    // state: 1 is sent when just checked, 0 when cleared. indexOf gives -1 if the
                    // row is not in the full list.
                    if (cbFavorite.isChecked()){
                        onClickListner.onBookmarked(mFilteredList.get(getAdapterPosition()).getId(), generalItemList.indexOf(mFilteredList.get(getAdapterPosition())),1);
                    }else {
                        onClickListner.onBookmarked(mFilteredList.get(getAdapterPosition()).getId(), generalItemList.indexOf(mFilteredList.get(getAdapterPosition())),0);
                    }

                } else if (id == R.id.cbreport) {

                    // Opens the mistake report screen from the adapter's context, passing the
                    // row's id as a string, its question and its category id.
                    Intent intent = new Intent(context, MistakeActivity.class);
                    intent.putExtra("Queid", String.valueOf(mFilteredList.get(getAdapterPosition()).getId()));
                    intent.putExtra("Question",mFilteredList.get(getAdapterPosition()).getQuestion());
                    intent.putExtra("CategoryId", mFilteredList.get(getAdapterPosition()).getCategoryId());
                    Log.d("OBJCategoryId####>>>>>>>>>", String.valueOf(mFilteredList.get(getAdapterPosition()).getCategoryId()));
                    context.startActivity(intent);

                }
            }
        }


    }

}
