/*
 * Lists the bookmarked multiple-choice questions. onViewCreated reads them from the database in
 * one query, and a MultipleChoiceAdapter shows them and reports row events back to this fragment.
 * Unbookmarking a row writes the new flag to the database, removes the row from ItemList and
 * rebinds the whole list, showing the error text once nothing is left. Explanation requests open a
 * text, drawable or MathML dialog chosen by type. The host activity must implement
 * OnFragmentInteractionListener or attaching throws.
 */
package com.selnefen.kas_manorama.ui.book_mark.fragments;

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

public class McqBookmarkFragment extends Fragment implements View.OnClickListener,OnClickMultipleChoiseItem {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    Button button_loadmore;
    /**
     * This is the list handed to the adapter; onBookmarked removes from it by row position and
     * then notifies the adapter.
     */
    List<Mcq> ItemList;
    private TextView tv_error;
    private LinearLayout linear_layout_button;
    private Button bt_page;
    private LinearLayout bottomview;
    private LinearLayout page_dec, page_inc;
    private TextView tv_page_inc;
    private TextView tv_page_dec;
    private ImageView arow_inc;
    /**
     * This is always 1 here; it is only passed to the adapter constructor.
     */
    private int currentPage = 1;

    private int totalPages;
    private ProgressBar pb_inticator;
    private MultipleChoiceAdapter multipleChoiceAdapter;
    private DbCipherTableResult db;
    private String catId;
    private String title;
    private OnFragmentInteractionListener mListener;


    public static McqBookmarkFragment newInstance() {

        return new McqBookmarkFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is created once per fragment instance; each read or write below opens and
        // closes it around its single call.
        db = new DbCipherTableResult(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_mcq_bookmark, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The query takes the fixed string arguments "0" and "50".
        db.open(getActivity());
        //fetching all Bookmark Question from database
        ItemList = db.getBookmarkMcq("0", "50");
        db.close();
        Log.d("DataSize", "" + ItemList.size());
        // initViews must come before the empty check, since tv_error is only assigned there.
        initViews(view);
        if (ItemList.isEmpty()) {
            tv_error.setVisibility(View.VISIBLE);
        }
        // The adapter is set even when the list is empty.
        addData();

    }

    private void initViews(View view) {
        bt_page = view.findViewById(R.id.bt_Mpage);
        bt_page.setOnClickListener(this);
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
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // These views get this fragment as listener, but onClick has no body, so taps on them have
        // no effect.
        page_inc.setOnClickListener(this);
        page_dec.setOnClickListener(this);
        button_loadmore.setOnClickListener(this);

    }

    private void addData() {
        multipleChoiceAdapter = new MultipleChoiceAdapter(getActivity(), ItemList, currentPage);
        recyclerView.setAdapter(multipleChoiceAdapter);
        multipleChoiceAdapter.setOnClickListner(this);
    }

    @Override
    public void onClick(View v) {
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is kept as the interaction listener; any other host makes attaching
        // throw a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement   OnFragmentInteractionListener");
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment no longer holds the activity.
        mListener = null;
    }
    @Override
    public void onExplanationButtonClick(String type, String explanationText) {
        if (type.equalsIgnoreCase("TEXT")) {
            CommonUtils.showTextExplanationFragmentDialog(getActivity(), "EXPLANATION", explanationText);
        } else if (type.equalsIgnoreCase("IMAGE")) {
            // explanationText must contain a dot: lastIndexOf returns -1 without one, and
            // substring then throws. For example, "fig_12.png" gives the drawable name "fig_12".
            String drawableName = explanationText.substring(0, explanationText.lastIndexOf("."));
            // getIdentifier returns 0 when no drawable has that name, and that 0 is passed on to
            // the dialog.
            int drawableId = getResources().getIdentifier(drawableName, "drawable", getActivity().getPackageName());
            CommonUtils.showImageExplanationFragmentDialog(getActivity(), "EXPLANATION", drawableId);
        } else if (type.equalsIgnoreCase("MATHML")) {
            CommonUtils.showMathmlExplanationFragmentDialog(getActivity(), "EXPLANATION", explanationText);
        }
    }

    @Override
    public void onBookmarked(int questionId,int position,int bookmark) {
        // position must be the row's current index in ItemList. The bookmark value is stored on
        // the item and written to the database, but the row is removed whatever that value is, and
        // the toast always reads Removed from Bookmark.
        ItemList.get(position).setBookmark(bookmark);
        db.open(getActivity());
        db.bookmarkMultichoise(questionId,bookmark);
        db.close();
        CommonUtils.showToast(getActivity(),"Removed from Bookmark");
        // remove(int) shifts each later item down by one: removing position 2 from five items
        // moves the old 3 and 4 to 2 and 3.
        ItemList.remove(position);
        // A full rebind keeps row positions matched to the shortened list for later callbacks.
        // Rows keep their built options while populated is set, so clear it as the filter does.
        for (Mcq mcq : ItemList) {
            mcq.setPopulated(false);
        }
        multipleChoiceAdapter.notifyDataSetChanged();
        // The error text is shown once the last row is gone; it is never hidden again in this
        // class.
        if (ItemList.isEmpty()) {
            tv_error.setVisibility(View.VISIBLE);
        }

    }
}
