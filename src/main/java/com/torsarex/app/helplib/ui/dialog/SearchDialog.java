/*
 * Builds a full-width search dialog with a text field, a cancel button and a vertical RecyclerView
 * backed by a DeviceLocationAdapter that the caller supplies. A Builder gets its context, adapter
 * and delegate in its constructor. The view fields are only assigned in create(), so create() must
 * run before the methods that show or hide the list. Typed text, item clicks and cancellation are
 * forwarded to the SearchDialogDelegate, which the Builder obtains by casting either the context
 * or a fragment.
 */
package com.torsarex.app.helplib.ui.dialog;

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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.utils.DeviceUtils;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.ui.adapter.DeviceLocationAdapter;

import java.util.Timer;
import java.util.TimerTask;

public class SearchDialog extends Dialog {

    public SearchDialog(Context context) {
        super(context);
    }

    /**
     * Used by create() with the search style so the dialog takes its look from that theme.
     */
    public SearchDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {
        public static int LITTLE_ITEM_BIGSTYLE = 1;

        public static int LITTLE_ITEM_LISTSTYLE = 0;

        private Context context;

        private RecyclerView searchListView;

        private EditText searchText;
        private TextView cancelSearchButton;
        private TextView activityEmptyPageNullText;

        /**
         * When true, an item click also notifies onDialogCancel and dismisses the dialog; it stays
         * false unless setClickItemClose is called.
         */
        private boolean isClickItemClose = false; // 是否点击item关闭

        public void setClickItemClose(boolean isClickItemClose) {
            this.isClickItemClose = isClickItemClose;
        }

        public SearchDialog create() {
            // Kept so the cancel listener can reach the Builder's delegate, because that
            // listener's own dialog parameter hides the outer dialog variable.
            final Builder builder = this;

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            final SearchDialog dialog = new SearchDialog(context, R.style.searchstyle);

            View layout = inflater.inflate(R.layout.view_search_dialog, null);

            searchText = (EditText) layout.findViewById(R.id.dialog_search_text);
            cancelSearchButton = (TextView) layout.findViewById(R.id.dialog_search_cancel);
            searchListView = (RecyclerView) layout.findViewById(R.id.dialog_search_recylerview);
            activityEmptyPageNullText = (TextView) layout.findViewById(R.id.activity_empty_page_null_text);

            // The list height is the screen height minus the status bar and the dimension
            // resource; for example, 1920 - 72 - 135 gives 1713 pixels.
            int high = (int) (DeviceUtils.heightScreen - DeviceUtils.statusBarHeight - context.getResources().getDimension(R.dimen.dimens_dp_45));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, high);
            searchListView.setBackgroundResource(R.color.global_gray_background_color);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            searchListView.setLayoutManager(layoutManager);
            searchListView.setLayoutParams(params);
            // The adapter comes from the constructor, so its contents are controlled by the caller
            // rather than by this dialog.
            searchListView.setAdapter(adapter);

            this.adapter.onRecylerItemClickListener(new DeviceLocationAdapter.DeviceLocationAdapterDelegate() {
                @Override
                public void onDeviceLocationItemClick(int position) {
                    // The position is passed to the delegate before the optional close, so the
                    // delegate sees the click even when the dialog stays open.
                    delegate.onListViewClick(position);

                    if (isClickItemClose) {
                        delegate.onDialogCancel();
                        dialog.dismiss();
                    }
                }
            });

            searchText.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // The action is not checked, so this runs for both the key down and the key up
                    // of Enter.
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    // Returning false lets the EditText still handle the key normally after the
                    // keyboard is hidden.
                    return false;
                }
            });

            searchText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = s.toString();
                    // Each edit sends the whole current text, not just the changed part, so the
                    // delegate can search again from the full string.
                    delegate.onTextChange(text);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            cancelSearchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delegate.onDialogCancel();
                    dialog.dismiss();
                }
            });

            // This covers back presses and other dialog cancels, which tell the delegate the same
            // way the cancel button does.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    builder.delegate.onDialogCancel();
                    dialog.dismiss();
                }
            });

            // The keyboard is requested once after 500 ms, which gives the dialog time to appear.
            // The task then cancels the timer so its thread stops.
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) searchText.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(searchText, 0);
                    timer.cancel();
                }
            };
            timer.schedule(task, 500);

            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp =
                    window.getAttributes();
            // These values are written into the window's current attributes object, giving the
            // dialog the full screen width and a height that matches its parent.
            lp.width = (int) DeviceUtils.widthScreen;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            return dialog;
        }


        /**
         * Hides the results list. The id argument is not read.
         */
        public void setLinearEmptyInputInterface(int id) {

            // Throws if create() has not run yet, because searchListView is still null until then.
            searchListView.setVisibility(View.GONE);
        }

        /**
         * Sets the empty-state message and hides the list so the message area can show. This also
         * needs create() to have run first.
         */
        public void setLinearSearchEmptyInputInterface(String string) {

            activityEmptyPageNullText.setText(string);
            searchListView.setVisibility(View.GONE);
        }

        public void setSearchHint(String hint) {
            // The null check makes a call before create() do nothing instead of throwing.
            if (searchText != null)
                searchText.setHint(hint);
        }

        /**
         * Shows the results list again after one of the empty-state methods has hidden it.
         */
        public void setSearchDialogData() {
            searchListView.setVisibility(View.VISIBLE);
        }

        public RecyclerView getListView() {
            return searchListView;

        }

        public Builder(Context mcontext, DeviceLocationAdapter adapter) {
            this.context = mcontext;
            // The context must implement SearchDialogDelegate, or this cast throws
            // ClassCastException.
            this.delegate = (SearchDialogDelegate) mcontext;
            this.adapter = adapter;
        }

        public Builder(Context mcontext, DeviceLocationAdapter adapter, Fragment delg) {
            this.context = mcontext;
            // The fragment must implement SearchDialogDelegate. The context here is used only for
            // inflation and system services.
            this.delegate = (SearchDialogDelegate) delg;
            this.adapter = adapter;
        }

        private DeviceLocationAdapter adapter = null;
        private SearchDialogDelegate delegate = null;

        public interface SearchDialogDelegate {

            void onDialogCancel();

            void onTextChange(String searchText);

            void onListViewClick(int position);

            void onTextClear();

        }


    }

}
