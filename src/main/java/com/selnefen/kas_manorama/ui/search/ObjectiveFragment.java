/*
 * Lists every objective row from the local database in a list that stays hidden until a search
 * text arrives, then filters it by that text. The fragment registers with the host's
 * IFragmentListener when attached and removes itself when detached, so it gets onTextQuery only in
 * between. onViewCreated loads the rows and then calls initViews, which builds the adapter only
 * for a non-empty list. The adapter sends explanation and bookmark taps back here. Bookmarks
 * update the loaded row and the database together, and explanations open a text, image or MathML
 * dialog.
 */
package com.selnefen.kas_manorama.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.adapters.ObjectiveAdapter;
import com.selnefen.kas_manorama.database.DbCipherTableResult;
import com.selnefen.kas_manorama.interfacess.OnClickMultipleChoiseItem;
import com.selnefen.kas_manorama.pojo.Objective;
import com.selnefen.kas_manorama.utils.CommonUtils;

import java.util.List;

public class ObjectiveFragment extends Fragment implements OnClickMultipleChoiseItem, ISearch {
    private RecyclerView recyclerView;
    private ObjectiveAdapter objectiveAdapter;
    private ProgressBar pb_inticator;
    /**
     * Stays at 1 here and is only passed to the adapter when it is built.
     */
    private int currentPage = 1;
    private int totalPages;
    private Button bt_page;
    private LinearLayout page_dec, page_inc, linear_layout_button;
    private TextView tv_error, tv_page_inc, tv_page_dec;
    private ImageView arow_inc;
    private LinearLayout bottomview;
    /**
     * Loaded in onViewCreated. The adapter shows it, and onBookmarked uses it to update a row by
     * position.
     */
    private List<Objective> objectiveArrayList;
    private IFragmentListener iFragmentListener;
    /**
     * Created in onCreate, when the activity is already attached. It is opened only around each
     * single database call.
     */
    private DbCipherTableResult db;
    private Button button_loadmore;

    public ObjectiveFragment() {
        // Required empty public constructor
    }

    public static ObjectiveFragment newInstance() {
        ObjectiveFragment fragment = new ObjectiveFragment();

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new DbCipherTableResult(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_objective, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The rows are read again on every view creation, so a rebuilt view reflects the latest
        // bookmarks.
        db.open(getActivity());
        objectiveArrayList = db.getAllObjective();
        db.close();
        Log.d("Objective data", "" + objectiveArrayList);
        initViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated always runs before onResume, so the list is loaded by the time its size is
        // logged.
        Log.e("SIZE", String.valueOf(objectiveArrayList.size()));
    }

    private void initViews(View view) {

        bt_page = view.findViewById(R.id.bt_Mpage);
        page_dec = view.findViewById(R.id.page_dec);
        page_inc = view.findViewById(R.id.page_inc);
        linear_layout_button = view.findViewById(R.id.linear_layout_button);
        tv_page_inc = view.findViewById(R.id.tv_page_inc);
        tv_page_dec = view.findViewById(R.id.tv_page_dec);
        arow_inc = view.findViewById(R.id.arrow_inc);
        tv_error = view.findViewById(R.id.tv_error);
        bottomview = view.findViewById(R.id.bottomview);
        pb_inticator = view.findViewById(R.id.pb_inticator);
        recyclerView = view.findViewById(R.id.rv_answerquestion);
        button_loadmore = view.findViewById(R.id.button_loadmore);


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // With no rows, only the error text shows and no adapter is created.
        if (objectiveArrayList.size() == 0) {
            tv_error.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // The list stays hidden until a search query is entered
            tv_error.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            addData();
        }

    }

    private void addData() {
        objectiveAdapter = new ObjectiveAdapter(getActivity(), objectiveArrayList, currentPage);
        recyclerView.setAdapter(objectiveAdapter);
        // Bookmark and explanation taps from the adapter come back to this fragment.
        objectiveAdapter.setOnClickListner(this);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement IFragmentListener, because this cast is unchecked and throws
        // ClassCastException otherwise.
        iFragmentListener = (IFragmentListener) context;
        iFragmentListener.addSearch(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Skips removal when no listener was ever set.
        if (iFragmentListener != null) {
            iFragmentListener.removeSearch(this);
        }
    }

    @Override
    public void onExplanationButtonClick(String explanationType, String explanation) {
        // Matching ignores case. Unknown types show nothing.
        if (explanationType.equalsIgnoreCase("TEXT")) {

            CommonUtils.showTextExplanationFragmentDialog(getActivity(), "EXPLANATION", explanation);

        } else if (explanationType.equalsIgnoreCase("IMAGE")) {

            // Removes everything from the last dot on, so "chart.jpg" becomes drawable "chart". A
            // name without a dot makes substring throw, and a missing drawable gives id 0.
            int resId = getResources().getIdentifier(explanation.substring(0, explanation.lastIndexOf(".")), "drawable", getActivity().getPackageName());

            CommonUtils.showImageExplanationFragmentDialog(getActivity(), "EXPLANATION", resId);


        } else if (explanationType.equalsIgnoreCase("MATHML")) {

            CommonUtils.showMathmlExplanationFragmentDialog(getActivity(), "EXPLANATION", explanation);


        }
    }

    @Override
    public void onBookmarked(int quesId, int position, int bookmark) {
        // The in-memory row is updated before the same bookmark is written to the database.
        objectiveArrayList.get(position).setBookmark(bookmark);
        db.open(getActivity());
        db.bookmarkObjective(quesId, bookmark);
        db.close();
        // A bookmark of 1 is reported as added, and any other value as removed.
        if (bookmark == 1) {

            CommonUtils.showToast(getContext(), "Added to Bookmark");
        } else {
            CommonUtils.showToast(getContext(), "Removed from Bookmark");
        }

    }

    @Override
    public void onTextQuery(String text) {

        // Visibility depends only on whether the text is empty. The filter itself runs for empty
        // text too.
        if (!text.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // This is null when there were no rows, because no adapter was created.
        if (objectiveAdapter != null) {
            objectiveAdapter.getFilter().filter(text);
        }
    }

}
