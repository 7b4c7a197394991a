/*
 * Shows the contents of one issue, identified by nian and qi, in two panels: column rows added to
 * the left layout, and an author list in the right panel sorted by pinyin with a letter side bar.
 * initViewsAndEvents fires loadLanmuData and loadAuthorData back to back. Each request opens and
 * closes the shared loading dialog on its own, so the first response to return closes it. Column
 * rows and author rows both open JournalListActivity with nian, qi and either a column id or an
 * author name, the other left empty. The column and writer labels switch whether the author panel
 * is shown, and the search icon hands off to the common search page.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.AuthorModel;
import com.torsarex.app.journallib.model.JournalLanmuModel;
import com.torsarex.app.journallib.model.SortModel;
import com.torsarex.app.journallib.ui.adapter.SortAdapter;
import com.torsarex.app.journallib.ui.widgets.SideBar;
import com.torsarex.app.journallib.utils.CharacterParser;
import com.torsarex.app.journallib.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreviouslyJournalClassifyActivity extends BaseActivity implements View.OnClickListener {
    private String nian = "";
    private String qi = "";
    private TextView column;
    private TextView writer;
    /**
     * Container for the column rows; it is never cleared, so every load appends rows after the
     * existing ones.
     */
    LinearLayout leftlayout;
    private SideBar sideBar;
    private ListView sortListView;
    /**
     * Author panel; tapping the column label hides it and tapping the writer label shows it.
     */
    FrameLayout rightlayout;
    private ImageView journal_search;
    public static void actionStart(Context context, Bundle extras) {

        // The caller's extras are nested under "bundle", the key that getBundleExtras reads.
        Intent intent = new Intent(context, PreviouslyJournalClassifyActivity.class);
        if (extras != null) {
            intent.putExtra("bundle", extras);
        }
        context.startActivity(intent);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Requires a nested "bundle"; without it, bundle is null and reading nian throws.
        Bundle bundle = extras.getBundle("bundle");
        nian = bundle.getString("nian");
        qi = bundle.getString("qi");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_previouslyjournalclassify;
    }

    @Override
    protected void initViewsAndEvents() {
        // nian and qi form the title, e.g. "2019" and "3" give "2019年第3期".
        initTitleBar(mTitleBarView, nian + "年第" + qi + "期", true);
        column = $(R.id.column);
        writer = $(R.id.writer);
        leftlayout = $(R.id.leftlayout);
        sideBar = $(R.id.sidrbar);
        sortListView = $(R.id.country_lvcountry);
        rightlayout = $(R.id.rightlayout);
        journal_search = $(R.id.journal_search);

        writer.setOnClickListener(this);
        column.setOnClickListener(this);
        journal_search.setOnClickListener(this);
        // Both requests run at the same time, and their order of return is not fixed.
        loadLanmuData();
        loadAuthorData();

    }



    private void initRightView() {
        // Jumps the list to the first entry whose section matches the touched letter.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no entry has that letter, so the list stays where it is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("nian", nian);
                bundle.putString("qi", qi);
                // Author rows pass the author name and an empty column id.
                bundle.putString("zuozhe",((SortModel) adapter.getItem(position)).getName());
                bundle.putString("lanmu", "");
                JournalListActivity.actionStart(PreviouslyJournalClassifyActivity.this, bundle);
            }
        });

        // Sorting before the adapter is built groups each letter's entries together, so
        // getPositionForSection finds the start of the group.
        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new SortAdapter(this, SourceDateList,"");
        sortListView.setAdapter(adapter);

    }

    /**
     * Columns from the server, in server order; entry 0 is shown without a count and opens the
     * list with an empty column id.
     */
    List<JournalLanmuModel.Typearray> lanmuData = new ArrayList<>();

    private void loadLanmuData() {
        mDialog.showLoadingDialog();


        // The first argument is sent empty, and nian and qi follow the callback.
        JournalRequestApi.getJournalLanmuList("", new BaseRequestApi.ResponseMoldel<JournalLanmuModel>() {
                    @Override
                    public void onSuccess(final JournalLanmuModel model) {
                        mDialog.closeDialog();
                        // A null model ends here, with the dialog already closed and no rows
                        // added.
                        if (model == null) {
                            return;
                        }
                        lanmuData.addAll(model.getTypearray());

                        initLeftView();

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Shows the server message for the 200 passed as its duration.
                        mToast.showMessage(msg, 200);
                        mDialog.closeDialog();

                    }

                    @Override
                    public void onTokenFail() {
                        mDialog.closeDialog();
                    }
                }, nian, qi
        );

    }


    private void loadAuthorData() {
        mDialog.showLoadingDialog();


        JournalRequestApi.getJournalAuthorList("", new BaseRequestApi.ResponseMoldel<AuthorModel>() {
                    @Override
                    public void onSuccess(final AuthorModel model) {
                        mDialog.closeDialog();
                        if (model == null) {
                            return;
                        }
                        // Each author is first copied into a SortModel with its name and szm;
                        // filledData then rebuilds the list.
                        for (AuthorModel.Authorarray array : model.getAuthorarray()
                                ) {
                            SortModel sortModel = new SortModel();
                            sortModel.setName(array.getName());
                            sortModel.setSzm(array.getSzm());
                            SourceDateList.add(sortModel);
                        }

                        // With no authors, the side bar, the sorting and the adapter are never set
                        // up.
                        if (SourceDateList.size() > 0) {

                            // The comparator and the parser are created only here, so filledData
                            // and initRightView must run after these lines.
                            pinyinComparator = new PinyinComparator();
                            characterParser = CharacterParser.getInstance();
                            // Replaces the list with the rebuilt entries, which carry only the
                            // name and the sort letter.
                            SourceDateList = filledData(SourceDateList);
                            initRightView();
                        }


                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mToast.showMessage(msg, 200);
                        mDialog.closeDialog();

                    }

                    @Override
                    public void onTokenFail() {
                        mDialog.closeDialog();
                    }
                }, nian, qi
        );

    }


    private List<SortModel> SourceDateList = new ArrayList<>();


    private CharacterParser characterParser;
    /**
     * Rebuilds each entry with its name and a sort letter taken from the first character of its
     * pinyin, and drops entries whose name is empty.
     */
    private List<SortModel> filledData(List<SortModel> date) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.size(); i++) {
            // Empty names are skipped, so the result can be shorter than the input.
            if (date.get(i).getName().length() == 0) {
                continue;
            }
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getName());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getName());
            // Relies on getSelling returning at least one character for a non-empty name; an empty
            // result would make substring throw.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // A first letter from A to Z is kept, e.g. pinyin "zhang" gives "Z".
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                // Any other first character, such as a digit, puts the entry under "#".
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * Assigned only in initRightView; the side bar and the item click listener read it when they
     * fire.
     */
    private SortAdapter adapter;

    /**
     * 根据传入的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    /**
     * 向左边添加期刊栏目
     */
    private void initLeftView() {
        // Inflates and appends one row per column, in list order.
        LayoutInflater layoutInflater = getLayoutInflater();
        for (int i = 0; i < lanmuData.size(); i++) {
            // A final copy of the loop index, so the click listener reads the right entry.
            final int index = i;
            View journal_iterm_classify_left = layoutInflater.inflate(R.layout.journal_iterm_classify_left, null);
            journal_iterm_classify_left.findViewById(R.id.templine).setLayerType(View.LAYER_TYPE_SOFTWARE,null);
            TextView name = (TextView) journal_iterm_classify_left.findViewById(R.id.name);
            name.setText(lanmuData.get(i).getName());
            TextView number = (TextView) journal_iterm_classify_left.findViewById(R.id.number);
            // The first row shows no count; the others show it in parentheses, e.g. num "5" gives
            // "(5)".
            if (i != 0) {
                number.setText("(" + lanmuData.get(i).getNum() + ")");
            } else {
                number.setText("");
            }
            // Rows whose count is "0" get no click listener; getNum must not be null here, because
            // equals is called on it.
            if (!lanmuData.get(i).getNum().equals("0")) {
                journal_iterm_classify_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("nian", nian);
                        bundle.putString("qi", qi);
                        bundle.putString("zuozhe", "");
                        bundle.putString("lanmu", lanmuData.get(index).getId());
                        // The first row opens the list with an empty column id instead of its own
                        // id.
                        if (index == 0) {
                            bundle.putString("lanmu", "");
                        }
                        JournalListActivity.actionStart(PreviouslyJournalClassifyActivity.this, bundle);
                    }
                });
            }
            leftlayout.addView(journal_iterm_classify_left);
        }
    }

    private PinyinComparator pinyinComparator;
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.column) {
            column.setTextColor(getResources().getColor(R.color.haoyigong_journal_round_bg));
            writer.setTextColor(getResources().getColor(R.color.text_normal_journal));
            // Column label: highlights it and hides the author panel.
            rightlayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.writer) {
            column.setTextColor(getResources().getColor(R.color.text_normal_journal));
            writer.setTextColor(getResources().getColor(R.color.haoyigong_journal_round_bg));
            // Writer label: highlights it and shows the author panel.
            rightlayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.journal_search) {
            // Hands off to the shared search page through the common library listener.
            CommonLibManager.getLibListener().targetOnlySearchPage(this,"journal_home","",null);
        }
    }
}
