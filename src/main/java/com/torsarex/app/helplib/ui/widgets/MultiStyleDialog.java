/*
 * Shows a rating dialog with a title, a list of question rows, a free-text box and cancel/ok
 * buttons, and reports each row's chosen option together with the typed text. Callers fill the
 * dialog through chained setters before it is first shown, because onCreate copies those fields
 * into the views only once. Each row is a MultiStyleBean: a bean whose columns is 0 draws three
 * labelled choices, and any other value draws a grid of its label list with that many columns. A
 * tap writes the chosen index into the bean's flg and refreshes the adapter that drew it. The ok
 * button then reads flg from every row, in row order, into the list handed to
 * AllOnClickListener.onOkClick.
 */
package com.torsarex.app.helplib.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torsarex.app.helplib.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多选项公用的对话框
 */
public class MultiStyleDialog extends Dialog implements View.OnClickListener {

    /**
     * Context given to the constructor; initrecyclerview uses it to build the row adapter and the
     * vertical layout manager.
     */
    private Context mContext;

    private TextView titleTV;
    private EditText contentEt;
    private TextView cancleTv, okTv;                //取消 确定按钮
    /**
     * Divider between the two buttons; onCreate hides it as soon as either button is hidden.
     */
    private View line;
    private ListView listView;
    /**
     * Hosts the rows through RecyclerviewAdapter, one row per bean in beanList.
     */
    private RecyclerView recyclerview_out;

    private String titlestr = "", canclestr = "", okstr = ""; // 标题  取消  确定内容
    private String hintcontentstr = "请输入评论内容";
    private boolean cancleFlg = true, okFlg = true;  //是否显示取消按钮  确定按钮
    /**
     * Rebuilt on every ok tap with one flg per row, in row order, and passed to onOkClick. The
     * same instance is cleared and refilled on each tap, so a listener that keeps it should copy
     * it first.
     */
    private ArrayList<Integer> listNumber;
    /**
     * Starts empty. setMultiStyleList replaces this reference, and the row adapters call setFlg on
     * these beans, so the caller's own bean objects carry the selections.
     */
    private ArrayList<MultiStyleBean> beanList = new ArrayList<>();
    /**
     * When null, a cancel tap does nothing and an ok tap reports nothing.
     */
    private AllOnClickListener allOnClickListener;
    private MultiStyleListAdapter listAdapter;
    private RecyclerviewAdapter recyclerviewAdapter;

    public MultiStyleDialog(Context context) {
        this(context, 0);
    }

    /**
     * @param nothing 未使用
     */
    public MultiStyleDialog(Context context, int nothing) {
        // Always uses the framework library's dialog style, whatever the second argument is. Only
        // the context is kept, for the view setup in onCreate.
        super(context, com.torsarex.app.frameworklib.R.style.sweetaLert_alert_dialog);
        this.mContext = context;
    }

    /**
     * Runs when the dialog is first created, normally on the first show(). It reads the setter
     * fields at that moment, so setters called afterwards change the fields but not the views
     * already built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_style_dialog);
        titleTV = findViewById(R.id.title_tv);
        listView = findViewById(R.id.listview);
        recyclerview_out = findViewById(R.id.recyclerview_out);
        contentEt = findViewById(R.id.content_et);
        cancleTv = findViewById(R.id.cancle_tv);
        okTv = findViewById(R.id.ok_tv);
        line = findViewById(R.id.line);

        titleTV.setText(titlestr);
        cancleTv.setText(canclestr);
        contentEt.setHint(hintcontentstr);
        // Either hidden button also hides the divider. For example, showCancleButton(false) leaves
        // only the ok button visible, with no line beside it.
        if (cancleFlg)
            cancleTv.setVisibility(View.VISIBLE);
        else {
            line.setVisibility(View.GONE);
            cancleTv.setVisibility(View.GONE);
        }
        if (okFlg)
            okTv.setVisibility(View.VISIBLE);
        else {
            line.setVisibility(View.GONE);
            okTv.setVisibility(View.GONE);
        }
        // The ok text is set whether or not the button is visible, so hiding the button does not
        // clear its text.
        okTv.setText(okstr);
        cancleTv.setOnClickListener(this);
        okTv.setOnClickListener(this);

        // Rows are bound last, so the adapter uses whatever beanList holds when onCreate runs.
        initrecyclerview();

    }

    //初始化recyvlerview
    private void initrecyclerview() {
        // Created here because the ok branch of onClick clears and fills this list, and it expects
        // the list to exist once the dialog has been created.
        listNumber = new ArrayList<>();
        recyclerviewAdapter = new RecyclerviewAdapter(mContext);
        // Vertical list; each row picks its layout from RecyclerviewAdapter.getItemViewType.
        recyclerview_out.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview_out.setAdapter(recyclerviewAdapter);
        // The adapter gets beanList as it stands now. A later setMultiStyleList only swaps the
        // dialog's field and does not reach this adapter.
        recyclerviewAdapter.setList(beanList);
    }

    /**
     * 初始化
     */
    private void initListView() {
        listAdapter = new MultiStyleListAdapter(getContext());
        listNumber = new ArrayList<>();
        listView.setAdapter(listAdapter);
        listAdapter.setList(beanList);
    }

