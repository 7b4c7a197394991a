/*
 * Shows two checkable lists for picking one person: recommended engineers on top and the user's
 * friends below, and reports each pick to the host activity. initViewsAndEvents binds the views
 * and calls loadRecommandEnginnerList. When that request succeeds it stores topList and then calls
 * initGetFriendListData, whose success builds both adapters and sets the MultiStateView to content
 * or empty. The two adapters keep their checked flags in boolean arrays indexed by position, which
 * the fragment's click handlers and clearChectStatus change directly, so clicks leave at most one
 * row checked across both lists. A dial section, shown only for one key value, opens the phone
 * dialer.
 */
package com.hyphenate.chatuidemo.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.FriendRelationListModel;
import com.torsarex.app.imlib.model.FriendRelationModel;
import com.torsarex.app.imlib.model.ListRecommandEnginnerModel;
import com.torsarex.app.imlib.model.RecommandEnginnerModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择联系人Fragment
 */
public class PickContactsEnginnerFragment extends BaseLazyFragment implements View.OnClickListener {

    int maxNumber = 500;

    ListView listViewTop;
    ListView listViewBottom;
    LinearLayout linMy;
    MultiStateView multiStateView;
    TopAdapter topAdapter;
    BottomAdapter bottomAdapter;

    private TextView phone_tv;
    private View call_phone_lay;
    private View ge_lay;

    /**
     * Read from the arguments under "key" in initViewsAndEvents. When it equals "51" the dial and
     * ge_lay sections are shown; otherwise both are gone.
     */
    private Serializable key;
    private List<String> existMembers;

    /**
     * 底部数据
     */
    List<FriendRelationModel> bottomList = new ArrayList<>();

