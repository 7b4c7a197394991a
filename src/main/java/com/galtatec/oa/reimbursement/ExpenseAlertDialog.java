/*
 * Builds and shows bottom-style AlertDialogs for picking an expense item type, picking areas from
 * a two-level province and city list, picking a single province, and viewing an expense breakdown.
 * Every method follows the same sequence: inflate a layout, give each RecyclerView a full-width
 * row layout manager, connect adapter callbacks, attach dismiss handlers, then show the window and
 * put the inflated view in place. In the two-level pickers the first list drives the second:
 * picking a parent row reloads the second adapter with that parent's children, and picking a child
 * writes selection flags back onto the parent rows. Results reach the caller through the listener
 * passed in, and each method returns the dialog already showing.
 */
package com.galtatec.oa.reimbursement;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.R;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.callback.AreaTypeListener;
import com.galtatec.oa.callback.ExpenseItemTypeListener;
import com.galtatec.oa.callback.ExpenseTypeListener;
import com.galtatec.oa.module.AreaListModule;
import com.galtatec.oa.module.AreaListModule.AreaModule;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.galtatec.oa.reimbursement.adapter.ExpenseFirstWindowAdapter;
import com.galtatec.oa.reimbursement.adapter.ExpenseSecondWindowAdapter;
import com.galtatec.oa.reimbursement.module.DetailsListModule;
import com.galtatec.oa.ui.adapter.AreaFirstWindowAdapter;
import com.galtatec.oa.ui.adapter.AreaSecondWindowAdapter;
import com.galtatec.oa.ui.adapter.AreaSecondWindowAdapter3;
import com.galtatec.oa.ui.adapter.ExpenseDetailsAdapter;
import com.galtatec.oa.ui.adapter.ProvinceWindowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static factory methods with no instance state, so each dialog's state lives in the
 * locals its listeners capture. Being static synchronized, the methods lock on
 * ExpenseAlertDialog.class, so two calls never build dialogs at the same moment.
 */
public class ExpenseAlertDialog {

    /**
     * Shows a two-level expense item picker where isCancelable controls both back-key and
     * outside-touch cancel. Picking a first-level row refills the second list, and picking a
     * second-level row reports the full choice to mListener and closes the dialog. parentName goes
     * only to the first adapter and parentCode only to the second, on each refresh.
     */
    public static synchronized AlertDialog showDialogExpense(Context context, String title, List<ModExpenseItemTypeTreeModule.ListBean> expenseItemList, String parentName, String parentCode, boolean isCancelable, ExpenseItemTypeListener mListener) {

        // create() rather than show() is used so the window can be styled and the content replaced
        // in the steps at the end.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.setCancelable(isCancelable);
        View view = View.inflate(context, R.layout.dialog_expense, null);
        TextView tvTitle = view.findViewById(R.id.tv_expense_title);
        RelativeLayout close = view.findViewById(R.id.dialog_expense_close);
        RelativeLayout rootView = view.findViewById(R.id.rl_root_view);
        RecyclerView mFirstRecyclerView = view.findViewById(R.id.list_first_view);
        RecyclerView mSecondRecyclerView = view.findViewById(R.id.list_second_view);
        tvTitle.setText(title);
        // The default LinearLayoutManager gives rows without their own layout params WRAP_CONTENT
        // in both directions; this override makes such rows span the list width, so row
        // backgrounds and touch areas fill the dialog. The same override is repeated for every
        // list in this class.
        LinearLayoutManager secondLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        // The second-level adapter starts on the full expenseItemList; upDateChooseItem replaces
        // what it shows whenever a first-level row is picked.
        ExpenseSecondWindowAdapter expenseSecondWindowAdapter = new ExpenseSecondWindowAdapter(context, expenseItemList, new ExpenseItemTypeListener() {
            @Override
            public void ItemChooseData(int position, String chooseId, String chooseName, String parentId, String parentName, ModExpenseItemTypeTreeModule.ListBean expenseTypeChild) {

                // The listener is told before dismiss, so the caller gets the choice while the
                // dialog is still attached; with a null listener the pick still closes the dialog.
                if (mListener != null) {
                    mListener.ItemChooseData(position, chooseId, chooseName, parentId, parentName, expenseTypeChild);
                }
                dialog.dismiss();

            }
        });
        mSecondRecyclerView.setLayoutManager(secondLayoutManager);
        mSecondRecyclerView.setAdapter(expenseSecondWindowAdapter);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        // The first adapter's callback hands over the picked parent's id, name and child list,
        // which go straight to the second adapter together with this method's parentCode.
        ExpenseFirstWindowAdapter expenseFirstWindowAdapter = new ExpenseFirstWindowAdapter(context, parentName, expenseItemList, new ExpenseTypeListener() {
            @Override
            public void ItemChooseData(int position, String chooseId, String chooseName, List<ModExpenseItemTypeTreeModule.ListBean> list) {

                expenseSecondWindowAdapter.upDateChooseItem(parentCode, chooseId, chooseName, list);
            }
        });
        mFirstRecyclerView.setLayoutManager(linearLayoutManager);
        mFirstRecyclerView.setAdapter(expenseFirstWindowAdapter);


        // A tap on the root layout that no child consumes acts as a tap outside the panel and
        // closes the dialog, whatever isCancelable is.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // The transparent background removes the default dialog frame so the layout's own shape
        // shows, and the animation style is set before show() so it applies to the entrance.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.popupAnimation);
        dialog.show();
        // setLayout comes after show() because AlertDialog sizes its window when it is first
        // shown, which would override an earlier call; MATCH_PARENT width lets the panel span the
        // screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Setting the content after show() puts the inflated view in place of the AlertDialog's
        // built-in title, message and button area.
        dialog.setContentView(view);

        return dialog;

    }

