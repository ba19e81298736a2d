/*
 * Shows HomeTab entries as tiles, each with a background picked at random from the button_bg
 * resource array and an image found by drawable name. onBindViewHolder passes the entry at the
 * bound position to bindData, which strips the file extension from getMainTab() and looks up a
 * drawable with that name. A tap passes the tile's adapter position, not the entry, to the
 * listener set through setClickListener.
 */
package com.selnefen.kas_manorama.adapters;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.pojo.HomeTab;
import com.selnefen.kas_manorama.ui.OnItemClickListener;

import java.util.ArrayList;
import java.util.Random;

public class HomeTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mContext;
    private ArrayList<HomeTab> homeTabArrayList;
    /**
     * Resource ids for tile backgrounds, read once in the constructor.
     */
    private TypedArray bgButton;
    private static Random rand = new Random();

    private OnItemClickListener itemClickListener;

    public HomeTabAdapter(Activity mContext, ArrayList<HomeTab> homeTabArrayList) {
        this.mContext = mContext;
        this.homeTabArrayList = homeTabArrayList;
        this.bgButton = this.mContext.getResources().obtainTypedArray(R.array.button_bg);
        Log.e("ADAPTER", "ADAPTER");


    }


    public void setClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_main, parent, false);
        // One holder class serves every view type; the type only keeps holders tied to their
        // position.
        return new ButtonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry at the bound position goes to bindData; the cast holds because
        // onCreateViewHolder only creates ButtonViewHolder instances.
        HomeTab singleHomeTab = homeTabArrayList.get(position);
        ((ButtonViewHolder) holder).bindData(singleHomeTab);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return (homeTabArrayList != null ? homeTabArrayList.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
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

        public void bindData(HomeTab singleHomeTab) {
            try {
                // A new random background is chosen on each bind, so a tile may change colour when
                // it is bound again.
                int index = rand.nextInt(bgButton.length());
                int resImgBG = bgButton.getResourceId(index, 0);

                containerItem.setBackgroundResource(resImgBG);

                // look up the drawable by the tab's image name
                String imageName = singleHomeTab.getMainTab();
                Log.e("IMAGE NAME ", imageName);
                // Example: "news.png" becomes "news". A name with no dot makes substring throw,
                // and the catch clears the image.
                String modImageName = imageName.substring(0, imageName.lastIndexOf(".")); // remove file extension
                // getIdentifier returns 0 when no drawable has that name; on API 21 and later
                // getDrawable(0) then throws Resources.NotFoundException, which is caught below.
                int resImage = mContext.getResources().getIdentifier(modImageName, "drawable", mContext.getPackageName());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ivImage.setImageDrawable(mContext.getResources().getDrawable(resImage, mContext.getTheme()));
                } else {
                    ivImage.setImageResource(resImage);
                }

            } catch (Exception e) {
                // Any failure is logged and the image cleared, so the tile shows no earlier tab's
                // image.
                e.printStackTrace();
                ivImage.setImageDrawable(null);
                Log.d(">>>>>", ">>>>");
            }
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition() gives the tile's position at tap time, and the listener
                // receives that position instead of the HomeTab entry.
                itemClickListener.onClick(v, getAdapterPosition());
            }
        }
    }
}
