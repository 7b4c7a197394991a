/*
 * A four-tab sort bar for sort, time, distance and budget, each tab a label with an arrow icon,
 * that passes tab clicks to a registered listener. Clicks go through onClick and controlSelect,
 * which toggle the shared selectPosition. The From attribute decides the mode: in mode 1 the
 * caller must call setSelect to highlight a tab, and in any other mode the view highlights the tab
 * itself. setSelectName and setSelectNameV2 later write a chosen label, or the default label, onto
 * a tab.
 */
package com.torsarex.app.helplib.ui.widgets.selectioncomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.helplib.R;

import java.util.ArrayList;
import java.util.List;

/*
*
* 排序选择控件
* */
public class SelectionComponentView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private SelectOnclickListener listener;
    /**
     * Mode read from the From attribute, defaulting to 1, and checked in controlSelect.
     */
    private int selectionComponentViewFrom;
    private TextView selectSortTv,selectTimeTv,selectDiatanceTv,selectBudgetTv;
    private ImageView selectSortIv,selectTimeIv,selectDistanceIv,selectBudgetIv;
    private List<ImageView> selectIVList ;
    private ArrayList<TextView> selectTVList;
    /**
     * Index of the open tab in the two lists, or -1 when no tab is open.
     */
    private int selectPosition = -1;

    public SelectionComponentView(Context context) {
        this(context,null);
    }
    public SelectionComponentView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public SelectionComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray is recycled straight after the mode is read, so it must not be used
        // later.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.SelectionComponentView);
        selectionComponentViewFrom = typedArray.getInt(R.styleable.SelectionComponentView_From,1);
        typedArray.recycle();
        mContext = context;
        initView();
    }

    private void initView() {
        // The tab views must exist before their lookups below, so the layout is inflated first.
        inflate(mContext,R.layout.layout_selection_component,this);
        findViewById(R.id.select_sort_llayout).setOnClickListener(this);
        selectSortTv = (TextView) findViewById(R.id.select_sort_tv);
        selectSortIv = (ImageView) findViewById(R.id.select_sort_iv);
        findViewById(R.id.select_time_llayout).setOnClickListener(this);
        selectTimeTv = (TextView) findViewById(R.id.select_time_tv);
        selectTimeIv = (ImageView) findViewById(R.id.select_time_iv);
        findViewById(R.id.select_distance_llayout).setOnClickListener(this);
        selectDiatanceTv = (TextView) findViewById(R.id.select_distance_tv);
        selectDistanceIv = (ImageView) findViewById(R.id.select_distance_iv);
        findViewById(R.id.select_budget_llayout).setOnClickListener(this);
        selectBudgetTv = (TextView) findViewById(R.id.select_budget_tv);
        selectBudgetIv = (ImageView) findViewById(R.id.select_budget_iv);

        // The order in which views are added sets the tab indexes 0 to 3 that onClick, setSelect
        // and the label methods use.
        selectTVList = new ArrayList<>();
        selectIVList = new ArrayList<>();
        selectTVList.add(selectSortTv);
        selectTVList.add(selectTimeTv);
        selectTVList.add(selectDiatanceTv);
        selectTVList.add(selectBudgetTv);
        selectIVList.add(selectSortIv);
        selectIVList.add(selectTimeIv);
        selectIVList.add(selectDistanceIv);
        selectIVList.add(selectBudgetIv);
    }

    public void setSelectOnclickListener(SelectOnclickListener listener){
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With no listener a click does nothing at all, so selectPosition is not toggled either.
        if(listener == null){
            return;
        }
        if (id == R.id.select_sort_llayout) {
            controlSelect(this,v,0);
        } else if (id == R.id.select_time_llayout) {
            controlSelect(this,v,1);
        } else if (id == R.id.select_distance_llayout) {
            controlSelect(this,v,2);
        } else if (id == R.id.select_budget_llayout) {
            controlSelect(this,v,3);
        }
    }

    private void controlSelect(View tabView,View view,int position){
        // Clicking the open tab again closes it. For example, with selectPosition 2, a click on
        // distance sets it to -1.
        if(selectPosition == position){
            selectPosition = -1;
        }else {
            selectPosition = position;
        }
        // Mode 1 reports the clicked index and leaves the highlight alone. Other modes report the
        // toggled value, which is -1 on a second click, and then apply the highlight.
        if(selectionComponentViewFrom == 1) {
            listener.onSelectClick(this, view, position);
        }else {
            listener.onSelectClick(this, view, selectPosition);
            setSelect(selectPosition);
        }
    }

    /**
     * Paints the tab at position in the selected colour with an up arrow, and every other tab in
     * the content colour with a down arrow. With -1 no index matches, so every tab is reset.
     */
    public void setSelect(int position){
        if(position == -1){
            selectPosition = -1;
        }else {
            selectPosition = position;
        }
        for(int i=0;i<selectTVList.size();i++){
            if(i == position){
                selectTVList.get(position).setTextColor(ContextCompat.getColor(mContext,R.color.color_select));
                selectIVList.get(position).setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.select_arrow_up));
            }else {
                selectTVList.get(i).setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_helplib_text_content_color));
                selectIVList.get(i).setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.select_arrow_down));
            }
        }
    }
    /**
     * Writes nameStr on the open tab, or that tab's default label when nameStr is empty. With no
     * open tab, all four default labels are restored.
     */
    public void setSelectName(String nameStr){
        if(selectPosition != -1){
            if(!TextUtils.isEmpty(nameStr)) {
                selectTVList.get(selectPosition).setText(nameStr);
            }else {
                switch (selectPosition){
                    case 0:
                        selectTVList.get(0).setText("最新");
                        break;
                    case 1:
                        selectTVList.get(1).setText("按时间");
                        break;
                    case 2:
                        selectTVList.get(2).setText("按距离");
                        break;
                    case 3:
                        selectTVList.get(3).setText("按预算");
                        break;
                }
            }
        }else {
            // All four labels are needed for the reset below. This early return also skips the
            // setSelect(-1) call.
            if(selectTVList == null || selectTVList.size() < 4){
                return;
            }
            selectTVList.get(0).setText("最新");
            selectTVList.get(1).setText("按时间");
            selectTVList.get(2).setText("按距离");
            selectTVList.get(3).setText("按预算");
        }
        // Clears the highlight and resets selectPosition to -1, so the next click on any tab opens
        // it.
        setSelect(-1);
    }

    /**
     * Unlike setSelectName, this takes the tab index from the caller, stores it as selectPosition
     * and leaves the highlight unchanged.
     */
    public void setSelectNameV2(int position,String nameStr){
        selectPosition = position;
        if(position != -1){
            if(!TextUtils.isEmpty(nameStr)) {
                selectTVList.get(position).setText(nameStr);
            }else {
                switch (position){
                    case 0:
                        selectTVList.get(0).setText("最新");
                        break;
                    case 1:
                        selectTVList.get(1).setText("按时间");
                        break;
                    case 2:
                        selectTVList.get(2).setText("按距离");
                        break;
                    case 3:
                        selectTVList.get(3).setText("按预算");
                        break;
                }
            }
        }else {
            if(selectTVList == null || selectTVList.size() < 4){
                return;
            }
            selectTVList.get(0).setText("最新");
            selectTVList.get(1).setText("按时间");
            selectTVList.get(2).setText("按距离");
            selectTVList.get(3).setText("按预算");
        }
    }

    /**
     * tabView is always this component, and the meaning of position depends on the mode described
     * in controlSelect.
     */
    public static interface SelectOnclickListener{
        void onSelectClick(View tabView,View view,int position);
    }
}
