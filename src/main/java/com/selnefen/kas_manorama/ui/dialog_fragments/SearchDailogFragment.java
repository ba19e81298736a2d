/*
 * Asks the user for a page number and checks it against the current and total page counts passed
 * in through newInstance. onAttach requires the host to implement OnPageSearchListener and throws
 * a ClassCastException otherwise. onDetach clears the listener. An accepted number is sent to the
 * host with onGetPageNumber and the dialog closes. Rejected input gets a toast instead.
 */
package com.selnefen.kas_manorama.ui.dialog_fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.interfacess.OnPageSearchListener;
import com.selnefen.kas_manorama.utils.CommonUtils;

public class SearchDailogFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = SearchDailogFragment.class.getSimpleName();
    /**
     * Read from the arguments in onCreate. Both counts stay 0 if no arguments were set.
     */
    int current_page;
    int total_page;
    TextView tvTotalPage;
    int enteredPage;
    private EditText ed_search;
    private OnPageSearchListener mPageSearchListener;
    public SearchDailogFragment() {
    }

    public static SearchDailogFragment newInstance(int current_page,int totalPage) {
        SearchDailogFragment fragment = new SearchDailogFragment();
        Bundle args = new Bundle();
        args.putInt("current_page", current_page);
        args.putInt("total_page", totalPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            current_page = getArguments().getInt("current_page");
            total_page = getArguments().getInt("total_page");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment
        View view=inflater.inflate(R.layout.search_dailog, container, false);
        // The dialog already exists when onCreateView runs. The title feature has to be removed
        // before the dialog's content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
         tvTotalPage=view.findViewById(R.id.totalPage);
        ImageButton    imb_search=view.findViewById(R.id.imb_search);
         TextView bt_cancel=view.findViewById(R.id.bt_cancel);
         ed_search=view.findViewById(R.id.ed_search);

         // With current page 2 of 5 this reads "page 2 - < 5 >".
         tvTotalPage.setText("page "+current_page+" - < "+total_page+" >");
        imb_search.setOnClickListener(this);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    dismiss();

            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setTitle("Notification");
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity has to implement the interface, or the dialog cannot be attached.
            mPageSearchListener = (OnPageSearchListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnPageSearchListener");
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        mPageSearchListener = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.imb_search:
            {

                    // Empty input is ignored with no message.
                    if(!ed_search.getText().toString().equals("")) {
                        try {
                            // A number too large for an int falls into the catch below and is then
                            // rejected as above the total.
                            enteredPage=Integer.parseInt( ed_search.getText().toString());
                        } catch (NumberFormatException e) {
                            // too long for an int, so above any page count
                            enteredPage=Integer.MAX_VALUE;
                        }
                        // Page 0 is refused with its own toast.
                        if(enteredPage==0){
                            CommonUtils.showToast(getActivity(),"No Page Found");
                        }
                        else  if(enteredPage<=total_page){
                        // Choosing the current page closes the dialog without calling the
                        // listener.
                        if (enteredPage != current_page){
                            String pageNum = ed_search.getText().toString();

                            if (!TextUtils.isEmpty(pageNum)) {

                                Log.e(TAG, "onClick: Listener - "+mPageSearchListener );
                                Log.e(TAG, "onClick: No - "+pageNum );
                                // The text is parsed again here. It gives the same value as
                                // enteredPage, since that parse succeeded.
                                mPageSearchListener.onGetPageNumber(Integer.parseInt(pageNum));
                                dismiss();
                            } else {
                                CommonUtils.showToast(getActivity(), "Enter Page Number");
                            }
                        }else{

                                CommonUtils.showToast(getActivity(),"you are on this page");
                                dismiss();
                            }
                        }else{
                            CommonUtils.showToast(getActivity(),"must search value less than totalpage");
                   }
                    }
                break;

            }


        }
    }
}
