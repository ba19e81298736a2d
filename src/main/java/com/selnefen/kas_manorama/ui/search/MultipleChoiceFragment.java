/*
 * Lists every MCQ row from the local database in a list that stays hidden until a search text
 * arrives, then filters it by that text. onAttach registers the fragment with the host's
 * IFragmentListener and onDetach removes it, so queries reach onTextQuery only while it is
 * attached. onViewCreated reads the rows before initViews, which builds the adapter only when rows
 * exist. Adapter callbacks come back here to open explanation dialogs and to toggle bookmarks,
 * which are stored both in the loaded row and in the database.
 */
package com.selnefen.kas_manorama.ui.search;

import android.content.Context;
import android.os.Bundle;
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
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.adapters.MultipleChoiceAdapter;
import com.selnefen.kas_manorama.database.DbCipherTableResult;
import com.selnefen.kas_manorama.interfacess.OnClickMultipleChoiseItem;
import com.selnefen.kas_manorama.interfacess.OnFragmentInteractionListener;
import com.selnefen.kas_manorama.pojo.Mcq;
import com.selnefen.kas_manorama.utils.CommonUtils;

import java.util.List;

public class MultipleChoiceFragment extends Fragment implements OnClickMultipleChoiseItem, ISearch {
    Button button_loadmore;
    private RecyclerView recyclerView;
    private MultipleChoiceAdapter multipleChoiceAdapter;
    private ProgressBar pb_inticator;
    /**
     * Stays at 1 in this class and is only handed to the adapter when it is built.
     */
    private int currentPage = 1;
    private int totalPages;
    private String catId, title;
    private Button bt_page;
    private LinearLayout page_dec, page_inc, linear_layout_button;
    private TextView tv_error, tv_page_inc, tv_page_dec;
    private ImageView arow_inc;
    private Toolbar toolbar;
    private LinearLayout bottomview;
    private OnFragmentInteractionListener mListener;

    /**
     * Filled in onViewCreated and given to the adapter. onBookmarked also indexes into it by
     * position.
     */
    List<Mcq> ItemList;
    private IFragmentListener iFragmentListener;

    public MultipleChoiceFragment() {
        // Required empty public constructor
    }

    public static MultipleChoiceFragment newInstance() {
        MultipleChoiceFragment fragment = new MultipleChoiceFragment();
        return fragment;
    }

    /**
     * Built in onCreate and opened and closed around each single read or write, never held open
     * between calls.
     */
    private DbCipherTableResult db;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is available here because onAttach always runs before onCreate.
        db = new DbCipherTableResult(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_multiple_choice, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The rows are read again each time the view is created, so a view rebuilt from the back
        // stack shows the current database state.
        db.open(getActivity());
        ItemList = db.getAllMcq();
        db.close();
        initViews(view);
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
        recyclerView = view.findViewById(R.id.rv_multiplechoice);
        button_loadmore = view.findViewById(R.id.button_loadmore);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // With no rows, the error text shows and no adapter is built, so onTextQuery can then only
        // toggle visibility.
        if (ItemList.size() == 0) {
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
        multipleChoiceAdapter = new MultipleChoiceAdapter(getActivity(), ItemList, currentPage);
        recyclerView.setAdapter(multipleChoiceAdapter);
        // The adapter reports explanation and bookmark taps back to this fragment.
        multipleChoiceAdapter.setOnClickListner(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only OnFragmentInteractionListener is checked, but the next lines also cast to
        // IFragmentListener. The host must implement both, or the cast throws ClassCastException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            iFragmentListener = (IFragmentListener) context;
            iFragmentListener.addSearch(this);
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Guards the case where onAttach threw before the listener was set.
        if (iFragmentListener != null) {
            iFragmentListener.removeSearch(this);
        }
    }

    @Override
    public void onExplanationButtonClick(String explanationType, String explanation) {
        // Types are compared ignoring case. A type other than TEXT, IMAGE or MATHML opens nothing.
        if (explanationType.equalsIgnoreCase("TEXT")) {

            CommonUtils.showTextExplanationFragmentDialog(getActivity(), "EXPLANATION", explanation);

        } else if (explanationType.equalsIgnoreCase("IMAGE")) {

            // Removes the extension to get a drawable name, so "fig_3.png" looks up drawable
            // "fig_3". The text must contain a dot, otherwise substring throws. getIdentifier
            // returns 0 when no drawable of that name exists.
            int resId = getResources().getIdentifier(explanation.substring(0, explanation.lastIndexOf(".")), "drawable", getActivity().getPackageName());
            CommonUtils.showImageExplanationFragmentDialog(getActivity(), "EXPLANATION", resId);

        } else if (explanationType.equalsIgnoreCase("MATHML")) {

            CommonUtils.showMathmlExplanationFragmentDialog(getActivity(), "EXPLANATION", explanation);

        }
    }

    @Override
    public void onBookmarked(int quesId, int position, int bookmark) {
        // The loaded row at position is changed first, and then the same value is written to the
        // database by quesId.
        ItemList.get(position).setBookmark(bookmark);
        db.open(getActivity());
        db.bookmarkMultichoise(quesId, bookmark);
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

        // Empty text hides the list and any other text shows it, but the filter below runs in both
        // cases.
        if (!text.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // The adapter is null when the database returned no rows, so filtering is skipped.
        if (multipleChoiceAdapter != null) {
            multipleChoiceAdapter.getFilter().filter(text);
        }

    }
}
