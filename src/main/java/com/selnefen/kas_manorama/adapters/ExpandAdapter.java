/*
 * Shows a list of Expand items as tiles, each with a background picked at random from the
 * button_bg resource array and an image found by drawable name. The name is the item's
 * getSubCategory() value with its file extension removed. A tap passes the tapped Expand item to
 * the listener set through setClickListener.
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

import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.pojo.Expand;
import com.selnefen.kas_manorama.ui.OnExpandItemClickListener;

import java.util.ArrayList;
import java.util.Random;

public class ExpandAdapter extends RecyclerView.Adapter<ExpandAdapter.ButtonViewHolder> {

    private static final int UNSELECTED = -1;

    private Activity mContext;
    private ArrayList<Expand> mExpandList;
    private RecyclerView recyclerView;
    /**
     * Resource ids for tile backgrounds, read once in the constructor.
     */
    private TypedArray bgButton;
    private static Random rand = new Random();

    private OnExpandItemClickListener itemClickListener;
    private int selectedItem = UNSELECTED;

    public ExpandAdapter(Activity mContext, ArrayList<Expand> mExpandList) {
        this.mContext = mContext;
        this.mExpandList = mExpandList;
        this.bgButton = this.mContext.getResources().obtainTypedArray(R.array.button_bg);
    }


    public void setClickListener(OnExpandItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_expand_list, parent, false);
        return new ButtonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ButtonViewHolder holder, int position) {
        // bindData reads the holder's own adapter position rather than the position argument.
        holder.bindData();
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return (mExpandList != null ? mExpandList.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are reused only for the same position.
        return position;
    }

    public class ButtonViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private LinearLayout containerItem;
        private ImageView ivImage;

        public ButtonViewHolder(View itemView) {
            super(itemView);

            containerItem = itemView.findViewById(R.id.containerItem);
            ivImage = itemView.findViewById(R.id.ivImage);

            containerItem.setOnClickListener(this);
        }

        private void bindData() {
            try {
                int pos = getAdapterPosition();
                Expand expand = mExpandList.get(pos);
                // A new random background is chosen on each bind, so a tile may change colour when
                // it is bound again.
                int index = rand.nextInt(bgButton.length());
                int resImgBG = bgButton.getResourceId(index, 0);

                containerItem.setBackgroundResource(resImgBG);

                // look up the drawable by the item's image name
                String imageName = expand.getSubCategory();
                // Example: "history.png" becomes "history". A name with no dot makes substring
                // throw, which the catch below handles.
                String modImageName = imageName.substring(0, imageName.lastIndexOf(".")); // remove file extension
                // getIdentifier returns 0 when no drawable has that name; on API 21 and later
                // getDrawable(0) then throws Resources.NotFoundException, which is caught below.
                int resImage = mContext.getResources().getIdentifier(modImageName, "drawable", mContext.getPackageName() );

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ivImage.setImageDrawable(mContext.getResources().getDrawable(resImage, mContext.getTheme()));
                } else {
                    ivImage.setImageResource(resImage);
                }

            } catch (Exception e) {
                // Any failure clears the image, so the tile keeps no picture from an earlier
                // binding.
                e.printStackTrace();
                ivImage.setImageDrawable(null);
            }
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // The item is looked up by the holder's adapter position at tap time.
                itemClickListener.onClick(v, mExpandList.get(getAdapterPosition()));
            }
        }
    }
}
