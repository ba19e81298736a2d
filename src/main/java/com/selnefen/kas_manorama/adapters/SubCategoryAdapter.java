/*
 * Shows subcategories as rows of two kinds: label rows that only show an image, and button rows
 * with a randomly chosen background, an image and a click. getItemViewType takes the kind from
 * each item's type string. onCreateViewHolder and onBindViewHolder both rely on that value to
 * inflate and cast the matching holder. Images are looked up by file name among the app's
 * drawables, and button rows fall back to a default image. Button clicks report the adapter
 * position to the listener set by setClickListener.
 */
package com.selnefen.kas_manorama.adapters;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.pojo.SubCategory;
import com.selnefen.kas_manorama.ui.OnItemClickListener;

import java.util.ArrayList;
import java.util.Random;

public class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so every adapter instance draws from one generator.
     */
    private static Random rand = new Random();
    private static final String LABEL = "LABEL";
    private static final int TEXT_HOLDER = 0;
    private static final int BUTTON_HOLDER = 1;

    private Activity mContext;
    private ArrayList<SubCategory> mSubCategoryList;
    private OnItemClickListener itemClickListener;
    /**
     * Backgrounds come from the button_bg array resource, read once in the constructor.
     */
    private TypedArray bgButton;


    public SubCategoryAdapter(Activity mContext, ArrayList<SubCategory> mSubCategoryList) {
        this.mContext = mContext;
        this.mSubCategoryList = mSubCategoryList;
        this.bgButton = this.mContext.getResources().obtainTypedArray(R.array.button_bg);
    }

    public void setClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private LinearLayout containerItem;
        private ImageView ivImage;

        public ButtonViewHolder(@NonNull View itemView) {
            super(itemView);

            containerItem = itemView.findViewById(R.id.containerItem);
            ivImage = itemView.findViewById(R.id.ivImage);
            containerItem.setOnClickListener(this);
        }

        public void bindData(SubCategory data) {

            // random background from the button_bg array
            int randColor = rand.nextInt(bgButton.length());
            int backgroundResId = bgButton.getResourceId(randColor, 0);
            containerItem.setBackgroundResource(backgroundResId);


            String imgFileName = data.getFileName();

            // getIdentifier returns 0 when no drawable has that name; getDrawable(0) then throws,
            // which leads to the catch.
            int resID = mContext.getResources().getIdentifier(imgFileName, "drawable", mContext.getPackageName());

            try {
                ivImage.setImageDrawable(mContext.getResources().getDrawable(resID));
            } catch (Exception e) {
                // fall back to the default image
                resID = mContext.getResources().getIdentifier("p9", "drawable", mContext.getPackageName());
                ivImage.setImageDrawable(mContext.getResources().getDrawable(resID));
            }
        }

        @Override
        public void onClick(View view) {
            // Clicks before a listener is set are ignored, and label rows have no click handling
            // at all.
            if (itemClickListener != null) {
                itemClickListener.onClick(view, getAdapterPosition());
            }
        }
    }

    public class LabelHolder extends RecyclerView.ViewHolder {

        private ImageView ivLabel;

        public LabelHolder(@NonNull View itemView) {
            super(itemView);

            ivLabel = itemView.findViewById(R.id.ivLabel);

        }

        public void bindData(SubCategory data) {

            // On failure the exception is printed and the view is left without an image, so it
            // shows none rather than an earlier item's.
            try {
                int resID;

                String imgFileName = data.getFileName();

                resID = mContext.getResources().getIdentifier(imgFileName, "drawable", mContext.getPackageName());


                // From Lollipop on, the drawable is resolved against the activity's theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ivLabel.setImageDrawable(mContext.getResources().getDrawable(resID, mContext.getTheme()));
                } else {
                    ivLabel.setImageDrawable(mContext.getResources().getDrawable(resID));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ivLabel.setImageDrawable(null);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v;
        if (viewType == TEXT_HOLDER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_label, parent, false);
            return new LabelHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_main_list, parent, false);
            return new ButtonViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubCategory subCategory = mSubCategoryList.get(position);

        // The same type check as onCreateViewHolder picks the cast, so it matches the holder
        // created for this kind.
        if (getItemViewType(position) == TEXT_HOLDER) {
            ((LabelHolder) holder).bindData(subCategory);
        } else {
            ((ButtonViewHolder) holder).bindData(subCategory);
        }
    }

    @Override
    public int getItemViewType(int position) {
        String type = mSubCategoryList.get(position).getType();
        // Only the exact, case-sensitive string LABEL makes a label row; any other type becomes a
        // button.
        return type.equals(LABEL) ? TEXT_HOLDER : BUTTON_HOLDER;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of failing.
        return mSubCategoryList != null ? mSubCategoryList.size() : 0;
    }
}