    /**
     * 设置标题
     */
    public MultiStyleDialog setTitle(String title) {
        // Overloads Dialog.setTitle(CharSequence) for String arguments and only stores the text,
        // which onCreate puts into title_tv. A CharSequence that is not typed as String goes to
        // the Dialog method instead.
        titlestr = title;
        return this;
    }

    /**
     * 是否显示取消按钮
     */
    public MultiStyleDialog showCancleButton(boolean flg) {
        cancleFlg = flg;
        return this;
    }

    /**
     * 取消按钮显示的内容
     */
    public MultiStyleDialog setCancleContent(String content) {
        canclestr = content;
        return this;
    }

    /**
     * 是否显示确定按钮
     */
    public MultiStyleDialog showOkButton(boolean flg) {
        // Together with showCancleButton, this decides whether the divider is shown. It is read
        // only in onCreate.
        okFlg = flg;
        return this;
    }

    /**
     * 确定按钮显示的内容
     */
    public MultiStyleDialog setOkContent(String content) {
        okstr = content;
        return this;
    }

    /**
     * 设置输入框提示信息
     */
    public MultiStyleDialog setHintContent(String content) {
        hintcontentstr = content;
        return this;
    }

    /**
     * 设置列表信息，空列表被忽略
     */
    public MultiStyleDialog setMultiStyleList(ArrayList<MultiStyleBean> beanList) {
        // Null or empty input is ignored and the earlier list is kept. For example, passing an
        // empty list after a list of three rows still shows those three rows.
        if (beanList != null && !beanList.isEmpty())
            this.beanList = beanList;
        return this;
    }

    /**
     * 设置监听事件
     */
    public MultiStyleDialog setAllOnClickListener(AllOnClickListener allOnClickListener) {
        this.allOnClickListener = allOnClickListener;
        return this;
    }


    /**
     * Dispatches on the clicked view's id. Only cancle_tv and ok_tv are registered to this
     * listener.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.cancle_tv) {
            // The cancel tap only acts when a listener is set. The callback runs first and
            // cancel() follows; without a listener, the tap leaves the dialog open.
            if (allOnClickListener != null) {
                allOnClickListener.onCancleClick();
                super.cancel();
            }
        } else if (v.getId() == R.id.ok_tv) {
            if (allOnClickListener != null) {
                // Cleared before refilling so repeated ok taps do not pile up old values. For
                // example, rows answered good, veryGood and the fourth grid cell give [1, 0, 3].
                listNumber.clear();
                for (MultiStyleBean bean : recyclerviewAdapter.getList()) {
                    listNumber.add(bean.getFlg());
                }
                // The typed text is passed as a String, empty when nothing was entered. The dialog
                // is not dismissed here; closing it after ok is up to the listener.
                allOnClickListener.onOkClick(listNumber, contentEt.getText().toString());
            }
        }

    }

    /**
     * 回调
     */
    public interface AllOnClickListener {
        /**
         * 取消按钮
         */
        void onCancleClick();

        /**
         * 确定按钮
         *
         * @param flg 返回选择列表
         */
        void onOkClick(ArrayList<Integer> flg, String content);
    }


