/*
 * Runs a rich-text editing screen for an article or commodity draft. The "type" extra picks the
 * save endpoint, draft module id and image tailor string, and an "objectId" extra loads an
 * existing draft into the title field and the editor. Each title or body change is written at once
 * to the "art" SharedPreferences file. The next button, both back paths and onPause read those
 * stored values, not the widgets, and pass them to saveDraftTitle, whose typeIn decides what a
 * successful save leads to: 1 opens a submit screen, 2 closes, 3 only notifies. Toolbar taps call
 * RichTextEditor commands, the editor's decoration callback recolours the toolbar, and images go
 * through permission requests, a picker, a background upload and insertion of the returned URL.
 */
package com.torsarex.app.ui.widgets.editor;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtatec.common.help.TechnicianHelp;
import com.torsarex.app.classroomlib.utils.KeyBoardUtils;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.config.TechnicianRequestConst;
import com.torsarex.app.technicianlib.model.EditorDetailsModel;
import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wltx.app.zgylsb.R;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

public class EditorWebViewActivity extends BaseActivity {

    /**
     * The "type" extra. Only "article" and "commodity" set submitUrl, draftModuleId and tailor;
     * any other value leaves those three empty.
     */
    private String flagType = "";
    private String submitUrl = "";
    private String draftModuleId = "";
    /**
     * Draft id sent with every save. Empty means a new draft; each successful load or save
     * replaces it with the id the server returns, so later saves send that id back.
     */
    private String id = "";

    private RichTextEditor richEditor;// 富文本编辑器
    private EditText editName;// 编辑器标题
    private LinearLayout ll_edit_two;// 底部第二个菜单栏布局
    private LinearLayout ll_edit_one;// 底部第一个菜单栏布局
    private LinearLayout ll_editor_root;// 底部菜单栏外层父布局，用于控制显隐

    private HorizontalScrollView hs_paragraph;// 段落布局
    private HorizontalScrollView hs_font;// 字体布局
    private TextView tv_name_num; // 编辑器标题输入字数提示语
    private ImageView iv_bold;// 加粗
    private ImageView iv_italic;// 倾斜
    private ImageView iv_underline;// 下划线
    private ImageView iv_font_small;// 正常字号
    private ImageView iv_font_center;// 稍大字号
    private ImageView iv_font_big;// 大字号
    private ImageView iv_paragraph_left;// 左对齐
    private ImageView iv_paragraph_center;// 居中对齐
    private ImageView iv_paragraph_right;// 右对齐
    private ImageView iv_paragraph_ol;// 有序列表
    private ImageView iv_paragraph_ul;// 无序列表
    private ImageView iv_paragraph_indent;// 缩进
    private ImageView iv_color_black;// 黑色
    private ImageView iv_color_gray;// 灰色
    private ImageView iv_color_red;// 红色
    private ImageView iv_color_orange;// 橘黄
    private ImageView iv_color_green;// 绿色
    private ImageView iv_color_blue;// 蓝色
    private ImageView iv_color_violet;// 紫色
    private ImageView button_font;// 切换字体布局
    private ImageView button_paragraph;// 切换段落布局
    private TextView tv_editor_next;

    /**
     * Article metadata filled from a loaded draft and passed unchanged to the article submit
     * screen after a typeIn 1 save.
     */
    private List<String> classifyIds = new ArrayList<>();
    private List<String> tagIds = new ArrayList<>();
    private String type = "";
    /**
     * Cover image URLs; when still empty on a typeIn 1 article save, one is derived from the first
     * body image.
     */
    private List<String> coverImgs = new ArrayList<>();
    private String summary = "";
    private String workType = "";

    /**
     * Put in place of "small" in the first body image URL to make a cover or shop-window URL, and
     * appended as "&tailor=" to each image upload.
     */
    private String tailor = ""; // 图片裁剪
    /**
     * Commodity fields filled from a loaded draft and passed to the commodity submit screen;
     * shopwindowUrl is derived from the body like coverImgs when empty.
     */
    private String shopwindowUrl = "";
    private List<String> identities = new ArrayList<>();

    /**
     * isFont and isParagraph are never both true: opening one panel clears the other, so at most
     * one of hs_font and hs_paragraph is visible.
     */
    private boolean isFont = false; // 字体布局点击事件
    private boolean isParagraph = false; // 段落布局点击事件
    /**
     * Tracks only this screen's own indent button taps, not the indent at the cursor; each tap
     * flips it and sends either indent or outdent.
     */
    private boolean isIndent = false;