    /**
     * Shows a province and city picker with a confirm button; back-key and outside-touch cancel
     * are always enabled here. Closing reports result code 2 and confirming reports 1, both with
     * empty strings and an empty list, so the picked areas are not passed in the callback and are
     * recorded only through setAddSelect on the province rows.
     */
    public static synchronized AlertDialog showDialogArea(Context context, String title, List<AreaModule> expenseItemList, String parentName, String parentCode, boolean isCancelable, AreaTypeListener mListener) {

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = View.inflate(context, R.layout.dialog_expense_bottom_sure, null);
        List<String> list = new ArrayList<>();
        TextView tvTitle = view.findViewById(R.id.tv_expense_title);
        RelativeLayout close = view.findViewById(R.id.dialog_expense_close);
        RelativeLayout rootView = view.findViewById(R.id.rl_root_view);
        RecyclerView mFirstRecyclerView = view.findViewById(R.id.list_first_view);
        RecyclerView mSecondRecyclerView = view.findViewById(R.id.list_second_view);
        Button dialog_invite_ok = view.findViewById(com.galtatec.oa.R.id.dialog_invite_ok);
        tvTitle.setText(title);

        LinearLayoutManager secondLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        // The second list opens on the cities of the first province before any province is tapped,
        // so expenseItemList must be non-empty; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        AreaSecondWindowAdapter expenseSecondWindowAdapter = new AreaSecondWindowAdapter(context, expenseItemList.get(0).getCityList());
        mSecondRecyclerView.setLayoutManager(secondLayoutManager);
        mSecondRecyclerView.setAdapter(expenseSecondWindowAdapter);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        // The callback's own list argument is not used; the city list is looked up by position in
        // expenseItemList, so positions reported by the first adapter must line up with
        // expenseItemList indices.
        AreaFirstWindowAdapter mAdapter = new AreaFirstWindowAdapter(context, parentName, expenseItemList, new AreaTypeListener() {
            @Override
            public void ItemChooseData(int position, String chooseId, String chooseName, List<AreaListModule.AreaModule> list) {


                expenseSecondWindowAdapter.upDateChooseItem(parentCode, chooseId, chooseName, expenseItemList.get(position).getCityList());
            }
        });
        mFirstRecyclerView.setLayoutManager(linearLayoutManager);
        mFirstRecyclerView.setAdapter(mAdapter);
        // When a city row reports a change, the province whose code equals chooseId is marked if
        // chooseName is non-empty and unmarked if it is empty. Other provinces keep their marks,
        // so several can stay marked at once: reports under province A and then under B, each with
        // a name, leave both A and B marked.
        expenseSecondWindowAdapter.setExpenseTypeListener(new AreaTypeListener() {
            @Override
            public void ItemChooseData(int position, String chooseId, String chooseName, List<AreaModule> list) {
                if (mAdapter != null) {
                    for (int i = 0; i < mAdapter.getList().size(); i++) {
                        if (mAdapter.getList().get(i).getCode().equals(chooseId)) {
                            if (TextUtils.isEmpty(chooseName)) {
                                mAdapter.getList().get(i).setAddSelect(false);
                            } else {
                                mAdapter.getList().get(i).setAddSelect(true);

                            }
                        }
                    }
                    // Only the province list is redrawn here; this callback does not notify the
                    // city adapter.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // Background and close taps dismiss first, then report code 2 with no selection.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                if (mListener != null) {
                    mListener.ItemChooseData(2, "", "", new ArrayList<>());
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.ItemChooseData(2, "", "", new ArrayList<>());
                }
            }
        });
        // Confirm reports code 1; like the close path it passes empty strings and an empty list,
        // so the caller reads the selection from the modules' flags.
        dialog_invite_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.ItemChooseData(1, "", "", new ArrayList<>());
                }
            }
        });


        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.popupAnimation);
        dialog.show();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);

        return dialog;

    }

    /**
     * Same layout and wiring as showDialogArea, but a city report clears every other province and
     * its cities, so after each report at most one province is marked.
     */
    public static synchronized AlertDialog showDialogArea2(Context context, String title, List<AreaListModule.AreaModule> expenseItemList, String parentName, String parentCode, boolean isCancelable, AreaTypeListener mListener) {

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = View.inflate(context, R.layout.dialog_expense_bottom_sure, null);
        List<String> list = new ArrayList<>();
        TextView tvTitle = view.findViewById(R.id.tv_expense_title);
        RelativeLayout close = view.findViewById(R.id.dialog_expense_close);
        RelativeLayout rootView = view.findViewById(R.id.rl_root_view);
        RecyclerView mFirstRecyclerView = view.findViewById(R.id.list_first_view);
        RecyclerView mSecondRecyclerView = view.findViewById(R.id.list_second_view);
        Button dialog_invite_ok = view.findViewById(com.galtatec.oa.R.id.dialog_invite_ok);
        tvTitle.setText(title);

        LinearLayoutManager secondLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        // As in showDialogArea, get(0) requires at least one province in expenseItemList.
        AreaSecondWindowAdapter expenseSecondWindowAdapter = new AreaSecondWindowAdapter(context, expenseItemList.get(0).getCityList());
        mSecondRecyclerView.setLayoutManager(secondLayoutManager);
        mSecondRecyclerView.setAdapter(expenseSecondWindowAdapter);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        AreaFirstWindowAdapter mAdapter = new AreaFirstWindowAdapter(context, parentName, expenseItemList, new AreaTypeListener() {
            @Override
            public void ItemChooseData(int position, String chooseId, String chooseName, List<AreaListModule.AreaModule> list) {


                expenseSecondWindowAdapter.upDateChooseItem(parentCode, chooseId, chooseName, expenseItemList.get(position).getCityList());
            }
        });
        mFirstRecyclerView.setLayoutManager(linearLayoutManager);
        mFirstRecyclerView.setAdapter(mAdapter);
        // Each pass clears every province mark, then sets it again for the province matching
        // chooseId when chooseName is non-empty; every non-matching province also has all its city
        // marks cleared. Example: with provinces A and B and a named city reported under B, A ends
        // unmarked with no marked cities and B ends marked.
        expenseSecondWindowAdapter.setExpenseTypeListener(new AreaTypeListener() {
            @Override
            public void ItemChooseData(int position, String chooseId, String chooseName, List<AreaListModule.AreaModule> list) {
                if (mAdapter != null) {
                    for (int i = 0; i < mAdapter.getList().size(); i++) {
                        // Clearing before the match check means a province can end marked only if
                        // it is the one named by chooseId.
                        mAdapter.getList().get(i).setAddSelect(false);
                        if (mAdapter.getList().get(i).getCode().equals(chooseId)) {
                            if (TextUtils.isEmpty(chooseName)) {
                                mAdapter.getList().get(i).setAddSelect(false);
                            } else {
                                mAdapter.getList().get(i).setAddSelect(true);

                            }
                        } else {
                            // Cities of the matching province are left alone, so its current city
                            // marks stay as the second adapter set them.
                            for (int j = 0; j < mAdapter.getList().get(i).getCityList().size(); j++) {
                                mAdapter.getList().get(i).getCityList().get(j).setAddSelect(false);
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                if (mListener != null) {
                    mListener.ItemChooseData(2, "", "", new ArrayList<>());
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.ItemChooseData(2, "", "", new ArrayList<>());
                }
            }
        });
        dialog_invite_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.ItemChooseData(1, "", "", new ArrayList<>());
                }
            }
        });


        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.popupAnimation);
        dialog.show();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);

        return dialog;

    }

    /**
     * Variant using AreaSecondWindowAdapter3 and lambdas, with the same non-empty requirement on
     * expenseItemList. Here the second list's report is read as a province code in chooseId and a
     * city code in chooseName, and every flag is rebuilt on each report.
     */
    public static synchronized AlertDialog showDialogArea3(Context context, String title, List<AreaListModule.AreaModule> expenseItemList, String parentName, String parentCode, boolean isCancelable, AreaTypeListener mListener){
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = View.inflate(context, R.layout.dialog_expense_bottom_sure, null);
        TextView tvTitle = view.findViewById(R.id.tv_expense_title);
        RelativeLayout close = view.findViewById(R.id.dialog_expense_close);
        RelativeLayout rootView = view.findViewById(R.id.rl_root_view);
        RecyclerView mFirstRecyclerView = view.findViewById(R.id.list_first_view);
        RecyclerView mSecondRecyclerView = view.findViewById(R.id.list_second_view);
        Button dialog_invite_ok = view.findViewById(com.galtatec.oa.R.id.dialog_invite_ok);
        tvTitle.setText(title);

        LinearLayoutManager secondLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        // The city list again starts on the first province's cities through get(0).
        AreaSecondWindowAdapter3 expenseSecondWindowAdapter = new AreaSecondWindowAdapter3(context, expenseItemList.get(0).getCityList());
        mSecondRecyclerView.setLayoutManager(secondLayoutManager);
        mSecondRecyclerView.setAdapter(expenseSecondWindowAdapter);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        // Same first-level wiring as the other area pickers: the lambda's list argument is not
        // used and cities are fetched by position from expenseItemList.
        AreaFirstWindowAdapter mAdapter = new AreaFirstWindowAdapter(context, parentName, expenseItemList, (position, chooseId, chooseName, list) -> expenseSecondWindowAdapter.upDateChooseItem(parentCode, chooseId, chooseName, expenseItemList.get(position).getCityList()));
        mFirstRecyclerView.setLayoutManager(linearLayoutManager);
        mFirstRecyclerView.setAdapter(mAdapter);
        // Every province and every city is rewritten on each call: a province is marked only when
        // its code equals chooseId, a city only when its code equals chooseName. Example: chooseId
        // P2 and chooseName C5 leave P2 and city C5 marked and all else cleared, with cities under
        // every province compared against chooseName.
        expenseSecondWindowAdapter.setExpenseTypeListener((position, chooseId, chooseName, list) -> {
            if (mAdapter != null) {
                for (int i = 0; i < mAdapter.getList().size(); i++) {
                    AreaModule module=mAdapter.getList().get(i);
                    if (module.getCode().equals(chooseId)) {
                        module.setAddSelect(true);
                    } else {
                        module.setAddSelect(false);
                    }
                    for (int j = 0; j < module.getCityList().size(); j++) {
                        AreaModule mod=module.getCityList().get(j);
                        // chooseName is compared with a city code here, not with a display name.
                        if(mod.getCode().equals(chooseName)){
                            mod.setAddSelect(true);
                        }else {
                            mod.setAddSelect(false);
                        }
                    }
                }
                // Both adapters are redrawn because this pass changes city flags shown in the
                // second list as well as province flags shown in the first.
                expenseSecondWindowAdapter.notifyDataSetChanged();
                mAdapter.notifyDataSetChanged();
            }
        });

        // Background, close and confirm follow the same codes as the other area pickers: 2 for
        // dismiss, 1 for confirm, no selection data in either.
        rootView.setOnClickListener(view1 -> {

            dialog.dismiss();
            if (mListener != null) {
                mListener.ItemChooseData(2, "", "", new ArrayList<>());
            }
        });
        close.setOnClickListener(view12 -> {
            dialog.dismiss();
            if (mListener != null) {
                mListener.ItemChooseData(2, "", "", new ArrayList<>());
            }
        });
        dialog_invite_ok.setOnClickListener(view13 -> {
            dialog.dismiss();
            if (mListener != null) {
                mListener.ItemChooseData(1, "", "", new ArrayList<>());
            }
        });


        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.popupAnimation);
        dialog.show();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);

        return dialog;

    }

    /**
     * Single-level province picker where isCancelable controls back-key and outside-touch cancel.
     * The first list and the confirm button are hidden, so tapping a province is the path that
     * ends with a choice.
     */
    public static synchronized AlertDialog showDialogProvincialArea(Context context, String title, List<AreaListModule.AreaModule> expenseItemList, String parentCode, boolean isCancelable, AreaTypeListener mListener) {

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.setCancelable(isCancelable);
        View view = View.inflate(context, R.layout.dialog_expense_bottom_sure, null);
        List<String> list = new ArrayList<>();
        TextView tvTitle = view.findViewById(R.id.tv_expense_title);
        RelativeLayout close = view.findViewById(R.id.dialog_expense_close);
        RelativeLayout rootView = view.findViewById(R.id.rl_root_view);
        RecyclerView mFirstRecyclerView = view.findViewById(R.id.list_first_view);
        // Hiding the first list leaves the second list as the only visible list in the shared
        // two-list layout.
        mFirstRecyclerView.setVisibility(View.GONE);
        RecyclerView mSecondRecyclerView = view.findViewById(R.id.list_second_view);
        Button dialog_invite_ok = view.findViewById(com.galtatec.oa.R.id.dialog_invite_ok);
        tvTitle.setText(title);
        dialog_invite_ok.setVisibility(View.GONE);
        LinearLayoutManager secondLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        // ProvinceWindowAdapter gets the whole province list and parentCode directly, with no
        // first-level adapter feeding it.
        ProvinceWindowAdapter expenseSecondWindowAdapter = new ProvinceWindowAdapter(context, expenseItemList, parentCode);
        mSecondRecyclerView.setLayoutManager(secondLayoutManager);
        mSecondRecyclerView.setAdapter(expenseSecondWindowAdapter);
        // A province pick reports code 1 with the chosen id and name and then closes the dialog,
        // whereas close and background taps report code 2 with empty values.
        expenseSecondWindowAdapter.setExpenseTypeListener(new AreaTypeListener() {
            @Override
            public void ItemChooseData(int position, String chooseId, String chooseName, List<AreaListModule.AreaModule> list) {

                if (mListener != null) {
                    mListener.ItemChooseData(1, chooseId, chooseName, new ArrayList<>());
                }
                dialog.dismiss();

            }
        });


        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                if (mListener != null) {
                    mListener.ItemChooseData(2, "", "", new ArrayList<>());
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.ItemChooseData(2, "", "", new ArrayList<>());
                }
            }
        });
        dialog_invite_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.ItemChooseData(1, "", "", new ArrayList<>());
                }
            }
        });


        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.popupAnimation);
        dialog.show();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);

        return dialog;

    }


    /**
     * Read-only breakdown dialog: shows sum and txt in the two money fields and lists
     * detailsListModules below, with isCancelable controlling back-key and outside-touch cancel.
     */
    public static synchronized AlertDialog showDialogMoney(Context context, String title, List<DetailsListModule> detailsListModules, String sum, String txt, boolean isCancelable, OnClickCallBackListener mListener) {

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.setCancelable(isCancelable);
        View view = View.inflate(context, R.layout.dialog_expense_details_view, null);
        TextView tvTitle = view.findViewById(R.id.tv_expense_title);
        RelativeLayout close = view.findViewById(R.id.dialog_expense_close);
        RelativeLayout rootView = view.findViewById(R.id.rl_root_view);
        RecyclerView mSecondRecyclerView = view.findViewById(R.id.list_second_view);
        tvTitle.setText(title);
        TextView tv_money_sum = view.findViewById(com.galtatec.oa.R.id.tv_money_sum);
        TextView tv_money_txt = view.findViewById(com.galtatec.oa.R.id.tv_money_txt);
        tv_money_sum.setText(sum);
        tv_money_txt.setText(txt);
        Button dialog_information_ok = view.findViewById(com.galtatec.oa.R.id.dialog_information_ok);
        // The OK button, the close control and a background tap each just dismiss the dialog.
        dialog_information_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayoutManager secondLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        // Rows come straight from detailsListModules; this dialog sets no selection callback on
        // its adapter.
        ExpenseDetailsAdapter expenseDetailsAdapter = new ExpenseDetailsAdapter(context, detailsListModules);
        mSecondRecyclerView.setLayoutManager(secondLayoutManager);
        mSecondRecyclerView.setAdapter(expenseDetailsAdapter);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Same window order as the pickers: style, show, then size and replace the content.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.popupAnimation);
        dialog.show();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);

        return dialog;

    }

}