    /**
     * 顶部数据
     */
    List<RecommandEnginnerModel> topList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // ACTION_DIAL opens the dialer with the trimmed text of phone_tv filled in as the number.
        // It does not place the call itself.
        if (v.getId() == R.id.call_phone_lay) {
            Intent callPhoneIntent = new Intent(Intent.ACTION_DIAL);
            callPhoneIntent.setData(Uri.parse("tel:" + phone_tv.getText().toString().trim()));
            mContext.startActivity(callPhoneIntent);
        }
    }

    /**
     * Implemented by the host activity. The first argument is the clicked person's id converted to
     * a String; the second is that row's new checked state.
     */
    public interface OnFragmentListener {
        void onItemCheckBoxChanged(String  srt, boolean isChecked);
    }

    private OnFragmentListener onFragmentListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnFragmentListener. Any other activity fails here
            // with a ClassCastException that names it, before any view is built.
            onFragmentListener = (OnFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentListener");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_pic_contacts_enginner;
    }

    @Override
    protected void initViewsAndEvents() {
        // The arguments must carry a "key" entry, because key.equals below needs a non-null value.
        key = getArguments().getSerializable("key");
        phone_tv = $(R.id.phone_tv);
        call_phone_lay = $(R.id.call_phone_lay, this);
        ge_lay = $(R.id.ge_lay);

        multiStateView = $(R.id.multiStateView);
        linMy = $(R.id.ll_my);
        listViewTop = $(R.id.listTop);
        listViewBottom = $(R.id.listBottom);

        if (key.equals("51")) {
            call_phone_lay.setVisibility(View.VISIBLE);
            ge_lay.setVisibility(View.VISIBLE);
        } else {
            call_phone_lay.setVisibility(View.GONE);
            ge_lay.setVisibility(View.GONE);
        }

        // Retry restarts the whole chain from the engineer list, because the friend list is only
        // fetched after that request.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRecommandEnginnerList();
            }
        });

        // Single selection across both lists: toggle the clicked item, clear the rest
        listViewTop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The old state is read before clearChectStatus wipes every flag, so clicking
                    // a checked row unchecks it. Clicking top row 1 while bottom row 2 is checked
                    // moves the single check to top row 1.
                    boolean wasChecked = topAdapter.topCheckedArray[position];
                    clearChectStatus();
                    topAdapter.topCheckedArray[position] = !wasChecked;
                    // Both adapters are refreshed because clearChectStatus may have unchecked a
                    // row in either list. The listener is told only about the clicked row.
                    topAdapter.notifyDataSetChanged();
                    bottomAdapter.notifyDataSetChanged();


                    onFragmentListener.onItemCheckBoxChanged(topAdapter.mList.get(position).getId() + "", topAdapter.topCheckedArray[position]);
            }
        });

        listViewBottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same toggle as the top list, using the bottom adapter's flags and ids.
                    boolean wasChecked = bottomAdapter.botttomCheckedArray[position];
                    clearChectStatus();
                    bottomAdapter.botttomCheckedArray[position] = !wasChecked;
                    topAdapter.notifyDataSetChanged();
                    bottomAdapter.notifyDataSetChanged();

                    onFragmentListener.onItemCheckBoxChanged(bottomAdapter.mList.get(position).getId() + "", bottomAdapter.botttomCheckedArray[position]);
            }
        });

        loadRecommandEnginnerList();
    }

    /**
     * Public, and also used as the retry action. On success topList is replaced, or kept as it was
     * when the result is empty, and the friend list is fetched next whatever the engineer result
     * held.
     */
    public void loadRecommandEnginnerList() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        IMRequestApi.getRecommandEnginnerList(new BaseRequestApi.ResponseMoldel<ListRecommandEnginnerModel>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(ListRecommandEnginnerModel result) {
                // Content is shown early here, but the friend-list callback sets the final state:
                // empty when there are no friends, even if engineers were returned.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                if (result != null && result.getUserList() != null && result.getUserList().size() != 0) {
                    linMy.setVisibility(View.VISIBLE);
                    topList = result.getUserList();
                } else {
                    linMy.setVisibility(View.GONE);
                }

                initGetFriendListData();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Second step of the load chain. It builds fresh adapters from topList and the sorted friends,
     * which also drops every checked flag from earlier loads.
     */
    private void initGetFriendListData() {
        IMRequestApi.getFriendList(new BaseRequestApi.ResponseMoldel<FriendRelationListModel>() {

            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                // Rebinds the retry button so it restarts from the engineer list.
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadRecommandEnginnerList();
                    }
                });
            }


            @Override
            public void onSuccess(FriendRelationListModel result) {
                if (result.getUserList() != null && result.getUserList().size() > 0) {
                    // Clearing first keeps repeated loads from adding the same rows twice.
                    // BottomAdapter later holds this same list object.
                    bottomList.clear();
                    bottomList.addAll(result.getUserList());

                    // Sort by initial letter ("#" last), then by id
                    Collections.sort(bottomList, new Comparator<FriendRelationModel>() {
                        @Override
                        public int compare(FriendRelationModel o1, FriendRelationModel o2) {
                            // Example: initial letters A, #, B, A sort to A, A, B, #, and the two
                            // A rows are ordered by comparing their ids.
                            if (o1.getInitialLetter().equals(o2.getInitialLetter())) {
                                return o1.getId().compareTo(o2.getId());
                            } else {
                                if ("#".equals(o1.getInitialLetter())) {
                                    return "#".equals(o2.getInitialLetter()) ? 0 : 1;
                                } else if ("#".equals(o2.getInitialLetter())) {
                                    return -1;
                                }
                                return o1.getInitialLetter().compareTo(o2.getInitialLetter());
                            }
                        }
                    });

                    // Both branches build the top adapter, so clicks and clearChectStatus find one
                    // even when no engineers came back. Only the visibility of the top section
                    // differs.
                    if (topList != null && topList.size() > 0) {
                        linMy.setVisibility(View.VISIBLE);
                        topAdapter = new TopAdapter(topList);
                        listViewTop.setAdapter(topAdapter);

                    } else {
                        linMy.setVisibility(View.GONE);
                        topAdapter = new TopAdapter(topList);
                        listViewTop.setAdapter(topAdapter);
                    }

                    bottomAdapter = new BottomAdapter(bottomList);
                    listViewBottom.setAdapter(bottomAdapter);

                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Resets every flag in both adapters, including top rows hidden while the list is collapsed.
     * The null checks allow a call before the adapters exist.
     */
    private void clearChectStatus() {
        if (topAdapter != null) {
            if (topAdapter.topCheckedArray != null) {
                for (int i = 0; i < topAdapter.topCheckedArray.length; i++) {
                    topAdapter.topCheckedArray[i] = false;
                }
            }
        }
        if (bottomAdapter != null) {
            if (bottomAdapter.botttomCheckedArray != null) {
                for (int i = 0; i < bottomAdapter.botttomCheckedArray.length; i++) {
                    bottomAdapter.botttomCheckedArray[i] = false;
                }
            }
        }
    }

    /**
     * 顶部 adapter
     */
    class TopAdapter extends BaseAdapter {
        /**
         * False means collapsed, with at most three rows shown. The header inside a row toggles
         * it.
         */
        private boolean showMore = false;
        private List<RecommandEnginnerModel> mList = new ArrayList<RecommandEnginnerModel>();

        /**
         * One flag per engineer in mList, indexed by position. It is sized to the full list, so
         * flags are kept when the list collapses or expands.
         */
        public boolean[] topCheckedArray;

        public TopAdapter(List<RecommandEnginnerModel> list) {
            mList = list;
            topCheckedArray = new boolean[list.size()];
            for (int i = 0; i < mList.size(); i++) {
                topCheckedArray[i] = false;
            }
        }

        @Override
        public int getCount() {
            // Example: with 5 engineers the collapsed list shows 3 rows and the expanded list
            // shows 5. With 3 or fewer engineers, all of them show either way.
            if (!showMore && mList.size() > 3) {
                return 3;
            } else {
                return mList.size();
            }
        }

        @Override
        public RecommandEnginnerModel getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.em_recommand_enginner_with_checkbox, null);
            }
            RecommandEnginnerModel contact = getItem(position);

            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);

            ImageView imageViw = (ImageView) convertView.findViewById(R.id.iv_avator);
            TextView mTxtname = (TextView) convertView.findViewById(R.id.txt_nick_name);
            TextView mTxtCost = (TextView) convertView.findViewById(R.id.txt_cost);

            View headView = convertView.findViewById(R.id.more_data_lay);
            TextView textView = (TextView) convertView.findViewById(R.id.more_tv);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.item_iv);

            // The toggle header sits inside a row: row 2 (the third row) when collapsed, the last
            // row when expanded. Visibility is set in every branch because a recycled row may
            // still carry the header from an earlier position.
            if (!showMore && position == 2 && mList.size() > 3) {

                headView.setVisibility(View.VISIBLE);
                textView.setText("更多认证工程师");

                ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotationX", 0F, 0F).setDuration(200);
                animator.start();
            } else if (showMore && position + 1 == mList.size()) {
                headView.setVisibility(View.VISIBLE);
                textView.setText("收起");

                ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotationX", 0F, 180F).setDuration(200);
                animator.start();
            } else {
                headView.setVisibility(View.GONE);
            }

            TextView mTxtIntroduce = (TextView) convertView.findViewById(R.id.txt_introduce);

            checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_selector);
            checkBox.setEnabled(true);
            // Checked state is set again from the array each time, because convertView may have
            // shown another row before.
            checkBox.setChecked(topCheckedArray[position]);

            // Toggling showMore and notifying makes the list call getCount again, so the visible
            // rows grow or shrink.
            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showMore) {
                        showMore = false;
                    } else {
                        showMore = true;
                    }
                    notifyDataSetChanged();
                }
            });

            ImageLoaderHelper.displayImage(contact.getImageUrl(), imageViw, ImageLoaderHelper.getPersonBitmapUtilsConfig());
            mTxtname.setText(contact.getUserName());
            // Example: a cost of "0" shows 价格面议, and "80" shows 维修费 80元 /次.
            try {
                // A zero or negative cost shows the negotiable-price text. A value that isn't an
                // integer clears the cost text.
                if (Integer.parseInt(contact.getMaintenanceCost()) <= 0) {
                    mTxtCost.setText("价格面议");
                } else {
                    mTxtCost.setText("维修费 " + contact.getMaintenanceCost() + "元 /次");
                }
            } catch (Exception e) {
                mTxtCost.setText("");
            }
            mTxtIntroduce.setText(contact.getMaintenanceIntroduce());
            return convertView;
        }
    }

    /**
     * 底部 adapter
     */
    class BottomAdapter extends BaseAdapter {
        private List<FriendRelationModel> mList = new ArrayList<FriendRelationModel>();

        /**
         * Indexed by position like mList, the same way as the top adapter's array. The fragment's
         * click handler and clearChectStatus read and write it.
         */
        private boolean[] botttomCheckedArray;

        public BottomAdapter(List<FriendRelationModel> list) {
            // Holds the fragment's bottomList object itself, not a copy, so the flag array matches
            // the list as it was sorted at construction.
            mList = list;
            botttomCheckedArray = new boolean[list.size()];
            for (int i = 0; i < mList.size(); i++) {
                botttomCheckedArray[i] = false;
            }
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public FriendRelationModel getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.em_recommand_contact_with_checkbox, null);
            }
            FriendRelationModel contact = getItem(position);

            TextView mTxtName = (TextView) convertView.findViewById(R.id.txt_nick_name);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_avator_civ);
            ImageLoaderHelper.displayImage(contact.getImageUrl(), imageView, ImageLoaderHelper.getPersonBitmapUtilsConfig());
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            // Set again on each call because list rows are recycled.
            checkBox.setChecked(botttomCheckedArray[position]);
            mTxtName.setText(contact.getUserName());
            return convertView;
        }
    }

    /**
     * Loading starts from initViewsAndEvents and the retry buttons, so these visibility callbacks
     * of the lazy base fragment are left empty.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
