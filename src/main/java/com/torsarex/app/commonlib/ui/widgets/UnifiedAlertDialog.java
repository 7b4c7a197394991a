/*
 * Builds and shows custom-laid-out AlertDialogs from static calls. Each method creates a bare
 * dialog and inflates a layout. It then fills the title, content and button views, hiding any view
 * whose string is empty, and wires the buttons to the caller's listeners. Finally it shows the
 * dialog and swaps in the inflated view at a fixed 290dp width. The HTML variants rebuild every
 * link as a MyURLSpan. The checked variant keeps selection state in AlertDialogModel items through
 * an adapter and reports the chosen items through CheckedListener. Every show method is
 * synchronized on the class, which also guards the shared adapter field.
 */
package com.torsarex.app.commonlib.ui.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.AlertDialogModel;
import com.torsarex.app.commonlib.ui.adapter.AlertDialogCheckedListAdapter;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.utils.DensityUtils;

import java.util.ArrayList;

/**
 * The only state is one static adapter field. Each entry point returns the dialog already showing,
 * so the caller can dismiss it later. Apart from confirm in showDialogChecked, the buttons only
 * call the listeners and never dismiss the dialog themselves.
 */
public class UnifiedAlertDialog {

    /**
     * This holds the adapter of the most recent showDialogChecked call. Each dialog's item-click and
     * confirm handlers read their own adapter, not this field.
     */
    private static AlertDialogCheckedListAdapter alertDialogCheckedListAdapter;

    /*简单文本*/
    public synchronized static AlertDialog showDialog(Context context, final String title, final String content,
                                                      final int textSize, final String gravity, final String cancleTextStr,
                                                      final String sureTextStr, boolean isCancelOutside, final DialogInterface.OnClickListener cancleListener,
                                                      final DialogInterface.OnClickListener sureListener) {
        // The dialog is created with nothing set through the builder, because the inflated layout
        // replaces the window content after show() at the end.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(isCancelOutside);
        // The back key cannot dismiss the dialog. It closes through the close area, or when the
        // caller dismisses the returned dialog or the DialogInterface passed to a listener.
        dialog.setCancelable(false);
        // The view is inflated with a null parent, so the root's layout_ attributes from the XML
        // are not applied; setContentView at the end attaches the view.
        final View view = View.inflate(context, R.layout.alert_dialog, null);

        TextView tvHeader = (TextView) view.findViewById(R.id.tv_alert_title);
        TextView contentView = (TextView) view.findViewById(R.id.tv_alert_content);
        Button tvButton = (Button) view.findViewById(R.id.btn_alert_cancel);
        Button tvButtonSure = (Button) view.findViewById(R.id.btn_alert_ok);
        View vOne = (View) view.findViewById(R.id.v_alert_line);
        RelativeLayout rlCancel = (RelativeLayout) view.findViewById(R.id.rl_alert_close);
        // These are plain aliases of parameters that are already final, kept for the anonymous
        // click handlers below.
        final DialogInterface.OnClickListener finalCancleListener = cancleListener;
        final DialogInterface.OnClickListener finalSureListener = sureListener;
        // The close area only dismisses and tells neither caller listener, so code that must react
        // to every close cannot rely on the cancel callback alone.
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // An empty or null title sets the header to GONE, not INVISIBLE, so the content moves up
        // instead of leaving a gap.
        if (TextUtils.isEmpty(title)) {
            tvHeader.setVisibility(View.GONE);
        } else {
            tvHeader.setText(title);
        }

        // Null content is shown as empty text.
        contentView.setText(TextUtils.isEmpty(content) ? "" : content);
        // A textSize of 0 selects the default of 14sp; for example 0 gives 14sp and 18 gives 18sp.
        // Any other value, including a negative one, is passed through as sp.
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize == 0 ? 14 : textSize);
        // Only the exact, case-sensitive string "left" changes the alignment; any other value
        // keeps the layout's gravity. gravity must be non-null, since equals is called on it.
        if (gravity.equals("left")) {
            contentView.setGravity(Gravity.LEFT);
        }

