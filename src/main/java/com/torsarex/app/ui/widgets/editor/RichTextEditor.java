/*
 * Keeps rich text as spans on the editable text and converts it to and from HTML with
 * Html.fromHtml and Html.toHtml. Each toolbar command finds its target range, either the selection
 * or the whole lines around it. It swaps the spans of its kind there and then calls changed, which
 * records an HTML snapshot and notifies the listeners. Undo and redo step through the list of
 * snapshots, and the restoring flag stops the text watcher from recording while loaded text is
 * being set. The ordered and unordered flags hold the list mode, because both list kinds are drawn
 * with the same BulletSpan.
 */
package com.torsarex.app.ui.widgets.editor;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AlignmentSpan;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

/**
 * The article editor: an editable text whose styles (bold, italic, underline, size, colour,
 * alignment, lists, indent, images) are spans, read and written as HTML.
 */
public class RichTextEditor extends android.support.v7.widget.AppCompatEditText {

    public enum Type {
        BOLD, ITALIC, UNDERLINE, FONTSIZE, FORECOLOR, JUSTIFYLEFT, JUSTIFYCENTER, JUSTIFYRIGHT,
        ORDEREDLIST, UNORDEREDLIST
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    /**
     * Relative sizes for setFontSize levels 1 to 7; index 2 (level 3) is 1f, the normal size.
     */
    private static final float[] FONT_SIZES = {0.63f, 0.82f, 1f, 1.13f, 1.5f, 2f, 3f};

    private OnTextChangeListener onTextChangeListener;
    private OnDecorationStateListener onDecorationStateListener;
    /**
     * HTML snapshots for undo and redo; historyIndex points at the current one and stays -1 until
     * the first record.
     */
    private final List<String> history = new ArrayList<>();
    private int historyIndex = -1;
    /**
     * True while setText runs from setHtml or restore, so afterTextChanged does not push the
     * loaded text as a new snapshot.
     */
    private boolean restoring;
    /**
     * List mode flags; setBullets and setNumbers each clear the other one, and getStates uses
     * ordered to tell the two list kinds apart.
     */
    private boolean ordered;
    private boolean unordered;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP | Gravity.START);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Typed edits are recorded here. Span commands change no characters, so the
            // TextWatcher is not called for them and they record through changed instead.
            @Override
            public void afterTextChanged(Editable s) {
                if (!restoring) {
                    record();
                }
                // Listeners are told after every text change, restores included.
                callBack();
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        this.onDecorationStateListener = listener;
    }

    /** Tells the listeners the current html and the styles at the cursor. */
    public void callBack() {
        // The HTML is built once and given to both listeners.
        String html = getHtml();
        if (onTextChangeListener != null) {
            onTextChangeListener.onTextChange(html);
        }
        if (onDecorationStateListener != null) {
            onDecorationStateListener.onStateChangeListener(html, getStates());
        }
    }

    public void setHtml(String html) {
        // Loading new HTML is kept out of the watcher's recording and then recorded once below, so
        // it becomes a single undo step; null gives empty text.
        restoring = true;
        setText(html == null ? "" : Html.fromHtml(html));
        restoring = false;
        record();
    }

