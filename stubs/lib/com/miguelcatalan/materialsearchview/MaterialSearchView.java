/* Stand-in for the MaterialSearchView library (not served by any registry): a FrameLayout holding
 * one single-line EditText, hidden until its menu item is tapped. No voice search. */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the library, this view has no back, clear or voice buttons, no suggestion list and no
 * open or close animation. Its showSearch is private, so only the menu item given to setMenuItem
 * can open it.
 */
public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    private EditText searchText;
    private boolean searchOpen;
    private boolean voiceSearch;
    private OnQueryTextListener queryTextListener;
    private SearchViewListener searchViewListener;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setBackgroundColor(Color.WHITE);
        searchText.setTextColor(Color.BLACK);
        searchText.setPadding(padding, padding, padding, padding);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryTextListener != null) {
                    queryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                if (queryTextListener != null) {
                    // Unlike the library, which ignores a blank query and closes the view when the
                    // listener returns false or is absent, this passes on any text, empty
                    // included, ignores the listener's return value and leaves the view open.
                    queryTextListener.onQueryTextSubmit(searchText.getText().toString());
                }
                return true;
            }
        });
        addView(searchText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    /** Voice search is not supported; the flag is only kept. */
    public void setVoiceSearch(boolean voiceSearch) {
        this.voiceSearch = voiceSearch;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    /** A tap on the item (or performIdentifierAction on it) shows the search view. */
    public void setMenuItem(MenuItem item) {
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showSearch();
                return true;
            }
        });
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    public void closeSearch() {
        if (!searchOpen) {
            return;
        }
        searchText.setText("");
        searchText.clearFocus();
        setVisibility(GONE);
        searchOpen = false;
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }

    public void setHint(CharSequence hint) {
        searchText.setHint(hint);
    }

    public void setHintTextColor(int color) {
        searchText.setHintTextColor(color);
    }

    private void showSearch() {
        if (searchOpen) {
            return;
        }
        setVisibility(VISIBLE);
        searchOpen = true;
        searchText.requestFocus();
        if (searchViewListener != null) {
            searchViewListener.onSearchViewShown();
        }
    }
}
