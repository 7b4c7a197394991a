/*
 * Edit text that keeps colored, cursor-protected ranges (start to end offsets in map) and renders
 * emoji on each text change. setText rebuilds the ranges from the new text; onTextChanged shifts
 * them by the size of each edit and reapplies color spans and emoji. Deleting the last character
 * of a range removes the whole range text, and the cursor cannot rest inside one.
 */
package com.torsarex.app.squarelib.ui.widgets.forwardemoj;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.torsarex.app.squarelib.utils.StringUtils;

import io.github.rockerhieu.emojicon.R;

import java.util.HashMap;

public class ForwardEmojiconEditText extends AppCompatEditText {
    /**
     * Maps each range start to its exclusive end offset in the text; copyMap is a scratch copy
     * used while shifting.
     */
    private HashMap<Integer, Integer> map;

    private HashMap<Integer, Integer> copyMap;

    private int mEmojiconSize;
    private int mEmojiconTextSize;
    private int mEmojiconAlignment;
    private boolean mUseSystemDefault = false;
    private boolean flg = true;

    public ForwardEmojiconEditText(Context context) {
        super(context);
        // This constructor skips init, so map stays null and range tracking and coloring are off.
        mEmojiconSize = (int) getTextSize();
        mEmojiconTextSize = (int) getTextSize();
    }

    public ForwardEmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ForwardEmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
        mEmojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
        mEmojiconAlignment = a.getInt(R.styleable.Emojicon_emojiconAlignment, DynamicDrawableSpan.ALIGN_BASELINE);
        mUseSystemDefault = a.getBoolean(R.styleable.Emojicon_emojiconUseSystemDefault, false);
        a.recycle();
        mEmojiconTextSize = (int) getTextSize();
        // Runs before map is created, so this setText does not build ranges; only the emoji pass
        // in onTextChanged runs.
        setText(getText());
        map = new HashMap<>();
        copyMap = new HashMap<>();
    }
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Ranges are shifted before spans are reapplied so colors land on the updated offsets.
        changeMapPosition(start,lengthAfter,lengthBefore);
        updateText();
    }

    private void changeMapPosition(int start, int lengthAfter, int lengthBefore) {
        if(map != null && !map.isEmpty()){
            // A change starting at 0 that covers the whole text, as from setText, is skipped
            // because setText already rebuilt the map.
            if(start == 0 && getText().length() == lengthAfter){
                return;
            }
            copyMap.clear();
            copyMap.putAll(map);
            map.clear();
            int mkeyTem = -1;
            for (Integer key : copyMap.keySet()) {
                // Ranges at or after the edit move by lengthAfter - lengthBefore: inserting 2
                // chars at 3 moves range 5..9 to 7..11.
                if(key >= start){
                    map.put(key+lengthAfter-lengthBefore,copyMap.get(key)+lengthAfter-lengthBefore);
                }else{
                    // A deletion at end - 1 erased the range's last character; the range is
                    // dropped and its remaining text removed below. For range 0..4, deleting at 3
                    // removes characters 0..3.
                    if(copyMap.get(key) == start+1 && lengthBefore > 0){
                        mkeyTem = key;
                    }else {
                        map.put(key,copyMap.get(key));
                    }
                }
            }
            if(mkeyTem != -1){
                getText().replace(mkeyTem,copyMap.get(mkeyTem)-1,"");
            }
        }
    }

    public void setEmojiconSize(int pixels) {
        mEmojiconSize = pixels;
        updateText();
    }

    private void updateText() {
        if(map != null){
            for (Integer key : map.keySet()) {
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), com.torsarex.app.squarelib.R.color.haoyigong_square_text_comment_nick_color));
                // A fresh span object is created for each range on every pass.
                getText().setSpan(blueSpan, key, map.get(key), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        ForwardEmojiconHandler.addEmojis(getContext(), getText(), mEmojiconSize, mEmojiconAlignment, mEmojiconTextSize, mUseSystemDefault);
    }

    /**
     * 设置EditText中 @..  字体颜色
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Rebuilds the ranges from the new text. Empty text leaves map empty.
        if(map != null){
            map.clear();
            if(!TextUtils.isEmpty(text)){
                StringUtils.setMapByStr(map,text.toString());
            }
        }
        super.setText(text, type);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        mUseSystemDefault = useSystemDefault;
    }

    /**
     * @ 保持不可点击
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (map != null && !map.isEmpty()) {
            for (Integer key : map.keySet()) {
                int startPosition = key;
                int endPosition = map.get(key);
                // A cursor strictly after a range start and up to its end is moved to the end, so
                // a range can't be edited from inside.
                if (startPosition != -1 && selStart > startPosition && selStart <= endPosition) {
                    setSelection(endPosition);
                }
            }
        }
    }
}