    //列表适配器
    class MultiStyleListAdapter extends BaseAdapter {

        /**
         * Rows drawn by this adapter; setList replaces the reference.
         */
        private ArrayList<MultiStyleBean> list;
        private LayoutInflater inflater;
        private Context mContext;
        private ArrayList<TextView> viewList;

        /**
         * These fields hold the views of whichever row getView bound most recently. The click
         * listeners rely on the captured position, not on these fields.
         */
        private TextView content_tv0, content_tv1, content_tv2;
        private View lay_0, lay_1, lay_2;
        private TextView title_tv;
        private View lay_1title;
        private RecyclerView recyclerView;

        /**
         * Starts with an empty list, so getCount returns 0 until setList is called.
         */
        public MultiStyleListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            list = new ArrayList<>();
            mContext = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public MultiStyleBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A layout is inflated only when no view is offered for reuse. Its kind comes from
            // getItemViewType: 1 for three-choice rows, 2 for grid rows.
            if (convertView == null) {
                if (getItemViewType(position) == 1) {
                    convertView = View.inflate(mContext, R.layout.multi_style_list_item, null);
                } else if (getItemViewType(position) == 2) {
                    convertView = View.inflate(mContext, R.layout.multi_style_list_item2, null);
                }
            }
            if (getItemViewType(position) == 1) {
                lay_1title = convertView.findViewById(R.id.lay_1title);
                title_tv = convertView.findViewById(R.id.title_tv);
                lay_0 = convertView.findViewById(R.id.lay_0);
                content_tv0 = convertView.findViewById(R.id.content_tv0);
                lay_1 = convertView.findViewById(R.id.lay_1);
                content_tv1 = convertView.findViewById(R.id.content_tv1);
                lay_2 = convertView.findViewById(R.id.lay_2);
                content_tv2 = convertView.findViewById(R.id.content_tv2);

                // flg picks which of the three cells gets white text and the selected background,
                // and the other two are drawn plain. Any other flg value leaves the colours as
                // they already were.
                if (list.get(position).getFlg() == 0) {
                    content_tv0.setTextColor(Color.parseColor("#FFFFFF"));
                    content_tv0.setBackgroundResource(R.drawable.dialog_selector_item_select_bg);
                    content_tv1.setTextColor(Color.parseColor("#666666"));
                    content_tv1.setBackgroundResource(R.drawable.dialog_selector_item_bg);
                    content_tv2.setTextColor(Color.parseColor("#666666"));
                    content_tv2.setBackgroundResource(R.drawable.dialog_selector_item_bg);
                } else if (list.get(position).getFlg() == 1) {
                    content_tv1.setTextColor(Color.parseColor("#FFFFFF"));
                    content_tv1.setBackgroundResource(R.drawable.dialog_selector_item_select_bg);
                    content_tv0.setTextColor(Color.parseColor("#666666"));
                    content_tv0.setBackgroundResource(R.drawable.dialog_selector_item_bg);
                    content_tv2.setTextColor(Color.parseColor("#666666"));
                    content_tv2.setBackgroundResource(R.drawable.dialog_selector_item_bg);
                } else if (list.get(position).getFlg() == 2) {
                    content_tv2.setTextColor(Color.parseColor("#FFFFFF"));
                    content_tv2.setBackgroundResource(R.drawable.dialog_selector_item_select_bg);
                    content_tv1.setTextColor(Color.parseColor("#666666"));
                    content_tv1.setBackgroundResource(R.drawable.dialog_selector_item_bg);
                    content_tv0.setTextColor(Color.parseColor("#666666"));
                    content_tv0.setBackgroundResource(R.drawable.dialog_selector_item_bg);
                }

                // An empty or null title hides the whole header block instead of showing a blank
                // line.
                if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                    title_tv.setText(list.get(position).getTitle());
                    lay_1title.setVisibility(View.VISIBLE);
                } else {
                    title_tv.setText("");
                    lay_1title.setVisibility(View.GONE);
                }
                // Each empty label hides its cell. For example, labels "Yes", "No" and "" show two
                // cells, and flg still starts at 0, on the first cell.
                if (!TextUtils.isEmpty(list.get(position).getVeryGood())) {
                    content_tv0.setText(list.get(position).getVeryGood());
                    lay_0.setVisibility(View.VISIBLE);
                } else {
                    content_tv0.setText("");
                    lay_0.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(list.get(position).getGood())) {
                    content_tv1.setText(list.get(position).getGood());
                    lay_1.setVisibility(View.VISIBLE);
                } else {
                    content_tv1.setText("");
                    lay_1.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(list.get(position).getBad())) {
                    content_tv2.setText(list.get(position).getBad());
                    lay_2.setVisibility(View.VISIBLE);
                } else {
                    content_tv2.setText("");
                    lay_2.setVisibility(View.GONE);
                }

