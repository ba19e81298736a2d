/*
 * Shows a vertical list of home-tab entries for one tab id and sends a tap on an entry to one of
 * two screens. newInstance puts the id in the arguments, and onCreate reads it and loads the whole
 * list from the database before onCreateView runs, so initView can assume homeTabArrayList is
 * already filled. An entry with no table name opens ListActivity with its own tab id. Any other
 * entry opens MultipleChoiseActivity with its category id.
 */
package com.selnefen.kas_manorama.ui.main_tab.fragments.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.adapters.HomeTabAdapter;
import com.selnefen.kas_manorama.database.DbCipherTableResult;
import com.selnefen.kas_manorama.item_deceration.VerticalSpaceItemDecoration;
import com.selnefen.kas_manorama.pojo.Expand;
import com.selnefen.kas_manorama.pojo.HomeTab;
import com.selnefen.kas_manorama.ui.OnItemClickListener;
import com.selnefen.kas_manorama.ui.main_category.ListActivity;
import com.selnefen.kas_manorama.ui.multiple_choice.MultipleChoiseActivity;

import java.util.ArrayList;

public class ListFragment extends Fragment implements OnItemClickListener {

    private RecyclerView rvList;
    private ArrayList<HomeTab> homeTabArrayList;
    private DbCipherTableResult db;
    private String tabId;
    public ListFragment() {
    }

    /**
     * The id goes in the arguments Bundle rather than a field, so it is still there when the
     * framework recreates the fragment through the empty constructor.
     */
    public static ListFragment newInstance(String tabId) {
        ListFragment fragment = new ListFragment();
        Bundle args = new Bundle();
        args.putString("tab_id", tabId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabId = getArguments().getString("tab_id");
        }

        // The database is opened and closed around this single query. If no arguments were set,
        // tabId stays null and is passed to getHomeTabs as it is.
        db = new DbCipherTableResult(getActivity());
        db.open(getActivity());
        homeTabArrayList = db.getHomeTabs(tabId);
        db.close();
        Log.e("SIZEEEE ", tabId + " " + homeTabArrayList.size());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        initView(view);
        return view;
    }


    private void initView(View view) {
        rvList = view.findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(new VerticalSpaceItemDecoration(10));
        // The adapter gets the same list that onClick indexes, so a clicked position maps directly
        // to its HomeTab.
        HomeTabAdapter adapter = new HomeTabAdapter(getActivity(), homeTabArrayList);
        adapter.setClickListener(this);
        rvList.setAdapter(adapter);
    }


    @Override
    public void onClick(View view, int position) {
        HomeTab homeTab = homeTabArrayList.get(position);

        // TextUtils.isEmpty is true for both null and "", so both cases lead to the nested list
        // screen.
        if (TextUtils.isEmpty(homeTab.getTableName())) {
            Intent intent = new Intent(getActivity(), ListActivity.class);
            intent.putExtra("title", "Back");
            intent.putExtra("tab_id", homeTab.getTabId());
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MultipleChoiseActivity.class);
            intent.putExtra("title", "Back");
            intent.putExtra("cat_id", homeTab.getCategoryId());
            startActivity(intent);
        }
    }

    /**
     * The Expand overload of the listener is required by the interface and does nothing in this
     * fragment.
     */
    @Override
    public void onClick(View view, Expand expand) {

    }
}