        // Without cancel text, both the cancel button and the divider vOne are removed, leaving
        // the confirm button on its own.
        if (TextUtils.isEmpty(cancleTextStr)) {
            tvButton.setVisibility(View.GONE);
            vOne.setVisibility(View.GONE);
        } else {
            tvButton.setText(cancleTextStr);
        }
        // Empty confirm text falls back to the fixed default label, so the confirm button is
        // always visible in this dialog.
        tvButtonSure.setText(TextUtils.isEmpty(sureTextStr) ? "确定" : sureTextStr);

        // Dispatches BUTTON_NEGATIVE (-2) together with the dialog and does not dismiss. A null
        // cancleListener fails only when this button is actually clicked.
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalCancleListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        // Dispatches BUTTON_POSITIVE (-1). sureListener must be non-null whenever this button can
        // be clicked, and dismissing is left to it.
        tvButtonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalSureListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });

        // The transparent window background lets the inflated layout's own background and shape
        // form the visible dialog.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // show() must run before setContentView. AlertDialog installs its own content when first
        // shown, so a view set earlier would be replaced. The window size is set once show() has
        // set up the window.
        dialog.show();
        // The width is 290dp converted by DensityUtils and passed as pixels; the height wraps the
        // content.
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Replaces the AlertDialog's default content with the inflated view, so the ids looked up
        // above are the ones shown.
        dialog.setContentView(view);

        // Returned while showing; every other show method in this class ends the same way.
        return dialog;
    }

    /*简单文本，更改取消按钮文字颜色和取消按钮背景样式*/
    public synchronized static AlertDialog showDialog(Context context, final String title, final String content,
                                                      final int textSize, final String gravity, final String cancleTextStr,
                                                      final int cancelBackgroundFlag, final String cancelTextColor,
                                                      final String sureTextStr, boolean isCancelOutside, final DialogInterface.OnClickListener cancleListener,
                                                      final DialogInterface.OnClickListener sureListener) {
        // Same flow as the first showDialog, plus two styling options for the cancel button. They
        // are applied whether or not that button ends up hidden.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(isCancelOutside);
        dialog.setCancelable(false);
        final View view = View.inflate(context, R.layout.alert_dialog, null);

        TextView tvHeader = (TextView) view.findViewById(R.id.tv_alert_title);
        TextView contentView = (TextView) view.findViewById(R.id.tv_alert_content);
        Button tvButton = (Button) view.findViewById(R.id.btn_alert_cancel);
        Button tvButtonSure = (Button) view.findViewById(R.id.btn_alert_ok);
        View vOne = (View) view.findViewById(R.id.v_alert_line);
        RelativeLayout rlCancel = (RelativeLayout) view.findViewById(R.id.rl_alert_close);
        final DialogInterface.OnClickListener finalCancleListener = cancleListener;
        final DialogInterface.OnClickListener finalSureListener = sureListener;
        // As in every dialog here, the close area dismisses without calling either listener.
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (TextUtils.isEmpty(title)) {
            tvHeader.setVisibility(View.GONE);
        } else {
            tvHeader.setText(title);
        }
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for a string it cannot parse. An empty or null value keeps the
        // layout's text color.
        if(!TextUtils.isEmpty(cancelTextColor)){
            tvButton.setTextColor(Color.parseColor(cancelTextColor));
        }
        // Any non-zero flag, for example 1 or -1, selects the alternate background drawable; 0
        // keeps the layout's default background.
        if(cancelBackgroundFlag!=0) {
            tvButton.setBackgroundResource(R.drawable.alert_dialog_close_bg2);
        }
        contentView.setText(TextUtils.isEmpty(content) ? "" : content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize == 0 ? 14 : textSize);
        // Same gravity rule as the first showDialog: only "left" changes anything, and gravity
        // must be non-null.
        if (gravity.equals("left")) {
            contentView.setGravity(Gravity.LEFT);
        }

        if (TextUtils.isEmpty(cancleTextStr)) {
            tvButton.setVisibility(View.GONE);
            vOne.setVisibility(View.GONE);
        } else {
            tvButton.setText(cancleTextStr);
        }
        tvButtonSure.setText(TextUtils.isEmpty(sureTextStr) ? "确定" : sureTextStr);

        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalCancleListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        tvButtonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalSureListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);

        return dialog;
    }

    /*Html文本*/
    public synchronized static AlertDialog showHtmlDialog(Context context, final String title, final String content,
                                                          final int textSize, final String gravity, final String cancleTextStr,
                                                          final String sureTextStr, boolean isCancelOutside, final DialogInterface.OnClickListener cancleListener,
                                                          final DialogInterface.OnClickListener sureListener) {
        // Like showDialog, except the content is parsed as HTML and every link in it is restyled
        // and routed to MyURLSpan.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(isCancelOutside);
        dialog.setCancelable(false);
        final View view = View.inflate(context, R.layout.alert_dialog, null);

        TextView tvHeader = (TextView) view.findViewById(R.id.tv_alert_title);
        TextView contentView = (TextView) view.findViewById(R.id.tv_alert_content);
        Button tvButton = (Button) view.findViewById(R.id.btn_alert_cancel);
        Button tvButtonSure = (Button) view.findViewById(R.id.btn_alert_ok);
        View vOne = (View) view.findViewById(R.id.v_alert_line);
        RelativeLayout rlCancel = (RelativeLayout) view.findViewById(R.id.rl_alert_close);
        final DialogInterface.OnClickListener finalCancleListener = cancleListener;
        final DialogInterface.OnClickListener finalSureListener = sureListener;
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (TextUtils.isEmpty(title)) {
            tvHeader.setVisibility(View.GONE);
        } else {
            tvHeader.setText(title);
        }

        // fromHtml turns the markup into a Spanned text in which anchors become URLSpans; the loop
        // below reuses their positions.
        contentView.setText(Html.fromHtml(TextUtils.isEmpty(content) ? "" : content));
        // LinkMovementMethod makes spans respond to taps. Setting it also makes the TextView store
        // its text as a Spannable, which the instanceof check below depends on.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight color hides the tap highlight drawn over a pressed link.
        contentView.setHighlightColor(Color.TRANSPARENT);
        // The text is read back from the view instead of reusing the fromHtml result, so its type
        // is whatever the TextView stores.
        CharSequence text = contentView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) contentView.getText();
            // Collects every URLSpan over the whole text. With no links the array is empty, and
            // the rebuilt text carries no spans at all.
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // The builder copies the characters, and clearSpans then drops every copied span. Any
            // other HTML styling, such as bold or italic, is lost; only the spans added in the
            // loop remain.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            for (URLSpan url : urls) {
                // Each link's target string goes to MyURLSpan, which handles the tap in place of
                // the default URL opening.
                MyURLSpan myURLSpan = new MyURLSpan(context, url.getURL());
                // Start and end are read from sp, which still holds the URLSpan; style lost it in
                // clearSpans.
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The link text is bolded over the same range.
                style.setSpan(new StyleSpan(Typeface.BOLD), sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // This anonymous UnderlineSpan only recolors. It sets the link color to the fixed
                // hex value and then turns underlining off, so links show bold and colored but not
                // underlined.
                style.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#4285F5"));
                        //去掉下划线
                        ds.setUnderlineText(false);
                    }
                }, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Replaces the text with the rebuilt spans; the movement method set earlier stays in
            // effect.
            contentView.setText(style);
        }
        // Size and gravity follow the same rules as showDialog and are applied after the link
        // rebuilding.
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize == 0 ? 14 : textSize);
        if (gravity.equals("left")) {
            contentView.setGravity(Gravity.LEFT);
        }

        if (TextUtils.isEmpty(cancleTextStr)) {
            tvButton.setVisibility(View.GONE);
            vOne.setVisibility(View.GONE);
        } else {
            tvButton.setText(cancleTextStr);
        }
        tvButtonSure.setText(TextUtils.isEmpty(sureTextStr) ? "确定" : sureTextStr);

        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalCancleListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        tvButtonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalSureListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);

        return dialog;
    }

    /*蓝色弹框*/
    public synchronized static AlertDialog showDialogBlueTips(Context context, final String imageTip,
                                                              final String title, final String content, final String cancleTextStr,
                                                              final String sureTextStr, boolean isCancelOutside, final DialogInterface.OnClickListener cancleListener,
                                                              final DialogInterface.OnClickListener sureListener) {
        // Same button wiring as showDialog, with its own layout and no size or gravity options. An
        // image and the content line are each shown or hidden depending on their strings.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(isCancelOutside);
        dialog.setCancelable(false);
        // This layout must provide the same view ids as alert_dialog plus tv_alert_img, since each
        // lookup below is used without a null check.
        final View view = View.inflate(context, R.layout.alert_dialog_blue_tips, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.tv_alert_img);
        TextView tvHeader = (TextView) view.findViewById(R.id.tv_alert_title);
        TextView contentView = (TextView) view.findViewById(R.id.tv_alert_content);
        Button tvButton = (Button) view.findViewById(R.id.btn_alert_cancel);
        Button tvButtonSure = (Button) view.findViewById(R.id.btn_alert_ok);
        View vOne = (View) view.findViewById(R.id.v_alert_line);
        RelativeLayout rlCancel = (RelativeLayout) view.findViewById(R.id.rl_alert_close);
        final DialogInterface.OnClickListener finalCancleListener = cancleListener;
        final DialogInterface.OnClickListener finalSureListener = sureListener;
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The image shows only when imageTip is empty or null; any non-empty value hides it. The
        // text of imageTip is not used otherwise.
        if (TextUtils.isEmpty(imageTip)) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(title)) {
            tvHeader.setVisibility(View.GONE);
        } else {
            tvHeader.setText(title);
        }

        // Empty content removes the content view so the layout collapses; the text is still set
        // below.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
        contentView.setText(TextUtils.isEmpty(content) ? "" : content);

        if (TextUtils.isEmpty(cancleTextStr)) {
            tvButton.setVisibility(View.GONE);
            vOne.setVisibility(View.GONE);
        } else {
            tvButton.setText(cancleTextStr);
        }
        tvButtonSure.setText(TextUtils.isEmpty(sureTextStr) ? "确定" : sureTextStr);

        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalCancleListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        tvButtonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalSureListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);

        return dialog;
    }

    /*带标题的图片窗口*/
    public synchronized static AlertDialog showDialogTips(Context context, final String imageTip, final String title,
                                                          final String content, final String cancleTextStr,
                                                          final String sureTextStr, boolean isCancelOutside, final DialogInterface.OnClickListener cancleListener,
                                                          final DialogInterface.OnClickListener sureListener) {
        // Like showDialogBlueTips but with its own layout. Here imageTip chooses which of two
        // drawables the image shows instead of hiding the image.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(isCancelOutside);
        dialog.setCancelable(false);
        final View view = View.inflate(context, R.layout.alert_dialog_tips, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.tv_alert_img);
        TextView tvHeader = (TextView) view.findViewById(R.id.tv_alert_title);
        TextView contentView = (TextView) view.findViewById(R.id.tv_alert_content);
        Button tvButton = (Button) view.findViewById(R.id.btn_alert_cancel);
        Button tvButtonSure = (Button) view.findViewById(R.id.btn_alert_ok);
        View vOne = (View) view.findViewById(R.id.v_alert_line);
        RelativeLayout rlCancel = (RelativeLayout) view.findViewById(R.id.rl_alert_close);
        final DialogInterface.OnClickListener finalCancleListener = cancleListener;
        final DialogInterface.OnClickListener finalSureListener = sureListener;
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // An empty or null imageTip selects alert_sure_img. Any other value, whatever its text,
        // selects alert_error_img.
        if (TextUtils.isEmpty(imageTip)) {
            imageView.setImageResource(R.drawable.alert_sure_img);
        } else {
            imageView.setImageResource(R.drawable.alert_error_img);
        }

        if (TextUtils.isEmpty(title)) {
            tvHeader.setVisibility(View.GONE);
        } else {
            tvHeader.setText(title);
        }

        // Empty content removes the content view; otherwise it is made visible before its text is
        // set.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
        contentView.setText(TextUtils.isEmpty(content) ? "" : content);

        if (TextUtils.isEmpty(cancleTextStr)) {
            tvButton.setVisibility(View.GONE);
            vOne.setVisibility(View.GONE);
        } else {
            tvButton.setText(cancleTextStr);
        }
        tvButtonSure.setText(TextUtils.isEmpty(sureTextStr) ? "确定" : sureTextStr);

        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalCancleListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        tvButtonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalSureListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);

        return dialog;
    }

    /*支持多选弹框*/
    public synchronized static AlertDialog showDialogChecked(Context context, final String title, final boolean checked,
                                                             final ArrayList<AlertDialogModel> list, final String cancleTextStr,
                                                             final String sureTextStr, boolean isCancelOutside, final DialogInterface.OnClickListener cancleListener,
                                                             final CheckedListener sureListener) {
        // Shows a list of AlertDialogModel items whose selection toggles on tap, then passes the
        // selected items to CheckedListener on confirm. checked chooses single-choice (true) or
        // multi-choice (false).
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(isCancelOutside);
        dialog.setCancelable(false);
        final View view = View.inflate(context, R.layout.alert_dialog_checked, null);

        TextView tvHeader = (TextView) view.findViewById(R.id.tv_alert_title);
        RecyclerView contentView = (RecyclerView) view.findViewById(R.id.rlv_alert_content);
        Button tvButton = (Button) view.findViewById(R.id.btn_alert_cancel);
        Button tvButtonSure = (Button) view.findViewById(R.id.btn_alert_ok);
        View vOne = (View) view.findViewById(R.id.v_alert_line);
        RelativeLayout rlCancel = (RelativeLayout) view.findViewById(R.id.rl_alert_close);
        final DialogInterface.OnClickListener finalCancleListener = cancleListener;
        final CheckedListener finalSureListener = sureListener;
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (TextUtils.isEmpty(title)) {
            tvHeader.setVisibility(View.GONE);
        } else {
            tvHeader.setText(title);
        }

        if (TextUtils.isEmpty(cancleTextStr)) {
            tvButton.setVisibility(View.GONE);
            vOne.setVisibility(View.GONE);
        } else {
            tvButton.setText(cancleTextStr);
        }
        tvButtonSure.setText(TextUtils.isEmpty(sureTextStr) ? "确定" : sureTextStr);

        // The one-element array lets the item-click callback reach the adapter created in the same
        // expression. The callback is built before that assignment finishes, so a local variable
        // could not be captured there.
        final AlertDialogCheckedListAdapter[] adapterRef = new AlertDialogCheckedListAdapter[1];
        // The adapter is also stored in the static field. Because this method holds the class
        // lock, no other show call can replace the field before setAdapter below reads it.
        adapterRef[0] = alertDialogCheckedListAdapter = new AlertDialogCheckedListAdapter(context, list, new AlertDialogCheckedListAdapter.AlertDialogCheckedListener() {
            @Override
            public void onItemClickListener(int position) {
                // 1 = unselected, 2 = selected; single-choice mode clears all first
                if(checked) {
                    // In single-choice mode every item is first reset to unselected. For example,
                    // states [2,1,1] and a tap on position 1 give all 1s, then position 1 toggles
                    // to 2, ending at [1,2,1]. Tapping the already-selected item leaves it
                    // selected, because the reset runs before the toggle.
                    for (int i = 0; i < adapterRef[0].getList().size(); i++) {
                        adapterRef[0].getList().get(i).setIsSelect(1);
                    }
                }
                // Toggles the state: 1 becomes 2, and any other value becomes 1. In multi-choice
                // mode, states [2,1,1] and a tap on position 0 give [1,1,1].
                adapterRef[0].getList().get(position).setIsSelect(adapterRef[0].getList().get(position).getIsSelect() == 1 ? 2 : 1);
                // Called after the model changes, so the adapter acts on the updated states.
                adapterRef[0].setSelectItem();
            }

            // The position-and-model callback is left empty; selection changes only through the
            // position callback above.
            @Override
            public void onItemClickListener(int position, AlertDialogModel alertDialogModel) {
            }
        });
        // Items are laid out in a vertical list that is not reversed.
        contentView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off, so the list does not pass its scroll to an enclosing scrolling
        // parent.
        contentView.setNestedScrollingEnabled(false);
        // Reads the static field just assigned, which is the same object as adapterRef[0].
        contentView.setAdapter(alertDialogCheckedListAdapter);

        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dispatches BUTTON_NEGATIVE and, as elsewhere, leaves dismissing to the
                // listener.
                finalCancleListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        tvButtonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects, in list order, the items whose state is exactly 2 into a new list.
                // With nothing selected the listener gets an empty list, never null. The entries
                // are the objects returned by getList.
                ArrayList<AlertDialogModel> tempList = new ArrayList<>();
                for (int i = 0; i < adapterRef[0].getList().size(); i++) {
                    if(adapterRef[0].getList().get(i).getIsSelect() == 2){
                        tempList.add(adapterRef[0].getList().get(i));
                    }
                }
                // Unlike the other dialogs, confirm here dismisses the dialog itself, right after
                // the callback returns.
                finalSureListener.onItemClickListener(tempList);
                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);

        return dialog;
    }

    /**
     * Same pattern as showDialogBlueTips with a second content line. Each content line is hidden
     * on its own when its string is empty, and the image shows only for an empty imageTip. The
     * buttons dispatch BUTTON_NEGATIVE and BUTTON_POSITIVE without dismissing.
     */
    public synchronized static AlertDialog showDialogClassroomFriendlyTips(Context context, final String imageTip,
                                                                           final String title, final String content, final String contentSecond,
                                                                           final String cancleTextStr, final String sureTextStr,
                                                                           boolean isCancelOutside, final DialogInterface.OnClickListener cancleListener,
                                                                           final DialogInterface.OnClickListener sureListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(isCancelOutside);
        dialog.setCancelable(false);
        final View view = View.inflate(context, R.layout.alert_dialog_classroom_friendly_tips, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.tv_alert_img);
        TextView tvHeader = (TextView) view.findViewById(R.id.tv_alert_title);
        TextView contentOne = (TextView) view.findViewById(R.id.tv_alert_content);
        TextView contentTwo = (TextView) view.findViewById(R.id.tv_alert_content_second);
        Button tvButton = (Button) view.findViewById(R.id.btn_alert_cancel);
        Button tvButtonSure = (Button) view.findViewById(R.id.btn_alert_ok);
        View vOne = (View) view.findViewById(R.id.v_alert_line);
        RelativeLayout rlCancel = (RelativeLayout) view.findViewById(R.id.rl_alert_close);
        final DialogInterface.OnClickListener finalCancleListener = cancleListener;
        final DialogInterface.OnClickListener finalSureListener = sureListener;
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // As in showDialogBlueTips, a non-empty imageTip hides the image.
        if (TextUtils.isEmpty(imageTip)) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(title)) {
            tvHeader.setVisibility(View.GONE);
        } else {
            tvHeader.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            contentOne.setVisibility(View.GONE);
        } else {
            contentOne.setVisibility(View.VISIBLE);
        }
        contentOne.setText(TextUtils.isEmpty(content) ? "" : content);

        // contentSecond follows the same rule as content: empty hides the second line, otherwise
        // it is made visible with its text.
        if (TextUtils.isEmpty(contentSecond)) {
            contentTwo.setVisibility(View.GONE);
        } else {
            contentTwo.setVisibility(View.VISIBLE);
        }
        contentTwo.setText(TextUtils.isEmpty(contentSecond) ? "" : contentSecond);

        if (TextUtils.isEmpty(cancleTextStr)) {
            tvButton.setVisibility(View.GONE);
            vOne.setVisibility(View.GONE);
        } else {
            tvButton.setText(cancleTextStr);
        }
        tvButtonSure.setText(TextUtils.isEmpty(sureTextStr) ? "确定" : sureTextStr);

        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalCancleListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        tvButtonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalSureListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);

        return dialog;
    }

    /**
     * Shows HTML content with up to two tappable phone-number rows. The row taps and the confirm
     * button all report through sureListener and are told apart by the which argument.
     */
    public synchronized static AlertDialog showPhoneNumDialog(Context context, final String title, final String content,
                                                              final String phoneNum,final String phoneNumTwo,
                                                              final int textSize, final String gravity, final String cancleTextStr,
                                                              final String sureTextStr, boolean isCancelOutside, final DialogInterface.OnClickListener cancleListener,
                                                              final DialogInterface.OnClickListener sureListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(isCancelOutside);
        dialog.setCancelable(false);
        final View view = View.inflate(context, R.layout.alert_phone_num_dialog, null);

        TextView tvHeader = (TextView) view.findViewById(R.id.tv_alert_title);
        TextView contentView = (TextView) view.findViewById(R.id.tv_alert_content);
        Button tvButton = (Button) view.findViewById(R.id.btn_alert_cancel);
        Button tvButtonSure = (Button) view.findViewById(R.id.btn_alert_ok);
        LinearLayout llone = (LinearLayout) view.findViewById(R.id.ll_phone_one);
        LinearLayout lltwo = (LinearLayout) view.findViewById(R.id.ll_phone_two);

        TextView tvOne = (TextView) view.findViewById(R.id.phone_num);
        TextView tvTwo = (TextView) view.findViewById(R.id.phone_num_two);
        View vOne = (View) view.findViewById(R.id.v_alert_line);
        RelativeLayout rlCancel = (RelativeLayout) view.findViewById(R.id.rl_alert_close);
        final DialogInterface.OnClickListener finalCancleListener = cancleListener;
        final DialogInterface.OnClickListener finalSureListener = sureListener;
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (TextUtils.isEmpty(title)) {
            tvHeader.setVisibility(View.GONE);
        } else {
            tvHeader.setText(title);
        }

        // The first number is set unconditionally, and its row stays visible; a null phoneNum
        // shows as empty text.
        tvOne.setText(phoneNum);
        // The second row appears only for a non-empty phoneNumTwo; otherwise it is removed from
        // the layout.
        if(TextUtils.isEmpty(phoneNumTwo)){
            lltwo.setVisibility(View.GONE);
        }else{
            lltwo.setVisibility(View.VISIBLE);
            tvTwo.setText(phoneNumTwo);
        }

        // Same HTML link rebuilding as showHtmlDialog: other spans are dropped, and links become
        // bold, colored MyURLSpans.
        contentView.setText(Html.fromHtml(TextUtils.isEmpty(content) ? "" : content));
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setHighlightColor(Color.TRANSPARENT);
        CharSequence text = contentView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) contentView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(context, url.getURL());
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new StyleSpan(Typeface.BOLD), sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                style.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#4285F5"));
                        //去掉下划线
                        ds.setUnderlineText(false);
                    }
                }, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            contentView.setText(style);
        }
        // Size and gravity follow the showDialog rules; gravity must be non-null.
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize == 0 ? 14 : textSize);
        if (gravity.equals("left")) {
            contentView.setGravity(Gravity.LEFT);
        }

        if (TextUtils.isEmpty(cancleTextStr)) {
            tvButton.setVisibility(View.GONE);
            vOne.setVisibility(View.GONE);
        } else {
            tvButton.setText(cancleTextStr);
        }

        // Unlike the other dialogs, empty confirm text hides the confirm button instead of falling
        // back to the default label. The row taps are then the only route to sureListener.
        if(TextUtils.isEmpty(sureTextStr)){
            tvButtonSure.setVisibility(View.GONE);
        }else{
            tvButtonSure.setVisibility(View.VISIBLE);
            tvButtonSure.setText(TextUtils.isEmpty(sureTextStr) ? "确定" : sureTextStr);
        }

        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalCancleListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        tvButtonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalSureListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });

        // Row taps pass which = 1 or 2. These differ from BUTTON_POSITIVE (-1) and BUTTON_NEGATIVE
        // (-2), so one listener can tell the first row, the second row and confirm apart. None of
        // them dismiss the dialog.
        llone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalSureListener.onClick(dialog, 1);
            }
        });

        // Registered even when the second row is hidden; a GONE view receives no taps.
        lltwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalSureListener.onClick(dialog, 2);
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);

        return dialog;
    }

    /**
     * Same as the first showDialog, except the cancel button always gets the common_dialog_ng
     * background and the fixed hex text color.
     */
    public synchronized static AlertDialog showClassNumDialog(Context context, final String title, final String content,
                                                              final int textSize, final String gravity, final String cancleTextStr,
                                                              final String sureTextStr, boolean isCancelOutside, final DialogInterface.OnClickListener cancleListener,
                                                              final DialogInterface.OnClickListener sureListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(isCancelOutside);
        dialog.setCancelable(false);
        final View view = View.inflate(context, R.layout.alert_dialog, null);

        TextView tvHeader = (TextView) view.findViewById(R.id.tv_alert_title);
        TextView contentView = (TextView) view.findViewById(R.id.tv_alert_content);
        Button tvButton = (Button) view.findViewById(R.id.btn_alert_cancel);
        Button tvButtonSure = (Button) view.findViewById(R.id.btn_alert_ok);
        View vOne = (View) view.findViewById(R.id.v_alert_line);
        RelativeLayout rlCancel = (RelativeLayout) view.findViewById(R.id.rl_alert_close);
        final DialogInterface.OnClickListener finalCancleListener = cancleListener;
        final DialogInterface.OnClickListener finalSureListener = sureListener;
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (TextUtils.isEmpty(title)) {
            tvHeader.setVisibility(View.GONE);
        } else {
            tvHeader.setText(title);
        }

        // Styled before the visibility check, so the styling applies whenever the cancel button is
        // shown.
        tvButton.setBackgroundResource(R.drawable.common_dialog_ng);
        tvButton.setTextColor(Color.parseColor("#4285F5"));
        contentView.setText(TextUtils.isEmpty(content) ? "" : content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize == 0 ? 14 : textSize);
        if (gravity.equals("left")) {
            contentView.setGravity(Gravity.LEFT);
        }

        if (TextUtils.isEmpty(cancleTextStr)) {
            tvButton.setVisibility(View.GONE);
            vOne.setVisibility(View.GONE);
        } else {
            tvButton.setText(cancleTextStr);
        }
        tvButtonSure.setText(TextUtils.isEmpty(sureTextStr) ? "确定" : sureTextStr);

        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalCancleListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        tvButtonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalSureListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);

        return dialog;
    }

    /**
     * A ClickableSpan that replaces each HTML link. It keeps the link target and the context given
     * to the show method, and on a tap logs the target and dials only for one fixed number string;
     * any other target does nothing beyond the log.
     */
    private static class MyURLSpan extends ClickableSpan {
        private String mUrl;
        private Context context;

        /**
         * Stores the url and context unchanged; the url is compared by exact string equality on
         * click.
         */
        MyURLSpan(Context context, String url) {
            mUrl = url;
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            // Every tap is logged at error level together with the target.
            Log.e("ataga", "url:" + mUrl);
            // a link whose target is the service number dials it
            if(mUrl.equals("10000000000")){
                // context must be an Activity at this point because it is cast. A non-Activity
                // context passed to the show method throws ClassCastException when this link is
                // tapped.
                ShowDialogUtils.callNumber((Activity) context, "10000000000");
            }
        }
    }

    /**
     * Receives the items that were selected when confirm is pressed in showDialogChecked, as a new
     * list that may be empty.
     */
    public interface CheckedListener {
        void onItemClickListener(ArrayList<AlertDialogModel> list);
    }
}
