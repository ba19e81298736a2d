/*
 * Reads the category rows for the "tab_id" extra once in onCreate and closes the database before
 * building the list. The adapter reports clicks through two onClick overloads, one for a top-level
 * row by position and one for an Expand child. Both pass a table name and category id to
 * openCategory, which picks the next screen and forwards this screen's title with the id.
 */
package com.selnefen.kas_manorama.ui.main_category;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.BaseModeActivity;
import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.adapters.MainCategoryAdapter;
import com.selnefen.kas_manorama.database.DbCipherTableResult;
import com.selnefen.kas_manorama.pojo.Expand;
import com.selnefen.kas_manorama.pojo.MainCategory;
import com.selnefen.kas_manorama.ui.OnItemClickListener;
import com.selnefen.kas_manorama.ui.exams.ExamsActivity;
import com.selnefen.kas_manorama.ui.multiple_choice.MultipleChoiseActivity;
import com.selnefen.kas_manorama.ui.objective.ObjectiveActivity;
import com.selnefen.kas_manorama.ui.web_view.WebViewActivity;
import com.selnefen.kas_manorama.utils.Constants;

import java.util.ArrayList;

/**
 * The main categories of one home tile (extra "tab_id"). A row opens the screen for its table
 * name; a row without one expands into its sub-categories, which open the same way.
 */
public class ListActivity extends BaseModeActivity implements OnItemClickListener {

    /**
     * Filled once in onCreate and handed to the adapter; onClick(View, int) indexes into this same
     * list, so adapter positions must keep matching it.
     */
    private ArrayList<MainCategory> mainCategoryList;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Kept in a field because openCategory passes it on as the "title" extra of whichever
        // screen it starts.
        title = getIntent().getStringExtra("title");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DbCipherTableResult db = new DbCipherTableResult(this);
        // The connection is only needed for the one query; the rows stay in mainCategoryList after
        // close.
        db.open(this);
        mainCategoryList = db.getMainCategory(getIntent().getStringExtra("tab_id"));
        db.close();

        RecyclerView rvCategory = findViewById(R.id.rvCategory);
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the RecyclerView as well as the rows and reports clicks back to this
        // activity through setClickListener.
        MainCategoryAdapter adapter = new MainCategoryAdapter(this, rvCategory, mainCategoryList);
        adapter.setClickListener(this);
        rvCategory.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View itemView, int position) {
        // The position comes from the adapter over mainCategoryList, so it selects the tapped
        // row's own table name and category id.
        openCategory(mainCategoryList.get(position).getTableName(), mainCategoryList.get(position).getCategoryId());
    }

    @Override
    public void onClick(View itemView, Expand expand) {
        // A sub-category carries its own table name and id, so it is routed exactly like a
        // top-level row.
        openCategory(expand.getTableName(), expand.getCategoryId());
    }

    private void openCategory(String tableName, String categoryId) {
        Class<?> screen;
        // The table name alone chooses the screen: MCQ, objective, descriptive (shown in
        // WebViewActivity) or exams.
        switch (tableName) {
            case Constants.MCQ:
                screen = MultipleChoiseActivity.class;
                break;
            case Constants.OBJECTIVE:
                screen = ObjectiveActivity.class;
                break;
            case Constants.DESCRIPTIVE:
                screen = WebViewActivity.class;
                break;
            case Constants.EXAMS:
                screen = ExamsActivity.class;
                break;
            default:
                // A table name matching none of the four constants starts nothing, so the tap is
                // ignored.
                return;
        }
        Intent intent = new Intent(this, screen);
        // The receiving screen gets this list's title, not a per-category name, plus the id it
        // should load.
        intent.putExtra("title", title);
        intent.putExtra("cat_id", categoryId);
        startActivity(intent);
    }
}
