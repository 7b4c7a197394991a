/*
 * Builds an input widget for up to three topic labels: text typed into the edit box becomes a
 * removable chip inside the flow layout, inserted just before its last child. Each new name is
 * checked against added and in-flight names, then either shown at once (recommended or matching a
 * recommended label) or first sent to the server via SquareRequestApi and shown from the returned
 * model. The label list and the chip views are kept in the same order, so removing the last chip
 * can also drop the last list entry. The delegate is told about deletions, input emptiness and
 * recommended-label matches.
 */
package com.torsarex.app.squarelib.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.FlowLayout;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.SquareRequestApi;
import com.torsarex.app.squarelib.model.SquareHotLabelModel;

import java.util.ArrayList;
import java.util.List;

public class SquareCusLabels extends LinearLayout{
    protected Context mContext;

    private List<SquareHotLabelModel> mSquareHotLabels = new ArrayList<>();

    private List<SquareHotLabelModel> mRecommendHotLabels = new ArrayList<>();

    /**
     * Names sent to the server whose reply has not arrived; they count toward the three-label
     * limit and the duplicate check until a callback removes them.
     */
    private List<String> mPendingLabelNames = new ArrayList<>();

    private CustomToast customToast;

    protected FlowLayout cusFl;

    protected EditText etInputLabel;

    /**
     * Static, so one delegate is shared by every instance; calling the setter on any instance
     * replaces it for all of them.
     */
    public static delegateSquareCusLabels mDelegate;

    private LinearLayout llLabelValue;
    private TextView txtLabelValue;

    public SquareCusLabels(Context context) {
        super(context);
        mContext = context;
        initalize();
    }

    public SquareCusLabels(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initalize();
    }

    public SquareCusLabels(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initalize();
    }