    /**
     * Last draft loaded by getDraftDetail; the exit paths compare it with the current title and
     * HTML to skip saving an unchanged draft.
     */
    private EditorDetailsModel editorDetailsModels;
    /**
     * Holds the keys "editorTitle" (trimmed title), "editorContent" (editor HTML) and
     * "editorContentText" (plain text), which every save reads.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor edit;

    @Override
    protected void getBundleExtras(Bundle extras) {
        flagType = extras.getString("type");
        // A missing or empty "objectId" becomes "", which initViewsAndEvents treats as a new draft
        // and does not load.
        id = TextUtils.isEmpty(extras.getString("objectId")) ? "" : extras.getString("objectId");
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("草稿将自动保存", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        mTitleBarView.mTxtTitle.setTextColor(getResources().getColor(R.color.common_color_666666));
        mTitleBarView.mTxtTitle.setTextSize(15);
        rxPermissions = new RxPermissions(this);
        sharedPreferences = getSharedPreferences("art", Context.MODE_PRIVATE);
        edit = sharedPreferences.edit();
        // Clears the three keys first so text left in the "art" file from an earlier session
        // neither passes the next-button checks nor triggers a save on exit; commit writes them
        // before any listener runs.
        edit.putString("editorTitle", "");
        edit.putString("editorContent", "");
        edit.putString("editorContentText", "");
        edit.commit();
        // Sets the save endpoint, the module id used to load drafts and tag events, and the tailor
        // string for each of the two editor kinds.
        switch (flagType) {
            case "article": // 文章编辑访问地址
                submitUrl = TechnicianRequestConst.API_ARTICLE_SAVE_DRAFT_URL;
                draftModuleId = "920";
                tailor = "middle_224_148";
                break;
            case "commodity": // 商品编辑访问地址
                submitUrl = TechnicianRequestConst.API_SHOP_WINDOW_SAVE_DRAFT_URL;
                draftModuleId = "91902";
                tailor = "middle_640_640";
                break;
        }
        // findById must come before initEditor, which uses the views. The draft loads last because
        // its callback writes into those views, and the title's TextWatcher then stores the title
        // in the preferences.
        findById();
        initEditor();
        if (!TextUtils.isEmpty(id)) {
            getDraftDetail();
        }

        //返回键
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeKeybord();
                if (!TextUtils.isEmpty(sharedPreferences.getString("editorTitle", "")) ||
                        !TextUtils.isEmpty(sharedPreferences.getString("editorContent", ""))) {
                    // The model title is compared with the raw field text, while the preferences
                    // hold the trimmed title, so only an exact match counts as unchanged.
                    if (!TextUtils.isEmpty(id) && editorDetailsModels != null &&
                            editorDetailsModels.getTitle().equals(editName.getText().toString()) &&
                            editorDetailsModels.getContent().equals(richEditor.getHtml())) {
                        finish();
                    } else {
                        saveDraftTitle(2, sharedPreferences.getString("editorTitle", ""), sharedPreferences.getString("editorContent", ""),
                                sharedPreferences.getString("editorContentText", ""));
                    }
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_editor_web_view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling mirrors the title-bar back button; only the save branch differs,
        // returning false instead of passing the event on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            closeKeybord();
            if (!TextUtils.isEmpty(sharedPreferences.getString("editorTitle", "")) ||
                    !TextUtils.isEmpty(sharedPreferences.getString("editorContent", ""))) {
                if (!TextUtils.isEmpty(id) && editorDetailsModels != null &&
                        editorDetailsModels.getTitle().equals(editName.getText().toString()) &&
                        editorDetailsModels.getContent().equals(richEditor.getHtml())) {
                    return super.onKeyDown(keyCode, event);
                } else {
                    saveDraftTitle(2, sharedPreferences.getString("editorTitle", ""), sharedPreferences.getString("editorContent", ""),
                            sharedPreferences.getString("editorContentText", ""));
                    // Skips super.onKeyDown, leaving the close to saveDraftTitle's callback, which
                    // finishes for typeIn 2 on success and on failure.
                    return false;
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Sets the editor's look and wires the listeners that keep the preferences, the title hint,
     * the next button and the toolbar highlights in step with what is typed.
     */
    private void initEditor() {
        tv_editor_next.setSelected(false);
        richEditor.setEditorFontColor(getResources().getColor(R.color.common_color_333333));
        richEditor.setEditorBackgroundColor(Color.WHITE);
        richEditor.setPadding(10, 10, 10, 10);
        richEditor.setPlaceholder("请输入正文");
        // On each body change it stores the HTML and its plain text. It then selects the next
        // button only when the trimmed title has at least 5 characters and the HTML holds visible
        // text: tags with no text between them turn into an empty Spanned, so tv_editor_next stays
        // unselected.
        richEditor.setOnTextChangeListener(new RichTextEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                edit.putString("editorContent", richEditor.getHtml());
                edit.putString("editorContentText", EditorUtils.returnOnlyText(richEditor.getHtml()));
                edit.commit();
                // With the title "abcd" (4 characters) the next button stays unselected whatever
                // the body holds; "abcde" lets the body check decide.
                if (!TextUtils.isEmpty(editName.getText().toString().trim()) && editName.getText().toString().trim().length() >= 5) {
                    if (TextUtils.isEmpty(text)) {
                        tv_editor_next.setSelected(false);
                    } else {
                        if (TextUtils.isEmpty(Html.fromHtml(text))) {
                            tv_editor_next.setSelected(false);

                        } else {
                            tv_editor_next.setSelected(true);
                        }
                    }
                } else {
                    tv_editor_next.setSelected(false);

                }


            }
        });

        // The title watcher stores the trimmed title and applies the same next-button rule as the
        // body listener, reading the body from richEditor.getHtml().
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("sfasdfa","afadfasdfasd0:"+editable.toString());

                // The length hint shows only for non-empty text shorter than 5 once trimmed. For "
                // ab  " it trims to "ab" (2 characters), so the hint shows; an empty field hides
                // it.
                if (!TextUtils.isEmpty(editable.toString()) && editable.toString().trim().length() < 5) {
                    tv_name_num.setVisibility(View.VISIBLE);
                } else {
                    tv_name_num.setVisibility(View.GONE);
                }
                String text = richEditor.getHtml();
                edit.putString("editorTitle", editName.getText().toString().trim());
                edit.commit();
                if (TextUtils.isEmpty(text)) {
                    tv_editor_next.setSelected(false);
                } else {
                    if (TextUtils.isEmpty(Html.fromHtml(text))) {
                        tv_editor_next.setSelected(false);

                    } else {
                        // This first selection is always overwritten by the inner check just
                        // below, so the title length decides the final state.
                        tv_editor_next.setSelected(true);
                        if (!TextUtils.isEmpty(editable.toString()) && editable.toString().trim().length() >= 5) {
                            tv_editor_next.setSelected(true);
                        } else {
                            tv_editor_next.setSelected(false);
                        }
                    }
                }
            }
        });
        // Hides the whole formatting bar while the title has focus and shows it again once focus
        // leaves, so toolbar commands are only reachable while the body is being edited.
        editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (view.hasFocus()) {
                    ll_editor_root.setVisibility(View.GONE);
                } else {
                    ll_editor_root.setVisibility(View.VISIBLE);
                }
            }
        });
        // Called with the editor's active decorations for the current selection. Their enum names
        // are collected and each toolbar icon is tinted blue (4285F5) when active or grey (333333)
        // when not.
        richEditor.setOnDecorationChangeListener(new RichTextEditor.OnDecorationStateListener() {
            @Override
            public void onStateChangeListener(String text, List<RichTextEditor.Type> types) {
                ArrayList<String> flagArr = new ArrayList<String>();
                for (int i = 0; i < types.size(); i++) {
                    RichTextEditor.Type item = types.get(i);
                    flagArr.add(item.name());
                }
                Log.e("flagArr", "flagArr:" + flagArr.toString());

                if (flagArr.contains("BOLD")) {
                    iv_bold.setColorFilter(getResources().getColor(R.color.common_color_4285F5));
                } else {
                    iv_bold.setColorFilter(getResources().getColor(R.color.common_color_333333));
                }
                if (flagArr.contains("ITALIC")) {
                    iv_italic.setColorFilter(getResources().getColor(R.color.common_color_4285F5));
                } else {
                    iv_italic.setColorFilter(getResources().getColor(R.color.common_color_333333));
                }
                if (flagArr.contains("UNDERLINE")) {
                    iv_underline.setColorFilter(getResources().getColor(R.color.common_color_4285F5));
                } else {
                    iv_underline.setColorFilter(getResources().getColor(R.color.common_color_333333));
                }
                // The two list checks run in order and each else greys only its own icon. So if
                // both ORDEREDLIST and UNORDEREDLIST appear, the second block leaves ul blue and
                // ol grey.
                if (flagArr.contains("ORDEREDLIST")) {
                    iv_paragraph_ul.setColorFilter(getResources().getColor(R.color.common_color_333333));
                    iv_paragraph_ol.setColorFilter(getResources().getColor(R.color.common_color_4285F5));
                } else {
                    iv_paragraph_ol.setColorFilter(getResources().getColor(R.color.common_color_333333));
                }
                if (flagArr.contains("UNORDEREDLIST")) {
                    iv_paragraph_ol.setColorFilter(getResources().getColor(R.color.common_color_333333));
                    iv_paragraph_ul.setColorFilter(getResources().getColor(R.color.common_color_4285F5));
                } else {
                    iv_paragraph_ul.setColorFilter(getResources().getColor(R.color.common_color_333333));
                }

                // Alignment works the same way: an active flag turns its icon blue and greys the
                // other two, and a missing flag greys only its own icon. With [BOLD,
                // JUSTIFYCENTER] left and right end grey and center ends blue.
                if (flagArr.contains("JUSTIFYLEFT")) {
                    iv_paragraph_left.setColorFilter(getResources().getColor(R.color.common_color_4285F5));
                    iv_paragraph_center.setColorFilter(getResources().getColor(R.color.common_color_333333));
                    iv_paragraph_right.setColorFilter(getResources().getColor(R.color.common_color_333333));
                } else {
                    iv_paragraph_left.setColorFilter(getResources().getColor(R.color.common_color_333333));
                }
                if (flagArr.contains("JUSTIFYRIGHT")) {
                    iv_paragraph_right.setColorFilter(getResources().getColor(R.color.common_color_4285F5));
                    iv_paragraph_center.setColorFilter(getResources().getColor(R.color.common_color_333333));
                    iv_paragraph_left.setColorFilter(getResources().getColor(R.color.common_color_333333));
                } else {
                    iv_paragraph_right.setColorFilter(getResources().getColor(R.color.common_color_333333));
                }
                if (flagArr.contains("JUSTIFYCENTER")) {
                    iv_paragraph_center.setColorFilter(getResources().getColor(R.color.common_color_4285F5));
                    iv_paragraph_right.setColorFilter(getResources().getColor(R.color.common_color_333333));
                    iv_paragraph_left.setColorFilter(getResources().getColor(R.color.common_color_333333));
                } else {
                    iv_paragraph_center.setColorFilter(getResources().getColor(R.color.common_color_333333));
                }
                // The FONTSIZE2, FONTSIZE3 and FONTSIZE4 names match the setFontSize(2), (3) and
                // (4) calls made by the size buttons. setTextSize greys all three before the
                // active one is tinted.
                if (flagArr.contains("FONTSIZE2")) {
                    setTextSize();
                    iv_font_small.setColorFilter(getResources().getColor(R.color.common_color_4285F5));
                } else {
                    iv_font_small.setColorFilter(getResources().getColor(R.color.common_color_333333));
                }
                if (flagArr.contains("FONTSIZE3")) {
                    setTextSize();
                    iv_font_center.setColorFilter(getResources().getColor(R.color.common_color_4285F5));
                } else {
                    iv_font_center.setColorFilter(getResources().getColor(R.color.common_color_333333));
                }
                if (flagArr.contains("FONTSIZE4")) {
                    setTextSize();
                    iv_font_big.setColorFilter(getResources().getColor(R.color.common_color_4285F5));
                } else {
                    iv_font_big.setColorFilter(getResources().getColor(R.color.common_color_333333));
                }
                // Colour icons use the selected state instead of a tint. setTextColor clears every
                // colour icon first and also calls againEdit, so any report that carries a
                // FORECOLOR flag focuses the editor and opens the keyboard.
                if (flagArr.contains("FORECOLOR333333")) {
                    setTextColor();
                    iv_color_black.setSelected(true);
                } else {
                    iv_color_black.setSelected(false);
                }
                if (flagArr.contains("FORECOLOR666666")) {
                    setTextColor();
                    iv_color_gray.setSelected(true);
                } else {
                    iv_color_gray.setSelected(false);
                }
                if (flagArr.contains("FORECOLORF11F1F")) {
                    setTextColor();
                    iv_color_red.setSelected(true);
                } else {
                    iv_color_red.setSelected(false);
                }
                if (flagArr.contains("FORECOLORFC7528")) {
                    setTextColor();
                    iv_color_orange.setSelected(true);
                } else {
                    iv_color_orange.setSelected(false);
                }
                if (flagArr.contains("FORECOLOR00AA55")) {
                    setTextColor();
                    iv_color_green.setSelected(true);
                } else {
                    iv_color_green.setSelected(false);
                }
                if (flagArr.contains("FORECOLOR0189E6")) {
                    setTextColor();
                    iv_color_blue.setSelected(true);
                } else {
                    iv_color_blue.setSelected(false);
                }
                if (flagArr.contains("FORECOLOR722CFF")) {
                    setTextColor();
                    iv_color_violet.setSelected(true);
                } else {
                    iv_color_violet.setSelected(false);
                }
            }
        });
    }


    /**
     * Binds the views. The two-argument $ calls register the shared onClick handler, and the next
     * button gets its own listener.
     */
    private void findById() {
        richEditor = (RichTextEditor) $(R.id.rich_Editor);
        editName = (EditText) $(R.id.edit_name);
        ll_edit_two = (LinearLayout) $(R.id.ll_edit_two);
        ll_edit_one = (LinearLayout) $(R.id.ll_edit_one);
        ll_editor_root = (LinearLayout) $(R.id.ll_editor_root);
        hs_paragraph = (HorizontalScrollView) $(R.id.hs_paragraph);
        hs_font = (HorizontalScrollView) $(R.id.hs_font);
        tv_name_num = (TextView) $(R.id.tv_name_num);

        iv_bold = (ImageView) $(R.id.iv_bold, onClick);
        iv_italic = (ImageView) $(R.id.iv_italic, onClick);
        iv_underline = (ImageView) $(R.id.iv_underline, onClick);
        iv_font_small = (ImageView) $(R.id.iv_font_small, onClick);
        iv_font_center = (ImageView) $(R.id.iv_font_center, onClick);
        iv_font_big = (ImageView) $(R.id.iv_font_big, onClick);
        iv_paragraph_left = (ImageView) $(R.id.iv_paragraph_left, onClick);
        iv_paragraph_center = (ImageView) $(R.id.iv_paragraph_center, onClick);
        iv_paragraph_right = (ImageView) $(R.id.iv_paragraph_right, onClick);
        iv_paragraph_ol = (ImageView) $(R.id.iv_paragraph_ol, onClick);
        iv_paragraph_ul = (ImageView) $(R.id.iv_paragraph_ul, onClick);
        iv_paragraph_indent = (ImageView) $(R.id.iv_paragraph_indent, onClick);
        iv_color_black = (ImageView) $(R.id.iv_color_black, onClick);
        iv_color_gray = (ImageView) $(R.id.iv_color_gray, onClick);
        iv_color_red = (ImageView) $(R.id.iv_color_red, onClick);
        iv_color_orange = (ImageView) $(R.id.iv_color_orange, onClick);
        iv_color_green = (ImageView) $(R.id.iv_color_green, onClick);
        iv_color_blue = (ImageView) $(R.id.iv_color_blue, onClick);
        iv_color_violet = (ImageView) $(R.id.iv_color_violet, onClick);
        $(R.id.ll_rich_undo, onClick);
        $(R.id.ll_rich_do, onClick);
        $(R.id.ll_edit_image, onClick);
        $(R.id.ll_edit_font, onClick);
        $(R.id.ll_editor_paragraph, onClick);
        button_font = (ImageView) $(R.id.button_font);
        button_paragraph = (ImageView) $(R.id.button_paragraph);
        tv_editor_next = (TextView) $(R.id.tv_editor_next);
        // The next button checks the stored values, not the widgets: a stored title missing or
        // shorter than 5 shows the hint, empty stored content shows a toast, and otherwise the
        // keyboard closes and a typeIn 1 save runs.
        tv_editor_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("html", "editorContent" + EditorUtils.returnImageUrlsFromHtml(sharedPreferences.getString("editorContent", "")));
                if (TextUtils.isEmpty(sharedPreferences.getString("editorTitle", "")) || sharedPreferences.getString("editorTitle", "").length() < 5) {
                    tv_name_num.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(sharedPreferences.getString("editorContent", ""))) {
                    mToast.showMessage("请输入正文", 1000);
                } else {
                    closeKeybord();
                    saveDraftTitle(1, sharedPreferences.getString("editorTitle", ""), sharedPreferences.getString("editorContent", ""),
                            sharedPreferences.getString("editorContentText", ""));
                }
            }
        });

    }

    RxPermissions rxPermissions;
    /**
     * Dispatches every toolbar tap by view id. Formatting cases call againEdit first, which
     * focuses the rich editor and opens the keyboard, and then send the editor command.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_rich_undo: // 撤销上一步
                    richEditor.undo();
                    break;
                case R.id.ll_rich_do: // 恢复上一步
                    richEditor.redo();
                    break;
                case R.id.iv_bold: // 加粗
                    againEdit();
                    richEditor.setBold();
                    break;
                case R.id.iv_italic: // 倾斜
                    againEdit();
                    richEditor.setItalic();

                    break;
                case R.id.iv_underline: // 下划线
                    againEdit();
                    richEditor.setUnderline();
                    break;
                case R.id.iv_font_small: // 正常字号
                    againEdit();
                    // The sizes 2, 3 and 4 are the values the decoration callback reports back as
                    // FONTSIZE2, FONTSIZE3 and FONTSIZE4.
                    richEditor.setFontSize(2);
                    break;
                case R.id.iv_font_center: // 稍大字号
                    againEdit();
                    richEditor.setFontSize(3);
                    break;
                case R.id.iv_font_big: // 大字号
                    againEdit();
                    richEditor.setFontSize(4);
                    break;
                case R.id.iv_paragraph_left: // 左对齐
                    againEdit();
                    richEditor.setAlignLeft();
                    break;
                case R.id.iv_paragraph_center: // 居中对齐
                    againEdit();
                    richEditor.setAlignCenter();
                    break;
                case R.id.iv_paragraph_right: // 右对齐
                    againEdit();
                    richEditor.setAlignRight();
                    break;
                case R.id.iv_paragraph_ol: // 有序列表
                    againEdit();
                    richEditor.setNumbers();
                    break;
                case R.id.iv_paragraph_ul: // 无序列表
                    againEdit();
                    richEditor.setBullets();
                    break;
                case R.id.iv_paragraph_indent:
                    // The first tap indents and tints the icon blue; the next tap outdents and
                    // greys it, whatever the paragraph under the cursor holds.
                    if (!isIndent) {
                        isIndent = true;
                        iv_paragraph_indent.setColorFilter(getResources().getColor(R.color.common_color_4285F5));
                        richEditor.setIndent();
                    } else {
                        isIndent = false;
                        iv_paragraph_indent.setColorFilter(getResources().getColor(R.color.common_color_333333));
                        richEditor.setOutdent();
                    }
                    break;
                // Colour taps only call setTextColor; the colour icons' selected state is updated
                // later by the decoration callback.
                case R.id.iv_color_black: // 黑色文字
                    richEditor.setTextColor(getResources().getColor(R.color.common_color_333333));
                    break;
                case R.id.iv_color_gray: // 灰色文字
                    richEditor.setTextColor(getResources().getColor(R.color.common_color_666666));
                    break;
                case R.id.iv_color_red: // 红色文字
                    richEditor.setTextColor(getResources().getColor(R.color.common_color_F11F1F));
                    break;
                case R.id.iv_color_orange: // 橘色文字
                    richEditor.setTextColor(getResources().getColor(R.color.common_color_FC7528));
                    break;
                case R.id.iv_color_green: // 绿色文字
                    richEditor.setTextColor(getResources().getColor(R.color.common_color_00AA55));
                    break;
                case R.id.iv_color_blue: // 蓝色文字
                    richEditor.setTextColor(getResources().getColor(R.color.common_color_0189E6));
                    break;
                case R.id.iv_color_violet: // 紫色文字
                    richEditor.setTextColor(getResources().getColor(R.color.common_color_722CFF));
                    break;
                case R.id.ll_edit_image: // 上传图片
                    // Shows the framework's permission dialog, and only item index 1 acts. It asks
                    // for storage with type 3, whose grant goes on to ask for the camera and then
                    // opens the picker.
                    FrameworkLibManager.getLibListener().DialogPermissions(EditorWebViewActivity.this, 2, new PermissionsDialogListener() {
                        @Override
                        public void onItemClick(int index) {
                            switch (index) {
                                case 1:
                                    testRequestEach(3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    break;
                            }
                        }
                    });
                    break;
                case R.id.ll_edit_font: // 切换字体布局
                    // Opening the font panel also greys the paragraph button, clears isParagraph
                    // and hides the paragraph panel. Tapping again closes it and leaves both
                    // panels hidden.
                    if (!isFont) {
                        againEdit();
                        button_font.setColorFilter(getResources().getColor(R.color.common_color_4285F5));
                        button_paragraph.setColorFilter(getResources().getColor(R.color.common_color_333333));
                        isFont = true;
                        isParagraph = false;
                        hs_paragraph.setVisibility(View.GONE);
                        hs_font.setVisibility(View.VISIBLE);

                    } else {
                        button_font.setColorFilter(getResources().getColor(R.color.common_color_333333));
                        isFont = false;
                        hs_paragraph.setVisibility(View.GONE);
                        hs_font.setVisibility(View.GONE);

                    }
                    break;
                case R.id.ll_editor_paragraph: // 切换段落布局
                    // Mirror of the font toggle: opening the paragraph panel closes the font
                    // panel, and a second tap hides both.
                    if (!isParagraph) {
                        againEdit();
                        button_paragraph.setColorFilter(getResources().getColor(R.color.common_color_4285F5));
                        button_font.setColorFilter(getResources().getColor(R.color.common_color_333333));
                        isParagraph = true;
                        isFont = false;
                        hs_paragraph.setVisibility(View.VISIBLE);
                        hs_font.setVisibility(View.GONE);
                    } else {
                        button_paragraph.setColorFilter(getResources().getColor(R.color.common_color_333333));
                        isParagraph = false;
                        hs_paragraph.setVisibility(View.GONE);
                        hs_font.setVisibility(View.GONE);

                    }
                    break;
            }
        }
    };

    /**
     * Request code shared by the picker launch in testRequestEach and the check in
     * onActivityResult.
     */
    private final int PHOTO_DATA = 40;
    /**
     * Paths handed to the picker as preselected and refilled from its result; cleared once the
     * uploaded image is inserted.
     */
    private List<String> imageList = new ArrayList<>(); //选中图片的集合

    @Override
    protected void onPause() {
        super.onPause();
        closeKeybord();
        if (!TextUtils.isEmpty(sharedPreferences.getString("editorTitle", "")) ||
                !TextUtils.isEmpty(sharedPreferences.getString("editorContent", ""))) {
            if (!TextUtils.isEmpty(id) && editorDetailsModels != null &&
                    editorDetailsModels.getTitle().equals(editName.getText().toString()) &&
                    editorDetailsModels.getContent().equals(richEditor.getHtml())) {
            } else {
                saveDraftTitle(3, sharedPreferences.getString("editorTitle", ""), sharedPreferences.getString("editorContent", ""),
                        sharedPreferences.getString("editorContentText", ""));
            }
        }
    }

    /**
     * Greys all three font-size icons so only the size the decoration callback marks next is shown
     * blue.
     */
    private void setTextSize() {
        iv_font_small.setColorFilter(getResources().getColor(R.color.common_color_333333));
        iv_font_big.setColorFilter(getResources().getColor(R.color.common_color_333333));
        iv_font_center.setColorFilter(getResources().getColor(R.color.common_color_333333));

    }

    /**
     * Focuses the editor and deselects all seven colour icons so the decoration callback can mark
     * just the active colour.
     */
    private void setTextColor() {
        againEdit();
        iv_color_black.setSelected(false);
        iv_color_gray.setSelected(false);
        iv_color_red.setSelected(false);
        iv_color_orange.setSelected(false);
        iv_color_green.setSelected(false);
        iv_color_blue.setSelected(false);
        iv_color_violet.setSelected(false);

    }

    /**
     * desc: #获取草稿箱详情#
     */
    private void getDraftDetail() {
        // Loads the draft for draftModuleId and id. Failures and token failures are ignored,
        // leaving the screen empty as a new draft.
        TechnicianRequestApi.getDraftDetail(draftModuleId, id, new BaseRequestApi.ResponseMoldel<EditorDetailsModel>() {
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onSuccess(EditorDetailsModel editorDetailsModel) {
                if (editorDetailsModel != null) {
                    // Kept so the exit paths can tell whether the loaded title and HTML were
                    // changed.
                    editorDetailsModels = editorDetailsModel;
                    switch (flagType) {
                        case "article": // 文章编辑
                            classifyIds = editorDetailsModel.getClassifyIds();
                            id = editorDetailsModel.getId();
                            tagIds = editorDetailsModel.getTagIds();
                            type = editorDetailsModel.getType();
                            summary = editorDetailsModel.getSummary();
                            workType = editorDetailsModel.getWorkType();
                            coverImgs = editorDetailsModel.getCoverImgs();
                            // setText fires the title watcher, which stores the trimmed title;
                            // setHtml is expected to reach the body listener, which stores the
                            // content. The exit and next checks rely on both.
                            editName.setText(editorDetailsModel.getTitle());
                            richEditor.setHtml(editorDetailsModel.getContent());

                            // For articles the next button is selected when the draft's topic is
                            // longer than 4 characters and its content is non-empty.
                            if (!TextUtils.isEmpty(editorDetailsModel.getTopic()) && editorDetailsModel.getTopic().length() > 4
                            && !TextUtils.isEmpty(editorDetailsModel.getContent())) {
                                tv_editor_next.setSelected(true);
                            } else {
                                tv_editor_next.setSelected(false);

                            }


                            break;
                        case "commodity": // 商品编辑
                            id = editorDetailsModel.getId();
                            tagIds = editorDetailsModel.getTagIds();
                            identities = editorDetailsModel.getIdentities();
                            shopwindowUrl = editorDetailsModel.getShopwindowUrl();
                            editName.setText(editorDetailsModel.getTitle());
                            richEditor.setHtml(editorDetailsModel.getContent());
                            // For commodities it needs only a non-empty title and non-empty
                            // content.
                            if (!TextUtils.isEmpty(editorDetailsModel.getTitle()) && !TextUtils.isEmpty(editorDetailsModel.getContent())) {
                                tv_editor_next.setSelected(true);
                            } else {
                                tv_editor_next.setSelected(false);

                            }
                            break;
                    }
                    richEditor.callBack();
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * desc: #提交草稿箱标题#
     */
    private void saveDraftTitle(final int typeIn, String title, String content, String contentText) {
        // Saves title, id and both body forms to submitUrl. On failure it shows the server message
        // and closes only for typeIn 2. On success it stores the returned id and then acts on
        // typeIn: 1 opens the submit screen, 2 closes and notifies, 3 only notifies.
        TechnicianRequestApi.saveDraftTitle(submitUrl, title, id, content, contentText, new BaseRequestApi.ResponseMoldel<EditorDetailsModel>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage(msg, 1000);
                if (typeIn == 2) {
                    finish();
                }
            }

            @Override
            public void onSuccess(EditorDetailsModel editorDetailsModel) {
                if (editorDetailsModel != null) {
                    id = editorDetailsModel.getId();
                    if (typeIn == 1) {
                        switch (flagType) {
                            case "article": // 文章编辑
                                // An article with no cover takes the first image URL from the
                                // stored HTML, provided it contains "small". String.replace swaps
                                // every "small" for tailor, so ".../small/a.jpg" becomes
                                // ".../middle_224_148/a.jpg". The HTML is parsed again for each
                                // test.
                                if (coverImgs.isEmpty() && !EditorUtils.returnImageUrlsFromHtml(sharedPreferences.getString("editorContent", "")).isEmpty()
                                        && EditorUtils.returnImageUrlsFromHtml(sharedPreferences.getString("editorContent", "")).size() > 0
                                        && EditorUtils.returnImageUrlsFromHtml(sharedPreferences.getString("editorContent", "")).get(0).contains("small")) {

                                    coverImgs.add(EditorUtils.returnImageUrlsFromHtml(sharedPreferences.getString("editorContent", "")).get(0).replace("small", tailor));
                                }
                                // Hands the server's draft id and the article metadata to the
                                // article submit screen; this screen stays open underneath.
                                TechnicianHelp.startEditorArticleSubmitActivity(id, classifyIds, type, coverImgs, summary, tagIds, workType);
                                break;
                            case "commodity": // 商品编辑
                                // Commodity drafts derive shopwindowUrl from the first body image
                                // the same way when it is empty, then open the commodity submit
                                // screen.
                                if (TextUtils.isEmpty(shopwindowUrl) && !EditorUtils.returnImageUrlsFromHtml(sharedPreferences.getString("editorContent", "")).isEmpty()
                                        && EditorUtils.returnImageUrlsFromHtml(sharedPreferences.getString("editorContent", "")).size() > 0
                                        && EditorUtils.returnImageUrlsFromHtml(sharedPreferences.getString("editorContent", "")).get(0).contains("small")) {
                                    shopwindowUrl = EditorUtils.returnImageUrlsFromHtml(sharedPreferences.getString("editorContent", "")).get(0).replace("small", tailor);
                                }
                                TechnicianHelp.startEditorCommoditySubmitActivity(id, shopwindowUrl, identities, tagIds);
                                break;
                        }


                    } else if (typeIn == 2) {
                        // Closes the screen, then posts event code 311120 and a success toast.
                        // typeIn 3 does the same without closing.
                        finish();
                        SearchDatasListBeanModel mSearchDatasListBeanModel = new SearchDatasListBeanModel();
                        mSearchDatasListBeanModel.setModule(draftModuleId);
                        mSearchDatasListBeanModel.setId(id);
                        EventBus.getDefault().post(new EventCenter(311120));
                        mToast.showMessage("草稿保存成功", 1000);
                    } else if (typeIn == 3) {
                        SearchDatasListBeanModel mSearchDatasListBeanModel = new SearchDatasListBeanModel();
                        mSearchDatasListBeanModel.setModule(draftModuleId);
                        mSearchDatasListBeanModel.setId(id);
                        EventBus.getDefault().post(new EventCenter(311120));
                        mToast.showMessage("草稿保存成功", 1000);
                    }
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * Progress dialog for the current upload; actionSubmit dismisses any earlier one before
     * creating a new one.
     */
    private SweetAlertDialog uploadDialog;
    /**
     * Set to false when an upload returns no image.
     */
    private boolean isImageLoadSuccess = true;  // 判断图片是否上传成功，默认成功


    /**
     * Focuses the rich editor and opens the soft keyboard, with editName as the view the keyboard
     * helper is given.
     */
    private void againEdit() {
        richEditor.focusEditor();
        KeyBoardUtils.openKeybord(editName, this);
    }

    private void closeKeybord() {

        KeyBoardUtils.closeKeybord(editName, this);

    }

    /**
     * 权限框架调用
     *
     * @param permissionsType
     * @param permissions
     */
    public void testRequestEach(final int permissionsType, String... permissions) {
        // requestEach emits one Permission per name requested. Type 3 (storage) on grant asks for
        // the camera with type 2, and a type 2 grant opens a single-image picker with the camera
        // shown, videos hidden and GIFs filtered, started for PHOTO_DATA. A denial with "don't ask
        // again" shows the common dialog for that type; a plain denial does nothing.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            switch (permissionsType) {
                                case 2:
                                    VideoPicker.getInstance()
                                            .setTitle("图片选择器")
                                            .showCamera(true)
                                            .showImage(true)// 显示图片
                                            .showVideo(false)// 不显示视频
                                            .filterGif(true)// 过滤gif图
                                            .setMaxCount(1)// 最多的选择图片的数量
                                            .setSingleType(true)
                                            .setImagePaths((ArrayList<String>) imageList)
                                            .setImageLoader(new ImageLoader() {
                                                @Override
                                                public void loadImage(ImageView imageView, String imagePath) {

                                                    Glide.with(imageView.getContext()).load(imagePath).into(imageView);
                                                }

                                                @Override
                                                public void loadPreImage(ImageView imageView, String imagePath) {

                                                    Glide.with(imageView.getContext()).load(imagePath).into(imageView);
                                                }

                                                @Override
                                                public void clearMemoryCache() {
                                                    Glide.get(mContext).clearMemory();
                                                }
                                            }).start(EditorWebViewActivity.this, PHOTO_DATA);
                                    break;
                                case 3:
                                    testRequestEach(2, Manifest.permission.CAMERA);
                                    break;
                            }

                        } else if (permission.shouldShowRequestPermissionRationale) {

                        } else {
                            PermissionsCommonUtils.showNormalDialog(EditorWebViewActivity.this, permissionsType);
                        }
                    }
                });
    }

    /**
     * 上传本地图片并插入编辑器
     *
     * @param b
     * @param bean 图片路径
     */
    public void actionSubmit(Boolean b, final String bean) {
        if (!bean.contains("http://") && !bean.contains("https://")) {
            final String imgPath = bean;
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            uploadDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText("上传图片中...");
            uploadDialog.show();
            // The upload runs on a plain thread because bigfileupload is called synchronously
            // here; every UI step is posted through mHandler back to the main thread.
            new Thread() {
                @Override
                public void run() {
                    // Uploads with the argument "960" and the tailor query suffix; only the first
                    // returned image URL is used.
                    ListImageModel listImage = UserRequestApi.bigfileupload(imgPath, "960", "&tailor=" + tailor);
                    if (listImage != null && listImage.getImageList() != null && listImage.getImageList().size() > 0) {
                        final String url = listImage.getImageList().get(0).getImageurl();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                //使用上传的图片的url进行图文混排
                                setImageEditor(url);
                                imageList.clear();
                            }
                        });
                    } else {
                        isImageLoadSuccess = false;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mToast.showMessage("上传图片失败,请重试", 0);
                                uploadDialog.dismiss();
                            }
                        });
                    }
                    // Posted after either branch, so the progress dialog is dismissed whether the
                    // upload succeeded or failed.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            uploadDialog.dismiss();
                        }
                    });
                }
            }.start();
        }

    }

    /**
     * Focuses the editor and opens the keyboard before inserting, then adds the image at the
     * editor's cursor with the fixed alt text "dachshund".
     */
    private void setImageEditor(String url) {
        againEdit();
        richEditor.insertImage(url, "dachshund");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择的图片路径存放在 selectItems 中
        if (resultCode == RESULT_OK && requestCode == PHOTO_DATA) {
            List<String> stringArrayListExtra = data.getStringArrayListExtra("selectItems");
            imageList.clear();
            if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
                imageList.addAll(stringArrayListExtra);
            }
            if (!imageList.isEmpty()) {
                actionSubmit(false, imageList.get(0));
            }
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 311119:
                finish();
                break;
            case 311121:
            case 311122:
            case 311123:
                finish();
                break;
        }
    }
}
