/*
 * Shows main categories as a list of tappable rows, each with a background picked at random from a
 * resource array, an image found by name and a collapsible area. Rows whose table name is empty
 * fill that area with a nested list of Expand items read from the database when bound, while rows
 * with a table name hide it. Tapping a row expands it and collapses the one open before, so at
 * most one row is open, tracked by adapter position in selectedItem. Taps on rows that have a
 * table name, and taps on nested items, go to the single OnItemClickListener set from outside.
 */
package com.selnefen.kas_manorama.adapters;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.database.DbCipherTableResult;
import com.selnefen.kas_manorama.pojo.Expand;
import com.selnefen.kas_manorama.pojo.MainCategory;
import com.selnefen.kas_manorama.ui.OnExpandItemClickListener;
import com.selnefen.kas_manorama.ui.OnItemClickListener;

import java.util.ArrayList;
import java.util.Random;

import net.cachapa.expandablelayout.ExpandableLayout;

public class MainCategoryAdapter extends RecyclerView.Adapter<MainCategoryAdapter.ButtonViewHolder> {

    /**
     * Marks that no row is expanded; adapter positions start at 0, so -1 cannot clash with a real
     * row.
     */
    private static final int UNSELECTED = -1;
    private RecyclerView recyclerView;
    /**
     * Adapter position of the one expanded row, read while binding to restore the expanded state
     * and on a click to find the row to collapse.
     */
    private int selectedItem = UNSELECTED;
    /**
     * Shared by all adapters, and a new pick is made on every bind, so a row may change colour
     * when it is bound again.
     */
    private static Random rand = new Random();
    private OnItemClickListener itemClickListener;
    private Activity mContext;
    private ArrayList<MainCategory> mMainCatogeryList;
    private TypedArray bgButton;
    private DbCipherTableResult db;

    public MainCategoryAdapter(Activity context,RecyclerView recyclerView, ArrayList<MainCategory> mainCategoryList) {
        this.mContext = context;
        this.mMainCatogeryList = mainCategoryList;
        this.recyclerView=recyclerView;
        // Kept for the adapter's life and indexed on every bind to pick a background.
        bgButton = mContext.getResources().obtainTypedArray(R.array.button_bg);
        db=new DbCipherTableResult(mContext);
    }
    public void setClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ButtonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_main_list, parent, false);
        return new ButtonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ButtonViewHolder holder, int position) {
        holder.bindData();
    }

    @Override
    public int getItemCount() {
        return null != mMainCatogeryList ? mMainCatogeryList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so the RecyclerView never hands a holder built for
        // one position to another.
        return position;
    }

    public class ButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ExpandableLayout.OnExpansionUpdateListener, OnExpandItemClickListener {
        private LinearLayout containerItem;
        private ImageView ivImage;
        private RecyclerView rvExpand;
        private ExpandableLayout expandableLayout;

        public ButtonViewHolder(View itemView) {
            super(itemView);
            containerItem = itemView.findViewById(R.id.containerItem);
            ivImage = itemView.findViewById(R.id.ivImage);
            expandableLayout = itemView.findViewById(R.id.expandableLayout);
            rvExpand = itemView.findViewById(R.id.rvExpand);
            rvExpand.setLayoutManager(new LinearLayoutManager(mContext));
            expandableLayout.setInterpolator(new OvershootInterpolator());
            expandableLayout.setOnExpansionUpdateListener(this);
            containerItem.setOnClickListener(this);
        }

        private void bindData() {
            int position=getAdapterPosition();

            MainCategory mainCategory = mMainCatogeryList.get(position);
            int index = rand.nextInt(bgButton.length());
            int resId = bgButton.getResourceId(index, 0);
            containerItem.setBackgroundResource(resId);

            String imageFileName=mainCategory.getMainCategory();
            // Drops the extension, so "science.png" gives "science"; a name with no dot makes
            // lastIndexOf return -1 and substring throw.
            String imageName=imageFileName.substring(0, imageFileName.lastIndexOf("."));

            // Returns 0 when the package has no drawable of that name.
            int mcImageId = mContext.getResources().getIdentifier(
                    imageName, "drawable", mContext.getPackageName());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivImage.setImageDrawable(mContext.getResources().getDrawable(mcImageId, mContext.getTheme()));
            }else{
                // do something for phones running an SDK before lollipop
                ivImage.setImageResource(mcImageId);
            }

            // Only rows without a table name get the nested list, and the database is queried on
            // every bind of such a row.
            if(TextUtils.isEmpty(mainCategory.getTableName())){
                rvExpand.setVisibility(View.VISIBLE);
                loadExpandData(mainCategory.getTabId(),mainCategory.getSerialNumber());
            }else{
                rvExpand.setVisibility(View.GONE);
            }
            boolean isSelected = position == selectedItem;
            containerItem.setSelected(isSelected);
            // Set without animation so a rebound row shows its stored state at once.
            expandableLayout.setExpanded(isSelected, false);
        }
        private void loadExpandData(String tabId, String serialNumber) {
            // The connection is opened and closed around the single query, and a new ExpandAdapter
            // with this holder as its listener replaces the old one each time.
            db.open(mContext);
            ArrayList<Expand> expands=db.getExpand(tabId,serialNumber);
            db.close();
            ExpandAdapter expandAdapter=new ExpandAdapter(mContext,expands);
            expandAdapter.setClickListener(this);
            rvExpand.setAdapter(expandAdapter);
        }
        @Override
        public void onClick(View v) {
            // Null when nothing is selected or the open row is off screen; that row's state is
            // then restored from selectedItem when it is next bound.
            ButtonViewHolder holderButton = (ButtonViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedItem);
            if (holderButton != null) {
                holderButton.containerItem.setSelected(false);
                holderButton.expandableLayout.collapse();
            }

            int position = getAdapterPosition();
            // Tapping the open row again only clears the selection, since it was already collapsed
            // above as the held row.
            if (position == selectedItem) {
                selectedItem = UNSELECTED;
            }else{
                containerItem.setSelected(true);
                expandableLayout.expand();
                selectedItem=position;
            }
            // Rows with an empty table name only expand; the listener hears only about rows that
            // have a table name.
            if (itemClickListener != null && !TextUtils.isEmpty(mMainCatogeryList.get(getAdapterPosition()).getTableName())) {
                itemClickListener.onClick(v, getAdapterPosition());
            }
        }

        @Override
        public void onExpansionUpdate(float expansionFraction, int state) {
            if(state== ExpandableLayout.State.EXPANDING){
                // Scrolls the opening row into view while it grows.
                recyclerView.smoothScrollToPosition(getAdapterPosition());
            }
        }

        @Override
        public void onClick(View view, Expand expand) {
            if (itemClickListener != null) {
                itemClickListener.onClick(view, expand);
            }
        }

    }
}
