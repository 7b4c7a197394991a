/*
 * Loads the authors of one journal issue, shows them in a letter-indexed list, and opens
 * JournalListActivity filtered by the tapped author. initViewsAndEvents finds the side bar and
 * list view and calls loadAuthorData. Its success handler turns each returned author into a
 * SortModel and passes the list through filledData, which assigns sort letters and adds pinned
 * copies. initRightView then sorts the result with PinyinComparator and sets a new SortAdapter.
 * filledData needs characterParser, which the success handler sets just before calling it, and an
 * event with code 10012 repeats the whole load.
 */
package com.torsarex.app.journallib.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.eventbus.EventDatas;
import com.torsarex.app.journallib.model.AuthorModel;
import com.torsarex.app.journallib.model.SortModel;
import com.torsarex.app.journallib.ui.activity.JournalListActivity;
import com.torsarex.app.journallib.ui.adapter.SortAdapter;
import com.torsarex.app.journallib.ui.widgets.SideBar;
import com.torsarex.app.journallib.utils.CharacterParser;
import com.torsarex.app.journallib.utils.PinyinComparator;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JournalClassRightFragment extends BaseLazyFragment implements View.OnClickListener {

    private ListView sortListView;
    private SideBar sideBar;
    private SortAdapter adapter;
    private CharacterParser characterParser;
    /**
     * Replaced by the new list filledData returns, not only refilled; initRightView hands
     * whichever list is current to the adapter.
     */
    private List<SortModel> SourceDateList = new ArrayList<SortModel>();
    private PinyinComparator pinyinComparator;

    public static JournalClassRightFragment newInstance(String nian,String qi,String id) {
        JournalClassRightFragment journalClassRightFragment = new JournalClassRightFragment();
        Bundle bundle = new Bundle();
        bundle.putString("nian",nian);
        bundle.putString("qi",qi);
        bundle.putString("id",id);
        journalClassRightFragment.setArguments(bundle);
        return journalClassRightFragment;
    }



    private void initRightView() {

        // Jumping to a letter uses the adapter's first position for that section; -1 means no item
        // has that letter, and the list then stays where it is.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if(position != -1){
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //这里要利用adapter.getItem(position)来获取当前position所对应的对象
                Bundle bundle = new Bundle();
                bundle.putString("nian",getArguments().getString("nian"));
                bundle.putString("qi",getArguments().getString("qi"));
                bundle.putString("id",getArguments().getString("id"));
                // The tapped author's name is sent both as the author filter and as the page
                // title; lanmu is empty, so no column filter applies.
                bundle.putString("zuozhe",((SortModel) adapter.getItem(position)).getName());
                bundle.putString("title",((SortModel) adapter.getItem(position)).getName());
                bundle.putString("lanmu","");
                JournalListActivity.actionStart(getActivity(),bundle);

            }
        });
        // Sorting runs before the adapter is built, and each call creates a new adapter over the
        // current list.
        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new SortAdapter(getActivity(), SourceDateList,getArguments().getString("id"));
        sortListView.setAdapter(adapter);
    }

    private void loadAuthorData() {
        JournalRequestApi.getJournalAuthorList(getArguments().getString("id"),new BaseRequestApi.ResponseMoldel<AuthorModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String errMsg) {
                mToast.showMessage(errMsg, 200);
            }

            @Override
            public void onSuccess(final AuthorModel dataModel) {

                // Cleared before the null check, so a null response leaves the list empty and
                // initRightView is not called.
                SourceDateList.clear();
                if(dataModel==null){
                    return;
                }
                SortModel sortModel;
                // Only name, number, stick and szm are copied here; sort letters and the pinned
                // flag are set later by filledData.
                for(AuthorModel.Authorarray authorarray : dataModel.getAuthorarray()){
                    sortModel = new SortModel();
                    sortModel.setName(authorarray.getName());
                    sortModel.setNumber(authorarray.getNum());
                    sortModel.setStick(authorarray.getStick());
                    sortModel.setSzm(authorarray.getSzm());
                    SourceDateList.add(sortModel);
                }

                // With no authors the list view is not set up at all.
                if(SourceDateList.size()>0) {
                    pinyinComparator = new PinyinComparator();
                    characterParser = CharacterParser.getInstance();//汉字转换成拼音的类
                    try {
                        // If filledData throws, SourceDateList is cleared so no unconverted
                        // entries are sorted or shown.
                        SourceDateList = filledData(SourceDateList);
                    }catch (Exception e){
                        SourceDateList.clear();
                    }
                    initRightView();
                }

            }
        }, getArguments().getString("nian"), getArguments().getString("qi"));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.journalclassright_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        sideBar = $(R.id.sidrbar);
        sortListView = $(R.id.country_lvcountry);
        loadAuthorData();
    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<SortModel> date){
        // Builds a new list instead of editing the input; entries with an empty name are dropped.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for(int i=0; i<date.size(); i++){

            if(date.get(i).getName().length()==0){
                continue;
            }
            // An entry with stick "1" and isTop 0 first gets an extra copy with isTop 1 and sort
            // letter "@". Such an author therefore appears twice: once as this copy and once under
            // its normal letter.
            if(date.get(i).getStick().equals("1")) {
                if (date.get(i).getIsTop() == 0) {
                    SortModel sortModel = new SortModel();
                    sortModel.setName(date.get(i).getName());
                    sortModel.setStick(date.get(i).getStick());
                    sortModel.setIsTop(1);
                    //汉字转换成拼音
                    String pinyin = characterParser.getSelling(date.get(i).getName().trim());
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    if (date.get(i).getStick().equals("1")) {
                        sortModel.setSortLetters("@");
                    }
                    sortModel.setNumber(date.get(i).getNumber());
                    mSortList.add(sortModel);
                }
            }
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getName());
            sortModel.setStick(date.get(i).getStick());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getName().trim());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            sortString=date.get(i).getSzm();
            //正则表达式，判断首字母是否是英文字母
            if(sortString.matches("[A-Z]")){
                sortModel.setSortLetters(sortString.toUpperCase());
            }else{
                sortModel.setSortLetters("#");
            }
            sortModel.setNumber(date.get(i).getNumber());
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * Runs on the main thread; event code 10012 starts a fresh load, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventDatas msg) {
        switch (msg.getEventCode()) {
            case 10012:
                loadAuthorData();
                break;
        }
    }
    /**
     * 去重
     */
    public List<SortModel> getNewList( List<SortModel> list ) {
        // 得到list中的非重复元素列表
        List<SortModel> listTemp = new ArrayList<SortModel>();
        // Keeps the first occurrence of each element in its original order, comparing through
        // SortModel's equals via contains; the check is quadratic in list size.
        for(SortModel voicebo : list) {
            if(!listTemp.contains(voicebo)) {
                listTemp.add(voicebo);
            }
        }
        return listTemp;
    }
    @Override
    public void onClick(View v) {
    }


    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
