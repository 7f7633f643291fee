/*
 * A text view that does its own end-of-text truncation against a line limit. Any text change not
 * made by the view itself is saved in originalText and sets needsEllipsize. The next onDraw turns
 * off the built-in ellipsize and builds StaticLayouts at the view's inner width to find how much
 * of the saved text fits. It then shows the shortened text with "..." and tells each listener in
 * the list whenever the truncated state flips.
 */
package com.garnofen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView that supports customising the number of lines displayed and an ellipsis.
 */
public class EllipsizingTextView extends AppCompatTextView {

    /**
     * Receivers of truncated-state changes, called in list order and only when isEllipsized
     * changes.
     */
    private final List<EllipsizeListener> listeners = new ArrayList<>();
    private int maxLines;
    /**
     * Tells whether setMaxLines has been called; until then getMaxLines reports -1 and no
     * truncation happens.
     */
    private boolean maxLinesSet;
    private String originalText;
    /**
     * True only while ellipsizeText sets the shortened text, so onTextChanged does not overwrite
     * originalText with it.
     */
    private boolean settingText;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private boolean needsEllipsize;
    private boolean isEllipsized;

    public EllipsizingTextView(Context context) {
        super(context);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Measures with the view's paint, its width minus padding and the stored line spacing, so line
     * counts should match what the view draws.
     */
    private Layout createLayout(String text) {
        return new StaticLayout(text, getPaint(),
                getWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier, lineSpacingExtra, false);
    }

    private void ellipsizeText() {
        int maxLines = getMaxLines();
        String workingText = originalText;
        boolean ellipsized = false;
        if (maxLines != -1) {
            Layout layout = createLayout(workingText);
            if (layout.getLineCount() > maxLines) {
                // Cuts at the end of the last allowed line; with a limit of 2, this is
                // getLineEnd(1), the end of the second line.
                workingText = originalText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                Layout ellipsisTextLayout = createLayout(workingText + "...");
                // Adding "..." can push the text onto one more line. Each pass drops the last
                // word, from the last space onward, and measures again until it fits.
                while (ellipsisTextLayout.getLineCount() > maxLines) {
                    int lastSpace = workingText.lastIndexOf(' ');
                    // With no space left the loop stops and "..." is still appended, so one long
                    // word may go past the limit.
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, lastSpace);
                    ellipsisTextLayout = createLayout(workingText + "...");
                }
                workingText += "...";
                ellipsized = true;
            }
        }
        if (!workingText.equals(getText())) {
            settingText = true;
            try {
                setText(workingText);
            } finally {
                settingText = false;
            }
        }
        needsEllipsize = false;
        // Listeners are called only on a change, so ellipsizing the same text again on each draw
        // does not repeat the callback.
        if (ellipsized != isEllipsized) {
            isEllipsized = ellipsized;
            for (EllipsizeListener listener : listeners) {
                listener.onEllipsizeStateChanged(ellipsized);
            }
        }
    }

    @Override
    public int getMaxLines() {
        return maxLinesSet ? maxLines : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs at draw time, when getWidth is known, and only after a text or line-limit change.
        if (needsEllipsize) {
            // Calls super directly because this class's setEllipsize ignores all calls, so the
            // built-in truncation cannot add a second ellipsis.
            super.setEllipsize(null);
            ellipsizeText();
        }
        super.onDraw(canvas);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt ellipsize) {
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!settingText) {
            // Only outside ellipsizeText's own setText is the new text stored as the full text to
            // measure.
            originalText = text.toString();
            needsEllipsize = true;
        }
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Kept so createLayout measures with the same spacing that the view draws with.
        lineSpacingExtra = add;
        lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        // After this call, getMaxLines returns the stored value and the next draw truncates again.
        maxLinesSet = true;
        needsEllipsize = true;
    }

    public interface EllipsizeListener {
        void onEllipsizeStateChanged(boolean ellipsized);
    }
}