    protected void initalize() {
        // Inflates into this view, so the findViewById calls below search the inflated children.
        inflate(mContext, R.layout.layout_square_cus_labels, this);
        customToast = new CustomToast(mContext);
        cusFl = (FlowLayout) findViewById(R.id.cus_fl);
        etInputLabel = (EditText) findViewById(R.id.et_input_label);
        llLabelValue = (LinearLayout) findViewById(R.id.ll_label_value);
        txtLabelValue = (TextView) findViewById(R.id.txt_label_value);
        llLabelValue.setOnClickListener(listener);
        etInputLabel.setInputType(InputType.TYPE_CLASS_TEXT);
        etInputLabel.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etInputLabel.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed; returning true stops further handling of that
                // action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);  //强制隐藏键盘
                    cusAddSquareLable();
                    return true;
                }
                return false;
            }
        });
        etInputLabel.setOnKeyListener(new OnKeyListener() {
            // Text length seen on the last delete-key press, so the key release can tell whether
            // that press erased a character.
            int currentDownLength = 0;
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 67 is KeyEvent.KEYCODE_DEL, the backspace key.
                if (keyCode == 67) {
                    int length = etInputLabel.getText().toString()
                            .length();
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        currentDownLength = length;
                    }
                    // A label is removed only when the box was already empty at key-down: with "a"
                    // typed, down records 1, the release sees 0 and nothing is removed; the next
                    // backspace records 0 at down and 0 at up, so the last label is deleted.
                    if (length <= 0
                            && event.getAction() == KeyEvent.ACTION_UP
                            && currentDownLength == 0) {
                        deleteLabel();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    cusAddSquareLable();
                    return true;
                }
                return false;
            }
        });
        etInputLabel.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The preview row is shown or hidden only while a delegate is set; without one it
                // keeps its current visibility.
                if (!StringUtils.isStringEmpty(etInputLabel.getText().toString())) {
                    if (mDelegate != null) {
                        mDelegate.onSquareTextHasValue();
                        llLabelValue.setVisibility(VISIBLE);
                        txtLabelValue.setText(etInputLabel.getText().toString());
                    }
                } else {
                    if (mDelegate != null) {
                        mDelegate.onSquareTextEmpty();
                        llLabelValue.setVisibility(GONE);
                        txtLabelValue.setText("");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Returns the internal list itself, so callers see and can change the live contents.
     */
    public List<SquareHotLabelModel> getRecommendHotLabels() {
        return mRecommendHotLabels;
    }

    /**
     * Copies the elements into the internal list instead of keeping the caller's list; a null
     * argument makes addAll throw.
     */
    public void setRecommendHotLabels(List<SquareHotLabelModel> assistorTags) {
        mRecommendHotLabels.clear();
        mRecommendHotLabels.addAll(assistorTags);
    }

    public List<SquareHotLabelModel> getSquareHotLabels() {
        return mSquareHotLabels;
    }

    OnClickListener listener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.ll_label_value) {
                cusAddSquareLable();
            }
        }
    };

    /**
     * Ignores empty input; after adding, the box is cleared, which also hides the preview through
     * the text watcher.
     */
    private void cusAddSquareLable(){
        if (!StringUtils.isStringEmpty(etInputLabel.getText().toString())) {
            SquareHotLabelModel tagModel = new SquareHotLabelModel(false);
            tagModel.setName(etInputLabel.getText().toString());
            addLabel(tagModel);
            etInputLabel.setText("");
        }
    }


    public void setDelegateSquareCusLabels(delegateSquareCusLabels mDelegate){
        this.mDelegate = mDelegate;
    }

    /**
     * Callbacks to the host; they are only made while mDelegate is non-null.
     */
    public interface delegateSquareCusLabels {
        void onSquareCusLabelDeleted(SquareHotLabelModel bean);
        void onSquareTextHasValue();
        void onSquareTextEmpty();
        void onSquareDeleteRepetitonRecommendLabel(SquareHotLabelModel resultTag);
    }

    /**
     * Each entry goes through addLabel, so the limit and duplicate checks apply one by one and
     * entries past the third are rejected with a toast.
     */
    public void addLabelList(List<SquareHotLabelModel> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            addLabel(list.get(i));
        }
    }

    /**
     * 添加自定义标签
     */
    public void addLabel(SquareHotLabelModel customAssistTag) {
        // Pending names count too: 2 labels shown plus 1 awaiting the server gives 2 + 1 + 1 = 4 >
        // 3, so the toast is shown.
        if (mSquareHotLabels.size() + mPendingLabelNames.size() + 1 > 3) {
            customToast.showMessage("最多可以输入三个标签",Toast.LENGTH_LONG);
        } else {
            // A duplicate clears the input and returns without adding a chip.
            if (checkIsRepetitionLabel(customAssistTag)) {
                customToast.showMessage("标签重复",Toast.LENGTH_LONG);
                etInputLabel.setText("");
                return;
            } else {
                // A name equal to a recommended label is added locally without a request, and the
                // check itself tells the delegate which recommended label matched.
                if (checkIsRepetitionRecommendLabel(customAssistTag)) {
                    addLabelView(customAssistTag);
                }else {
                    if (customAssistTag.isRecommend()) {
                        addLabelView(customAssistTag);
                    } else {
                        // The name is recorded as pending before the request, so repeating it
                        // while the reply is outstanding is rejected as a duplicate.
                        final String pendingName = customAssistTag.getName();
                        mPendingLabelNames.add(pendingName);
                        SquareRequestApi.addTopicUserLabelData(customAssistTag.getName(), new BaseRequestApi.ResponseMoldel<SquareHotLabelModel>() {
                            @Override
                            public void onTokenFail() {
                                mPendingLabelNames.remove(pendingName);
                            }

                            @Override
                            public void onFailure(int status, String msg) {
                                mPendingLabelNames.remove(pendingName);
                                customToast.showMessage(msg,Toast.LENGTH_LONG);
                            }

                            @Override
                            public void onSuccess(SquareHotLabelModel returnObject) {
                                mPendingLabelNames.remove(pendingName);
                                // The server's model is what gets stored and displayed, marked as
                                // not recommended.
                                returnObject.setRecommend(false);
                                addLabelView(returnObject);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * The chip goes at childCount - 1, just before the last child, and the model is appended to
     * mSquareHotLabels at the same time, which keeps both in the same order.
     */
    private void addLabelView(SquareHotLabelModel customAssistTag){
        TextView customTag = createCusLabel(customAssistTag);
        mSquareHotLabels.add(customAssistTag);
        cusFl.addView(customTag, cusFl.getChildCount() - 1);
        handleEditHint();
    }

    /**
     * Has a side effect: on a name match the delegate receives the matching recommended model
     * before true is returned.
     */
    private boolean checkIsRepetitionRecommendLabel(SquareHotLabelModel tag) {
        for (int i = 0; i < mRecommendHotLabels.size(); i++) {
            if (mRecommendHotLabels.get(i).getName().equals(tag.getName())) {
                if (mDelegate != null) {
                    mDelegate.onSquareDeleteRepetitonRecommendLabel(mRecommendHotLabels.get(i));
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 检测标签重复
     */
    private boolean checkIsRepetitionLabel(SquareHotLabelModel tag) {
        for (SquareHotLabelModel existTag : mSquareHotLabels) {
            if (existTag.getName().equals(tag.getName())) {
                return true;
            }
        }
        // Names still waiting for the server also count as duplicates.
        if (mPendingLabelNames.contains(tag.getName())) {
            return true;
        }
        return false;
    }

    /**
     * 创建自定义标签
     */
    private TextView createCusLabel(SquareHotLabelModel customAssistTag) {
        // The model is stored as the view's tag so the click handler can find which entry to
        // remove.
        TextView customTag = new TextView(mContext);
        Drawable rightdrawable = ContextCompat.getDrawable(mContext, R.drawable.square_label_wrong);
        rightdrawable.setBounds(0, 0, rightdrawable.getMinimumWidth(), rightdrawable.getMinimumHeight());
        customTag.setPadding(30, 10, 30, 10);
        customTag.setText(customAssistTag.getName());
        customTag.setBackgroundResource(R.drawable.square_cus_label_bg);
        customTag.setTextColor(mContext
                .getResources().getColor(R.color.haoyigong_square_text_color_hei));
        //右侧删除小x
        customTag.setCompoundDrawables(null, null, rightdrawable, null);
        //右侧x偏移量
        customTag.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
        customTag.setTextSize(DensityUtils
                .px2dip(mContext, getResources().getDimension(R.dimen.dimen_square_sp_13)));
        customTag.setTag(customAssistTag);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(30, 10, 30, 0);
        customTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a chip removes it only while a delegate is set; the delegate is told
                // first, then the model and view are removed.
                if (view.getTag() != null) {
                    if (mDelegate != null) {
                        mDelegate.onSquareCusLabelDeleted((SquareHotLabelModel) view.getTag());
                        mSquareHotLabels.remove((SquareHotLabelModel) view.getTag());
                        cusFl.removeView(view);
                        handleEditHint();
                    }
                }
            }
        });
        return customTag;
    }
    /**
     * 删除最后一个自定义标签
     */
    private void deleteLabel() {
        // Needs more than one child because the last child is not a chip; the chip at childCount -
        // 2 is the newest one, matching the last list entry.
        if (null != cusFl && cusFl.getChildCount() > 1) {
            cusFl.removeViews(cusFl.getChildCount() - 2, 1);
            handleEditHint();
            // Relies on chips and list entries being in the same order, so the removed model
            // belongs to the removed view.
            SquareHotLabelModel removed = mSquareHotLabels.remove(mSquareHotLabels.size() - 1);
            if (null != mDelegate) {
                mDelegate.onSquareCusLabelDeleted(removed);
            }
        }
    }

    /**
     * 处理输入框hint
     */
    private void handleEditHint() {
        // One child means only the non-chip child remains, so the hint is shown only when no
        // labels exist.
        if (cusFl.getChildCount() > 1) {
            etInputLabel.setHint("");
        } else {
            etInputLabel.setHint("这里输入标签内容");
        }
    }

}
