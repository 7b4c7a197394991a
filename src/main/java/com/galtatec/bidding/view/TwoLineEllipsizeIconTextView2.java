/*
 * Shows text clipped to at most two lines, ending with an ellipsis, a colored clickable label and,
 * when set, a tail icon. Every setter and size change funnels into applySpannable, which measures
 * candidate strings with StaticLayout at the view's content width and writes the chosen result
 * through super.setText. mOriginalText always keeps the caller's full text, so each new pass
 * starts from it. Until the view has a width, the text is shown unclipped.
 */
package com.galtatec.bidding.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class TwoLineEllipsizeIconTextView2 extends AppCompatTextView {

    /**
     * Caller's unclipped text; the displayed clipped text lives only in the superclass.
     */
    private CharSequence mOriginalText;

    private Drawable mTailIcon;
    private boolean mShowMore = true;
    private OnMoreClickListener mMoreClickListener;
    private String mMoreText = "详情";
    /**
     * Set for the duration of applySpannable so that a nested call returns at once instead of
     * recursing.
     */
    private boolean mApplying = false;

    public TwoLineEllipsizeIconTextView2(Context context) {
        super(context);
        init();
    }

    public TwoLineEllipsizeIconTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TwoLineEllipsizeIconTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Built-in ellipsizing is turned off so that only applySpannable decides the cut.
     * LinkMovementMethod is what lets the ClickableSpan on the label receive taps.
     */
    private void init() {
        setMaxLines(2);
        setEllipsize(null);
        setMovementMethod(LinkMovementMethod.getInstance());
        // prevent press highlight
        setHighlightColor(0);
    }

    public void setTailIcon(Drawable drawable) {
        mTailIcon = drawable;
        applySpannable();
    }

    /**
     * Only stores the listener; no re-layout is needed because it is read at click time.
     */
    public void setOnMoreClickListener(OnMoreClickListener listener) {
        mMoreClickListener = listener;
    }

    public void setShowMore(boolean show) {
        mShowMore = show;
        applySpannable();
    }

    public void setMoreText(String text) {
        // Null becomes empty so the length arithmetic in applyMoreSpans still holds.
        mMoreText = text == null ? "" : text;
        applySpannable();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        mOriginalText = text == null ? "" : text;
        applySpannable();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applySpannable();
    }

    /**
     * 创建指定内容与宽度下的布局，兼容Android 6.0（API 23）以下版本。
     *
     * @param text       文本内容
     * @param availWidth 可用宽度
     * @return 布局
     */
    private StaticLayout createStaticLayout(CharSequence text, int availWidth) {
        // Measures with the view's own paint, 1x spacing and no extra padding on both API paths,
        // so line counts match what is drawn.
        TextPaint paint = getPaint();

        if (Build.VERSION.SDK_INT >= 23) {
            StaticLayout.Builder builder = StaticLayout.Builder
                    .obtain(text, 0, text.length(), paint, availWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(0f, 1f)
                    .setIncludePad(false);
            return builder.build();
        } else {
            // 构造方式在 API 23 之前
            return new StaticLayout(
                    text, paint, availWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        }
    }

    private void applySpannable() {
        if (mApplying) return;
        mApplying = true;
        try {
            // With no width there is nothing to measure against, so the raw text is shown and
            // clipping waits for onSizeChanged.
            if (mOriginalText == null || getWidth() <= 0) {
                super.setText(mOriginalText, TextView.BufferType.NORMAL);
                return;
            }

            final int availWidth = getWidth() - getPaddingLeft() - getPaddingRight();

            if (mShowMore && mTailIcon != null) {
                // The icon is scaled to the line height while keeping its aspect ratio: for an
                // intrinsic size of 48 by 32 and a line height of 40, the width is 48/32 × 40 =
                // 60.
                int textHeight = getLineHeight();
                int iconHeight = textHeight;  // 与字体等高
                int iconWidth = (int) ((float) mTailIcon.getIntrinsicWidth()
                        / mTailIcon.getIntrinsicHeight() * iconHeight);

                mTailIcon.setBounds(0, 0, iconWidth, iconHeight);
                CenteredImageSpan imgSpan = new CenteredImageSpan(mTailIcon);

                SpannableStringBuilder sb;
                // 先尝试完整文本 + 详情 + icon
                sb = new SpannableStringBuilder();
                // First tries the whole text plus label plus one placeholder character, which the
                // image span then covers.
                sb.append(mOriginalText).append(mMoreText).append("\uFFFC");
                sb.setSpan(imgSpan, sb.length() - 1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                applyMoreSpans(sb, mMoreText, 0xFF4285F5);

                StaticLayout layout = createStaticLayout(sb, availWidth);
                if (layout.getLineCount() <= 2) {
                    super.setText(sb, TextView.BufferType.SPANNABLE);
                    return;
                }

                // 二分查找能放下多少字符
                int low = 0, high = mOriginalText.length(), fit = 0;
                while (low <= high) {
                    int mid = (low + high) / 2;
                    CharSequence trial = mOriginalText.subSequence(0, mid);
                    SpannableStringBuilder tb = new SpannableStringBuilder();

                    tb.append(trial).append("...").append(mMoreText).append("\uFFFC");
                    tb.setSpan(imgSpan, tb.length() - 1, tb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    applyMoreSpans(tb, mMoreText, 0xFF4285F5);

                    layout = createStaticLayout(tb, availWidth);
                    if (layout.getLineCount() <= 2) {
                        fit = mid;
                        low = mid + 1;
                    } else {
                        high = mid - 1;
                    }
                }

                SpannableStringBuilder finalSb = new SpannableStringBuilder();
                // When fit is 0, only the ellipsis precedes the label, so the label and icon are
                // still shown.
                if (fit > 0) {
                    finalSb.append(mOriginalText.subSequence(0, fit));
                    finalSb.append("...");
                } else {
                    finalSb.append("...");
                }

                finalSb.append(mMoreText).append("\uFFFC");
                finalSb.setSpan(
                        imgSpan, finalSb.length() - 1, finalSb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                applyMoreSpans(finalSb, mMoreText, 0xFF4285F5);

                super.setText(finalSb, TextView.BufferType.SPANNABLE);

            } else {
                // STEP2.无icon情况处理
                int low = 0, high = mOriginalText.length(), fit = 0;
                while (low <= high) {
                    int mid = (low + high) / 2;
                    CharSequence trial = mOriginalText.subSequence(0, mid);

                    StaticLayout layout = createStaticLayout(trial, availWidth);
                    if (layout.getLineCount() <= 2) {
                        fit = mid;
                        low = mid + 1;
                    } else {
                        high = mid - 1;
                    }
                }

                SpannableStringBuilder sb = new SpannableStringBuilder();

                // A fit equal to the full length means the whole text fits, so no ellipsis is
                // added.
                if (fit < mOriginalText.length()) {
                    sb.append(mOriginalText.subSequence(0, fit));
                    sb.append("...");
                } else {
                    sb.append(mOriginalText);
                }
                super.setText(sb, TextView.BufferType.SPANNABLE);
            }
        } finally {
            // Cleared in finally so that early returns or exceptions never leave later calls
            // blocked.
            mApplying = false;
        }
    }

    private void applyMoreSpans(SpannableStringBuilder ssb, String moreText, int color) {
        // Finds the label by counting back from the end, since exactly one placeholder character
        // follows it. For a length of 20 and a label of 2 characters, the span covers 17 to 19.
        // The max calls keep both indices in range.
        int moreStart = Math.max(0, ssb.length() - (moreText.length() + 1));
        int moreEnd = Math.max(moreStart, ssb.length() - 1);

        ssb.setSpan(new ForegroundColorSpan(color), moreStart, moreEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // click
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mMoreClickListener != null) {
                    mMoreClickListener.onMoreClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the default link underline and applies the label color instead.
                ds.setUnderlineText(false);
                ds.setColor(color);
            }
        }, moreStart, moreEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    /**
     * 更多点击监听
     */
    public interface OnMoreClickListener {
        void onMoreClick();
    }

    /**
     * 在 icon 与文本中线对齐的 ImageSpan
     */
    private static class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable drawable) {
            super(drawable, ALIGN_BASELINE);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            // Centers the drawable between the line's top and bottom: with top 0, bottom 50 and an
            // icon height of 40, transY = (50 − 40) / 2 = 5.
            int transY = top + (bottom - top - b.getBounds().bottom) / 2;
            // Saving and restoring keeps the translation from shifting text drawn after the icon.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