                // Each tap stores the cell's index in the bean for that position, then refreshes
                // the list so the colours are redrawn from flg.
                lay_0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list.get(position).setFlg(0);
                        changeView(viewList, 0);
                    }
                });
                lay_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list.get(position).setFlg(1);
                        changeView(viewList, 1);
                    }
                });
                lay_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list.get(position).setFlg(2);
                        changeView(viewList, 2);
                    }
                });
            } else if (getItemViewType(position) == 2) {
                // Grid row: the title is hidden when empty; otherwise it is shown and set.
                title_tv = convertView.findViewById(R.id.title_tv);
                if (TextUtils.isEmpty(list.get(position).getTitle()))
                    title_tv.setVisibility(View.GONE);
                else {
                    title_tv.setVisibility(View.VISIBLE);
                    title_tv.setText(list.get(position).getTitle());
                }
                recyclerView = convertView.findViewById(R.id.recyclerView);
                // The span count is the bean's columns and must be at least 1 for
                // GridLayoutManager. For example, 5 labels with columns 3 lay out as a row of 3
                // cells and a row of 2.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, list.get(position).getColumns()));
                recyclerView.setAdapter(new RecyclerView.Adapter() {
                    // A new inner adapter is made on every getView, and it starts its highlight
                    // from the bean's flg as it is at that moment.
                    private int selectPosotion = list.get(position).getFlg();

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        return new TextViewHolder(inflater.inflate(R.layout.multi_text_lay, parent, false));
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position1) {
                        ((TextViewHolder) holder).text.setText(list.get(position).getList().get(position1));
                        // Only the cell whose index equals selectPosotion is highlighted; every
                        // other cell is reset to the plain style.
                        if (selectPosotion == position1) {
                            ((TextViewHolder) holder).text.setTextColor(Color.parseColor("#FFFFFF"));
                            ((TextViewHolder) holder).text.setBackgroundResource(R.drawable.dialog_selector_item_select_bg);
                        } else {
                            ((TextViewHolder) holder).text.setTextColor(Color.parseColor("#666666"));
                            ((TextViewHolder) holder).text.setBackgroundResource(R.drawable.dialog_selector_item_bg);
                        }

                        ((TextViewHolder) holder).text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The local copy drives this grid's highlight. The bean's flg
                                // keeps the choice for later rebinds and for the ok callback. The
                                // refresh redraws only this inner grid.
                                selectPosotion = position1;
                                list.get(position).setFlg(position1);
                                notifyDataSetChanged();
                            }
                        });

                    }

                    @Override
                    public int getItemCount() {
                        // The bean's list must be non-null for grid rows, because its size is read
                        // here.
                        return list.get(position).getList().size();
                    }

                    class TextViewHolder extends RecyclerView.ViewHolder {
                        public TextView text;

                        public TextViewHolder(View view) {
                            super(view);
                            text = view.findViewById(R.id.text);
                        }
                    }
                });


            }

            return convertView;
        }

        /**
         * Both arguments are ignored; the only effect is a refresh of the whole list.
         */
        public void changeView(ArrayList<TextView> viewList, int position) {
            notifyDataSetChanged();
        }


        /**
         * Keeps the given list itself and redraws every row from it.
         */
        public void setList(ArrayList<MultiStyleBean> list) {
            this.list = list;

            notifyDataSetChanged();
        }

        public ArrayList<MultiStyleBean> getList(){
            return list;
        }

        /**
         * A columns value of 0 selects the three-choice layout; any other value, including a
         * negative one, selects the grid layout.
         */
        @Override
        public int getItemViewType(int position) {
            if (list.get(position).getColumns() == 0)
                return 1;
            else
                return 2;
        }

    }

    /**
     * 列表资源实体类
     */
    public class MultiStyleBean implements Serializable {
        /**
         * MultiStyleBean is an inner (non-static) class, so beans are created through a dialog
         * instance, for example dialog.new MultiStyleBean("Service"). The title becomes the row
         * header, which is hidden when the title is empty or null.
         */
        private String title;
        private String veryGood;
        private String good;
        private String bad;
        /**
         * Labels for grid rows, shown in order, one cell each. The three-choice constructors leave
         * it null.
         */
        private ArrayList<String> list;
        /**
         * Zero marks a three-choice row. A grid-row constructor sets it, and it becomes the grid's
         * span count.
         */
        private int columns = 0;

        /**
         * The chosen option, starting at 0. A three-choice row therefore opens on veryGood and a
         * grid on its first cell; the grid adapters start selectPosotion from it.
         */
        private int flg = 0;

        public ArrayList<String> getList() {
            return list;
        }

        public int getColumns() {
            return columns;
        }


        /**
         * 构造器1
         */
        public MultiStyleBean() {
            // Default labels for the three choices. The title is empty, so the row shows no
            // header.
            title = "";
            veryGood = "非常满意";
            good = "满意";
            bad = "不满意";
        }

        /**
         * 构造器2
         *
         * @param title 标题
         */
        public MultiStyleBean(String title) {
            this.title = title;
            veryGood = "非常满意";
            good = "满意";
            bad = "不满意";
        }

        /**
         * 构造器3
         *
         * @param title    标题
         * @param veryGood 最好 0
         * @param good     一般 1
         * @param bad      差 2
         */
        public MultiStyleBean(String title, String veryGood, String good, String bad) {
            this.title = title;
            this.veryGood = veryGood;
            this.good = good;
            this.bad = bad;
        }

        /**
         * Grid row. veryGood, good and bad stay null, which grid rows never read.
         */
        public MultiStyleBean(String title, ArrayList<String> list, int columns) {
            this.title = title;
            this.list = list;
            this.columns = columns;
        }

        /**
         * Grid row without a title. The null title counts as empty for TextUtils.isEmpty, so the
         * header is hidden.
         */
        public MultiStyleBean(ArrayList<String> list, int columns) {
            this.list = list;
            this.columns = columns;
        }

        public int getFlg() {
            return flg;
        }

        /**
         * No range check. Three-choice rows use 0 to 2, and grid rows use the index of a cell in
         * the label list.
         */
        public void setFlg(int flg) {
            this.flg = flg;

        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVeryGood() {
            return veryGood;
        }

        public void setVeryGood(String veryGood) {
            this.veryGood = veryGood;
        }

        public String getGood() {
            return good;
        }

        public void setGood(String good) {
            this.good = good;
        }

        public String getBad() {
            return bad;
        }

        public void setBad(String bad) {
            this.bad = bad;
        }
    }


    /**
     * Row adapter for recyclerview_out. The rows are held by the framework base adapter and read
     * through getList().
     */
    class RecyclerviewAdapter extends com.torsarex.app.frameworklib.ui.adapter.BaseAdapter<MultiStyleBean, RecyclerView.ViewHolder> {

        private LayoutInflater inflater;

        public RecyclerviewAdapter(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType comes from getItemViewType, which returns only 1 or 2 here, so each bean
            // gets one of the two holders.
            if (viewType == 1)
                return new MultiViewHolder(inflater.inflate(R.layout.multi_style_list_item, null, false));
            else if (viewType == 2)
                return new MultiView2Holder(inflater.inflate(R.layout.multi_style_list_item2, null, false));
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // Same rule as the ListView adapter: columns 0 gives a three-choice row, anything else
            // gives a grid row.
            if (getList().get(position).getColumns() == 0)
                return 1;
            else
                return 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Captured as final so the click listeners and the inner grid adapter below can read
            // this row's bean.
            final List<MultiStyleBean> list = getList();

            if (getItemViewType(position) == 1) {
                // Colours the chosen cell from flg, as the ListView adapter does. Values outside 0
                // to 2 leave the colours unchanged.
                if (list.get(position).getFlg() == 0) {
                    ((MultiViewHolder) holder).content_tv0.setTextColor(Color.parseColor("#FFFFFF"));
                    ((MultiViewHolder) holder).content_tv0.setBackgroundResource(R.drawable.dialog_selector_item_select_bg);
                    ((MultiViewHolder) holder).content_tv1.setTextColor(Color.parseColor("#666666"));
                    ((MultiViewHolder) holder).content_tv1.setBackgroundResource(R.drawable.dialog_selector_item_bg);
                    ((MultiViewHolder) holder).content_tv2.setTextColor(Color.parseColor("#666666"));
                    ((MultiViewHolder) holder).content_tv2.setBackgroundResource(R.drawable.dialog_selector_item_bg);
                } else if (list.get(position).getFlg() == 1) {
                    ((MultiViewHolder) holder).content_tv1.setTextColor(Color.parseColor("#FFFFFF"));
                    ((MultiViewHolder) holder).content_tv1.setBackgroundResource(R.drawable.dialog_selector_item_select_bg);
                    ((MultiViewHolder) holder).content_tv0.setTextColor(Color.parseColor("#666666"));
                    ((MultiViewHolder) holder).content_tv0.setBackgroundResource(R.drawable.dialog_selector_item_bg);
                    ((MultiViewHolder) holder).content_tv2.setTextColor(Color.parseColor("#666666"));
                    ((MultiViewHolder) holder).content_tv2.setBackgroundResource(R.drawable.dialog_selector_item_bg);
                } else if (list.get(position).getFlg() == 2) {
                    ((MultiViewHolder) holder).content_tv2.setTextColor(Color.parseColor("#FFFFFF"));
                    ((MultiViewHolder) holder).content_tv2.setBackgroundResource(R.drawable.dialog_selector_item_select_bg);
                    ((MultiViewHolder) holder).content_tv1.setTextColor(Color.parseColor("#666666"));
                    ((MultiViewHolder) holder).content_tv1.setBackgroundResource(R.drawable.dialog_selector_item_bg);
                    ((MultiViewHolder) holder).content_tv0.setTextColor(Color.parseColor("#666666"));
                    ((MultiViewHolder) holder).content_tv0.setBackgroundResource(R.drawable.dialog_selector_item_bg);
                }

                // Header and label cells follow the same empty-hides rule as in the ListView
                // adapter.
                if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                    ((MultiViewHolder) holder).title_tv.setText(list.get(position).getTitle());
                    ((MultiViewHolder) holder).lay_1title.setVisibility(View.VISIBLE);
                } else {
                    ((MultiViewHolder) holder).title_tv.setText("");
                    ((MultiViewHolder) holder).lay_1title.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(list.get(position).getVeryGood())) {
                    ((MultiViewHolder) holder).content_tv0.setText(list.get(position).getVeryGood());
                    ((MultiViewHolder) holder).lay_0.setVisibility(View.VISIBLE);
                } else {
                    ((MultiViewHolder) holder).content_tv0.setText("");
                    ((MultiViewHolder) holder).lay_0.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(list.get(position).getGood())) {
                    ((MultiViewHolder) holder).content_tv1.setText(list.get(position).getGood());
                    ((MultiViewHolder) holder).lay_1.setVisibility(View.VISIBLE);
                } else {
                    ((MultiViewHolder) holder).content_tv1.setText("");
                    ((MultiViewHolder) holder).lay_1.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(list.get(position).getBad())) {
                    ((MultiViewHolder) holder).content_tv2.setText(list.get(position).getBad());
                    ((MultiViewHolder) holder).lay_2.setVisibility(View.VISIBLE);
                } else {
                    ((MultiViewHolder) holder).content_tv2.setText("");
                    ((MultiViewHolder) holder).lay_2.setVisibility(View.GONE);
                }

                ((MultiViewHolder) holder).lay_0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap stores the choice and rebinds every row. This also rebuilds each
                        // grid row's adapter from its own bean's flg, which is why grid taps write
                        // flg into the bean as well.
                        getList().get(position).setFlg(0);
                        notifyDataSetChanged();
                    }
                });
                ((MultiViewHolder) holder).lay_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list.get(position).setFlg(1);
                        notifyDataSetChanged();
                    }
                });
                ((MultiViewHolder) holder).lay_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list.get(position).setFlg(2);
                        notifyDataSetChanged();
                    }
                });
            } else if (getItemViewType(position) == 2) {
                if (TextUtils.isEmpty(list.get(position).getTitle()))
                    ((MultiView2Holder) holder).title_tv.setVisibility(View.GONE);
                else {
                    ((MultiView2Holder) holder).title_tv.setVisibility(View.VISIBLE);
                    ((MultiView2Holder) holder).title_tv.setText(list.get(position).getTitle());
                }
                ((MultiView2Holder) holder).recyclerView.setLayoutManager(new GridLayoutManager(mContext, list.get(position).getColumns()));
                ((MultiView2Holder) holder).recyclerView.setAdapter(new RecyclerView.Adapter() {
                    // Starts from the bean's saved flg, so a grid selection survives the full
                    // rebind caused by a tap on a three-choice row.
                    private int selectPosotion = list.get(position).getFlg();

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // One cell view per label, with the multi_text_lay layout.
                        return new TextViewHolder(inflater.inflate(R.layout.multi_text_lay, null, false));
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position1) {
                        ((TextViewHolder) holder).text.setText(list.get(position).getList().get(position1));
                        if (selectPosotion == position1) {
                            ((TextViewHolder) holder).text.setTextColor(Color.parseColor("#FFFFFF"));
                            ((TextViewHolder) holder).text.setBackgroundResource(R.drawable.dialog_selector_item_select_bg);
                        } else {
                            ((TextViewHolder) holder).text.setTextColor(Color.parseColor("#666666"));
                            ((TextViewHolder) holder).text.setBackgroundResource(R.drawable.dialog_selector_item_bg);
                        }

                        // The whole cell view takes the tap, not only its text.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The local field moves the highlight within this grid, and setFlg
                                // keeps the choice in the bean for onOkClick and for later
                                // rebinds.
                                selectPosotion = position1;
                                list.get(position).setFlg(position1);
                                notifyDataSetChanged();
                            }
                        });

                    }

                    @Override
                    public int getItemCount() {
                        // The number of cells equals the size of the bean's label list, which must
                        // be non-null for grid rows.
                        return list.get(position).getList().size();
                    }

                    class TextViewHolder extends RecyclerView.ViewHolder {
                        public TextView text;

                        public TextViewHolder(View view) {
                            super(view);
                            text = view.findViewById(R.id.text);
                        }
                    }
                });
            }

        }

        /**
         * Looks up the three-choice row's header, cells and labels once per holder so each bind
         * only sets their text, colours and listeners.
         */
        class MultiViewHolder extends RecyclerView.ViewHolder {
            private TextView content_tv0, content_tv1, content_tv2;
            private TextView title_tv;
            private View lay_0, lay_1, lay_2;
            private View lay_1title;

            public MultiViewHolder(View view) {
                super(view);
                lay_1title = view.findViewById(R.id.lay_1title);
                title_tv = view.findViewById(R.id.title_tv);
                lay_0 = view.findViewById(R.id.lay_0);
                content_tv0 = view.findViewById(R.id.content_tv0);
                lay_1 = view.findViewById(R.id.lay_1);
                content_tv1 = view.findViewById(R.id.content_tv1);
                lay_2 = view.findViewById(R.id.lay_2);
                content_tv2 = view.findViewById(R.id.content_tv2);
            }
        }

        /**
         * Holds a grid row's title and its inner RecyclerView. onBindViewHolder gives that
         * RecyclerView a fresh layout manager and adapter on each bind.
         */
        class MultiView2Holder extends RecyclerView.ViewHolder {
            private TextView title_tv;
            private RecyclerView recyclerView;

            public MultiView2Holder(View view) {
                super(view);
                title_tv = view.findViewById(R.id.title_tv);
                recyclerView = view.findViewById(R.id.recyclerView);
            }
        }

    }

}
