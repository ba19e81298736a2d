/*
 * Shows a list of descriptive items in row_objective rows, each with a running question number and
 * the item's link text. The page number passed in offsets the numbering, so a list continues the
 * count from earlier pages of 50.
 */
package com.selnefen.kas_manorama.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.pojo.Descriptive;

import java.util.List;

public class DescriptiveAdapter extends RecyclerView.Adapter<DescriptiveAdapter.CoustomViewHolder> {
    Context context;
    List<Descriptive> generalItemList;
    /**
     * One-based page index; a value below 1 would give numbers at or below zero for the first 50
     * rows.
     */
    int currentPage;

    public DescriptiveAdapter(Context context, List<Descriptive> generalItemList,int currentPage) {
        this.context = context;
        this.generalItemList = generalItemList;
        this.currentPage = currentPage;

    }

    @NonNull
    @Override
    public CoustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_objective, parent, false);
        return new CoustomViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull CoustomViewHolder holder, final int position) {
        final Descriptive dataItem = generalItemList.get(position);
        // numbering continues across pages of 50 items
        String questionNumber;
        // Example: page 3, position 4 gives (3 - 1) * 50 + 4 + 1 = 105; page 1 gives position + 1,
        // which the formula would also give.
        if(currentPage==1){
           questionNumber = String.valueOf(position+1);
        }else {
            questionNumber = String.valueOf((currentPage - 1) * 50 + position+1);
        }

        holder.tv_number.setText(questionNumber);

        // Only the number and the link text are set; tv_answer is looked up in the holder but
        // keeps its inflated content.
        holder.tv_question.setText(dataItem.getLink());

    }

    @Override
    public int getItemCount() {

        return generalItemList.size();

    }

    public class CoustomViewHolder extends RecyclerView.ViewHolder {
        TextView tv_question, tv_number, tv_answer;

        public CoustomViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_question = itemView.findViewById(R.id.tv_question);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_answer = itemView.findViewById(R.id.tv_answer);


        }


    }
}