    public String getHtml() {
        Editable text = getText();
        // Missing or empty text returns an empty string without calling Html.toHtml.
        return text == null || text.length() == 0 ? "" : Html.toHtml(text);
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    public void setEditorFontColor(int color) {
        // Calls super because this class's setTextColor override colours only the selection,
        // through a span.
        super.setTextColor(color);
    }

    public void setEditorBackgroundColor(int color) {
        setBackground(new ColorDrawable(color));
    }

    /** Focuses the editor, keeping its selection (a toolbar command applies to it). */
    public void focusEditor() {
        requestFocus();
    }

    public void setBold() {
        toggleStyle(Typeface.BOLD);
    }

    public void setItalic() {
        toggleStyle(Typeface.ITALIC);
    }

    public void setUnderline() {
        int[] r = range();
        // Every underline overlapping the range is removed over its whole length; a new one is
        // laid over the range only when none was found. EXCLUSIVE_INCLUSIVE lets text typed at the
        // end of the range take the underline.
        UnderlineSpan[] spans = getText().getSpans(r[0], r[1], UnderlineSpan.class);
        if (spans.length > 0) {
            for (UnderlineSpan s : spans) getText().removeSpan(s);
        } else {
            getText().setSpan(new UnderlineSpan(), r[0], r[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        changed();
    }

    /** Size 1 (smallest) to 7 (largest); 3 is the normal size. */
    public void setFontSize(int size) {
        // Clamps the level to 1..7 and turns it into an index: 0 gives index 0 (0.63f), 5 gives
        // index 4 (1.5f), and 9 gives index 6 (3f).
        int i = Math.max(1, Math.min(7, size)) - 1;
        int[] r = range();
        // Earlier size spans overlapping the range are removed first, so only one relative size
        // applies there.
        for (RelativeSizeSpan s : getText().getSpans(r[0], r[1], RelativeSizeSpan.class)) getText().removeSpan(s);
        getText().setSpan(new RelativeSizeSpan(FONT_SIZES[i]), r[0], r[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        changed();
    }

    /** The colour of the selected text (or of what is typed next). */
    @Override
    public void setTextColor(int color) {
        // While getText is still null there is no text to span, so the colour goes to the whole
        // view as in TextView.
        if (getText() == null) {
            super.setTextColor(color);
            return;
        }
        int[] r = range();
        for (ForegroundColorSpan s : getText().getSpans(r[0], r[1], ForegroundColorSpan.class)) getText().removeSpan(s);
        getText().setSpan(new ForegroundColorSpan(color), r[0], r[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        changed();
    }

    public void setAlignLeft() {
        align(Layout.Alignment.ALIGN_NORMAL);
    }

    public void setAlignCenter() {
        align(Layout.Alignment.ALIGN_CENTER);
    }

    public void setAlignRight() {
        align(Layout.Alignment.ALIGN_OPPOSITE);
    }

    public void setBullets() {
        int[] p = paragraph();
        // Turns bullets on unless the flag is already on and the paragraph has a bullet. With the
        // flag on, a paragraph with a bullet goes off and one without goes on. Numbers are
        // switched off because both kinds share BulletSpan.
        unordered = !unordered || getText().getSpans(p[0], p[1], BulletSpan.class).length == 0;
        ordered = false;
        list(unordered);
    }

    public void setNumbers() {
        // Toggles the numbered flag alone, without looking at the paragraph's spans, and clears
        // the bullet flag; the paragraph gets the same BulletSpan that bullets use.
        ordered = !ordered;
        unordered = false;
        list(ordered);
    }

    public void setIndent() {
        int[] p = paragraph();
        // Each call adds another 40-pixel leading margin span, so indents stack.
        getText().setSpan(new LeadingMarginSpan.Standard(40), p[0], p[1], Spanned.SPAN_PARAGRAPH);
        changed();
    }

    public void setOutdent() {
        int[] p = paragraph();
        LeadingMarginSpan.Standard[] spans = getText().getSpans(p[0], p[1], LeadingMarginSpan.Standard.class);
        // Removes only the last span that getSpans returns, which takes away one indent step.
        if (spans.length > 0) getText().removeSpan(spans[spans.length - 1]);
        changed();
    }

    /** Puts an image (shown by its address) at the cursor; getHtml gives it as an img tag. */
    public void insertImage(String url, String alt) {
        // The object-replacement character carries an ImageSpan whose source is the url, and
        // Html.toHtml writes that source as the img src. On screen the image shows as a 200 by 120
        // grey box. The insert goes through the text watcher, which records it.
        int at = Math.max(0, getSelectionStart());
        SpannableStringBuilder sb = new SpannableStringBuilder("\uFFFC");
        ColorDrawable d = new ColorDrawable(0xFFDDDDDD);
        d.setBounds(0, 0, 200, 120);
        sb.setSpan(new ImageSpan(d, url), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getText().insert(at, sb);
    }

    public void undo() {
        // Index 0 is the oldest snapshot, so undo stops there; redo stops at the newest.
        if (historyIndex > 0) {
            restore(history.get(--historyIndex));
        }
    }

    public void redo() {
        if (historyIndex < history.size() - 1) {
            restore(history.get(++historyIndex));
        }
    }

    private void restore(String html) {
        // With the flag set, the watcher does not record, so history and the index stay as undo or
        // redo left them.
        restoring = true;
        setText(Html.fromHtml(html));
        restoring = false;
        callBack();
    }

    private void record() {
        String html = getHtml();
        // A snapshot equal to the current one is skipped, so commands that change nothing add no
        // step. Otherwise everything after the current index is dropped before adding: with five
        // snapshots and index 2, the last two go and the new one becomes index 3.
        if (historyIndex >= 0 && history.get(historyIndex).equals(html)) return;
        while (history.size() > historyIndex + 1) history.remove(history.size() - 1);
        history.add(html);
        historyIndex = history.size() - 1;
    }

    private void changed() {
        record();
        callBack();
    }

    private int[] range() {
        // Selection ends are -1 when there is no selection, so they are raised to 0. They are then
        // ordered so that start is at most end, even for a backwards selection.
        int s = Math.max(0, getSelectionStart());
        int e = Math.max(0, getSelectionEnd());
        return new int[]{Math.min(s, e), Math.max(s, e)};
    }

    private int[] paragraph() {
        // Widens the range to whole lines: it starts after the newline before r[0] and ends just
        // past the newline at or after r[1], or at the text length. In "ab\ncd\nef" with the
        // cursor at 4, start is 3 and end is 6.
        int[] r = range();
        String t = getText().toString();
        int start = t.lastIndexOf('\n', Math.max(0, r[0] - 1));
        // When r[0] is 0, lastIndexOf from index 0 could find a newline at index 0 itself, which
        // would start the paragraph at 1.
        start = r[0] == 0 || start < 0 ? 0 : start + 1;
        int end = t.indexOf('\n', r[1]);
        return new int[]{start, end < 0 ? t.length() : end + 1};
    }

    private void toggleStyle(int style) {
        int[] r = range();
        boolean removed = false;
        // Removes every span of exactly this style that overlaps the range; spans of other style
        // values are left alone. A new span is added only if none was removed.
        for (StyleSpan s : getText().getSpans(r[0], r[1], StyleSpan.class)) {
            if (s.getStyle() == style) {
                getText().removeSpan(s);
                removed = true;
            }
        }
        if (!removed) {
            getText().setSpan(new StyleSpan(style), r[0], r[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        changed();
    }

    private void align(Layout.Alignment alignment) {
        int[] p = paragraph();
        // Alignment applies per paragraph, so the old alignment spans over these lines are dropped
        // before the new one is added.
        for (AlignmentSpan s : getText().getSpans(p[0], p[1], AlignmentSpan.class)) getText().removeSpan(s);
        getText().setSpan(new AlignmentSpan.Standard(alignment), p[0], p[1], Spanned.SPAN_PARAGRAPH);
        changed();
    }

    private void list(boolean on) {
        int[] p = paragraph();
        for (BulletSpan s : getText().getSpans(p[0], p[1], BulletSpan.class)) getText().removeSpan(s);
        // When on, lays one BulletSpan with a 20-pixel gap over the lines just cleared of bullets.
        if (on) getText().setSpan(new BulletSpan(20), p[0], p[1], Spanned.SPAN_PARAGRAPH);
        changed();
    }

    /** The styles at the cursor. */
    public List<Type> getStates() {
        List<Type> types = new ArrayList<>();
        Spannable text = getText();
        if (text == null) return types;
        // Looks at the character before the cursor (from at-1 to at), so the reported styles are
        // those that typed text would continue; at 0 the range is empty.
        int at = Math.max(0, getSelectionStart());
        int from = Math.max(0, at - 1);
        for (StyleSpan s : text.getSpans(from, at, StyleSpan.class)) {
            // The contains checks keep a type from being listed twice when several spans of one
            // style overlap.
            if (s.getStyle() == Typeface.BOLD && !types.contains(Type.BOLD)) types.add(Type.BOLD);
            if (s.getStyle() == Typeface.ITALIC && !types.contains(Type.ITALIC)) types.add(Type.ITALIC);
        }
        if (text.getSpans(from, at, UnderlineSpan.class).length > 0) types.add(Type.UNDERLINE);
        if (text.getSpans(from, at, RelativeSizeSpan.class).length > 0) types.add(Type.FONTSIZE);
        if (text.getSpans(from, at, ForegroundColorSpan.class).length > 0) types.add(Type.FORECOLOR);
        AlignmentSpan[] al = text.getSpans(from, at, AlignmentSpan.class);
        if (al.length > 0) {
            // The last alignment span found decides; ALIGN_NORMAL and any other value report left.
            Layout.Alignment a = al[al.length - 1].getAlignment();
            types.add(a == Layout.Alignment.ALIGN_CENTER ? Type.JUSTIFYCENTER
                    : a == Layout.Alignment.ALIGN_OPPOSITE ? Type.JUSTIFYRIGHT : Type.JUSTIFYLEFT);
        }
        if (text.getSpans(from, at, BulletSpan.class).length > 0) {
            // Both list kinds are BulletSpans, so the ordered flag chooses which type is reported.
            types.add(ordered ? Type.ORDEREDLIST : Type.UNORDEREDLIST);
        }
        return types;
    }
}
