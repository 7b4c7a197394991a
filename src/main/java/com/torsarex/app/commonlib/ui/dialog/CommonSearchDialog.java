/*
 * Builds a full-width search dialog around a caller-supplied CommonLocationAdapter and passes user
 * actions on to a SearchDialogDelegate. The Builder holds the views, and create() inflates the
 * layout and wires the RecyclerView, the text watcher, the Enter key, the cancel button and the
 * cancel listener, then schedules the soft keyboard. Text changes, item clicks and cancels all go
 * to the delegate, which then drives the Builder's visibility setters. Those setters use views
 * that are only looked up in create(), so create() must run before any of them is called.
 */
package com.torsarex.app.commonlib.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.ui.adapter.CommonLocationAdapter;
import com.torsarex.app.frameworklib.utils.DeviceUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>
 * 文件描述:搜索dialog
 * <p>
 * 内容摘要:输入“项目地点”的关键字，对项目地点进行搜索
 * <p>
 */
public class CommonSearchDialog extends Dialog {

    public CommonSearchDialog(Context context) {
        super(context);
    }

    public CommonSearchDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {
        private Context context;
        private EditText searchText;
        private RecyclerView searchListView;
        private TextView cancelSearchButton;
        private TextView activityEmptyPageNullText;//搜索为空，显示Text
        /**
         * Receives every dialog event; it is set in the constructor by casting either the context
         * or the fragment.
         */
        private SearchDialogDelegate delegate = null;
        private boolean isClickItemClose = false;//true点击item后关闭Dialog
        private CommonLocationAdapter adapter = null;

        public interface SearchDialogDelegate {
            void onListViewClick(int index);//点击 ListView 某个 Item

            void onTextChange(String text);//变化

            void onTextClear();//清空

            void onDialogCancel();//取消
        }

        /**
         * Takes the delegate from the context itself, so the context must implement
         * SearchDialogDelegate or the cast throws ClassCastException. Use the three-argument form
         * when a Fragment handles the events.
         */
        public Builder(Context context,
                       CommonLocationAdapter abdapter) {
            this.context = context;
            this.delegate = (SearchDialogDelegate) context;
            this.adapter = abdapter;
        }

        /**
         * Here the Fragment, not the context, must implement SearchDialogDelegate; the context is
         * still used for inflation and system services.
         */
        public Builder(Context context,
                       CommonLocationAdapter abdapter,
                       Fragment frag) {
            this.context = context;
            this.delegate = (SearchDialogDelegate) frag;
            this.adapter = abdapter;
        }

        public void setClickItemClose(boolean isClickItemClose) {
            this.isClickItemClose = isClickItemClose;
        }

        /**
         * Hides the result list; like the other setters it needs create() to have run first.
         */
        public void setLinearEmptyInputInterface(int visibility) {
            searchListView.setVisibility(View.GONE);
        }

        /**
         * Puts the given text into the empty-result TextView and hides the result list.
         */
        public void setLinearSearchEmptyInputInterface(String visibility) {
            activityEmptyPageNullText.setText(visibility);
            searchListView.setVisibility(View.GONE);
        }

        /**
         * The null check turns a call made before create() into a no-op, and the hint is not kept
         * for later.
         */
        public void setSearchHint(String hint) {
            if (searchText != null) searchText.setHint(hint);
        }

        /**
         * Shows the result list again after either of the two setters above has hidden it.
         */
        public void setSearchDialogData() {
            searchListView.setVisibility(View.VISIBLE);
        }


        /**
         * Returns null until create() has run.
         */
        public RecyclerView getListView() {
            return searchListView;
        }

        /**
         * Create the custom dialog
         */
        public CommonSearchDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CommonSearchDialog dialog = new CommonSearchDialog(context, R.style.common_searchstyle);
            View layout = inflater.inflate(R.layout.common_view_search_dialog, null);


            searchText = (EditText) layout.findViewById(R.id.dialog_search_text);
            cancelSearchButton = (TextView) layout.findViewById(R.id.dialog_search_cancel);
            searchListView = (RecyclerView) layout.findViewById(R.id.dialog_search_recylerview);
            activityEmptyPageNullText = (TextView) layout.findViewById(R.id.activity_empty_page_null_text);

            //以下是  ListView

            int dialog_search_Height = (int) (DeviceUtils.heightScreen - DeviceUtils.statusBarHeight - context.getResources().getDimension(R.dimen.commonlib_h_45dp));
            // The list height is the screen height minus the status bar minus a 45dp dimension.
            // For example, 1920 − 60 − 135 (45dp at density 3) gives 1725.
            LinearLayout.LayoutParams
                    layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dialog_search_Height);

            searchListView.setBackgroundResource(R.color.global_gray_background_color);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);


            searchListView.setLayoutManager(layoutManager);
            searchListView.setLayoutParams(layoutParams);
            searchListView.setAdapter(adapter);

            // An item click first reports the position to the delegate. Only when isClickItemClose
            // is set does it then report a cancel and dismiss, so the delegate always sees
            // onListViewClick before onDialogCancel.
            adapter.onRecylerItemClickListener(new CommonLocationAdapter.CommonLocationAdapterDelegate() {

                //在ListView里点击
                @Override
                public void onDeviceLocationItemClick(int position) {
                    delegate.onListViewClick(position);
                    if (isClickItemClose) {
                        delegate.onDialogCancel();
                        dialog.dismiss();
                    }
                }
            });

            //点击回车键时，键盘消失
            searchText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {
                    // Any key event with the Enter code hides the keyboard, on key down and on key
                    // up alike. Returning false still lets the EditText handle the key itself.
                    if (i == KeyEvent.KEYCODE_ENTER) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    return false;
                }
            });

            //给SearchEditText添加文本修改监听器
            searchText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Fires on every edit, including a deletion down to an empty string. The
                    // delegate always gets the whole current text, not just the changed span.
                    String searchString = charSequence.toString();
                    delegate.onTextChange(searchString);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            //给取消按钮添加点击事件
            cancelSearchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel button and a dialog cancel (back or touch outside) both report
                    // onDialogCancel before dismissing.
                    delegate.onDialogCancel();
                    dialog.dismiss();
                }
            });

            //对话框取消事件监听器
            dialog.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    delegate.onDialogCancel();
                    dialog.dismiss();
                }
            });

            //延迟500ms后呼出键盘
            final Timer timer = new Timer();
            // The task cancels its own timer on its first run, so the timer thread is used only
            // once. The keyboard is requested 500 ms after create() is called.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    InputMethodManager m = (InputMethodManager) searchText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    m.showSoftInput(searchText, 0);
                }
            }, 500);

            dialog.setContentView(layout);


            // The window attributes are edited after setContentView: the width is set to the full
            // screen width and the height to match the parent.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = (int) DeviceUtils.widthScreen;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;

            return dialog;
        }

    }

}
