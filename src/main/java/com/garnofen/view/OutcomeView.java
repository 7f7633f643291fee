/*
 * A TextView that hands the base class an empty string and paints its own content. That content is
 * the main text centred over a background drawable (in handicap mode, two underscore-separated
 * halves with a divider between them), a wrapped label above, an optional bottom label with its
 * own background, corner badges and a lock icon. initAttributes reads the style and
 * recalculateBounds sets up the paints. onMeasure then builds the StaticLayouts and derives the
 * height, and onDraw positions everything from those values. The handicap, locked, selected and
 * rateStatus flags become custom drawable states in onCreateDrawableState, are applied to each
 * drawable as drawDrawable paints it, and survive configuration changes through SavedState.
 */
package com.garnofen.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;

import com.ixdevel.garnofen.android.store.R;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

public class OutcomeView extends androidx.appcompat.widget.AppCompatTextView {

    static {
        // Turns on AppCompat vector support once, when the class loads and before any view is
        // built, for the drawables loaded through AppCompatResources in initAttributes.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private static final String TAG = OutcomeView.class.getSimpleName();

    /**
     * Custom badge states, one per rateStatus value, merged by onCreateDrawableState so selector
     * drawables can choose a badge image.
     */
    private static final int[] handicapDoubleBadgeStateSet = { R.attr.badge_handicap_double };
    private static final int[] handicapBadgeStateSet = { R.attr.badge_handicap };
    private static final int[] downBadgeStateSet = { R.attr.badge_down };
    private static final int[] upBadgeStateSet = { R.attr.badge_up };


    /**
     * Custom states for the handicap, selected and locked flags, merged into the drawable state
     * next to the badge states.
     */
    private static final int[] handicapStateSet = { R.attr.is_handicap };
    private static final int[] SELECTED_STATE_SET = { R.attr.is_selected };
    private static final int[] lockedStateSet = { R.attr.is_locked };

    // Values of rateStatus
    private static final int BADGE_UP = 0;
    private static final int BADGE_DOWN = 1;
    private static final int BADGE_HANDICAP = 2;
    /**
     * The default rateStatus of -1 matches none of these, so it merges no badge state.
     */
    private static final int BADGE_HANDICAP_DOUBLE = 3;

    /**
     * Text painted by onDraw; the setText override gives the base class an empty string and keeps
     * the real text here.
     */
    private CharSequence mText;
    private boolean showBottomBadgeBg = false;
    private StaticLayout textLayout;
    /**
     * A 10dp default in pixels, kept when the style has no bottomLabelSize; field initialisers run
     * after the base constructor, so getContext() is available here.
     */
    private float bottomLabelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics());
    private int bottomLabelColor;
    private TextPaint bottomLabelPaint;
    /**
     * Replaced by the view's own paint in recalculateBounds whenever getPaint() returns one, so
     * typeface and size set there apply to that paint.
     */
    private TextPaint mPaint = new TextPaint();
    private Rect rectText = new Rect();
    private Rect bottomLabelRect = new Rect();
    private Rect rectLabel = new Rect();
    private String label;
    private TextPaint labelPaint;
    private float labelSize = 0;
    private float textSize = 0;
    private int labelColor = Color.BLACK;
    /**
     * Gap in pixels between the top label block and the drawable, added to the measured height.
     */
    private float labelPadding;
    private int[] lastDrawableState;
    private String bottomLabel;
    private String mainFontFamily;

    private String labelFontFamily;
    private int iconSize;
    private Drawable lockIcon;
    private int lockWidth;
    private int lockHeight;
    private int bottomPadding;

    /**
     * Main text block height: textLayout's line count times one line's ascent-to-descent height,
     * set only in onMeasure.
     */
    private float textHeight;

    public OutcomeView(Context context) {
        super(context);

        // With attrs null, only the theme's outcomeViewStyle and the Widget_Outcome fallback
        // supply values.
        initAttributes(null, R.attr.outcomeViewStyle);
    }

    public OutcomeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(attrs, R.attr.outcomeViewStyle);
    }

    /**
     * defStyle reaches only the base class; initAttributes still uses outcomeViewStyle as the
     * default style.
     */
    public OutcomeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(attrs, R.attr.outcomeViewStyle);
    }

    /**
     * Centred layout wrapping at width pixels, with a spacing multiplier of 1, 1 pixel added per
     * line and no font padding.
     */
    private StaticLayout createLayout(String text, TextPaint paint, int width) {
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_CENTER, 1f, 1f, false);
    }
    private StaticLayout createTextLayout(String text, TextPaint paint, int width) {
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_CENTER, 1f, 1f, false);
    }

    /**
     * Reapplies size, typeface and colour to both label paints, re-measures their text, moves any
     * base-class text into mText, and rebuilds mPaint and the divider paint. It runs at the end of
     * initAttributes and from the setters that change the bottom label, padding or style.
     */
    private void recalculateBounds() {
        // update label paints
        updateLabelPaint();
        updateBottomLabelPaint();

        // update text bounds

        if (label != null) {
            labelPaint.getTextBounds(label, 0, label.length(), rectLabel);
        }

        if (bottomLabel != null) {
            bottomLabelPaint.getTextBounds(bottomLabel, 0, bottomLabel.length(), bottomLabelRect);
        }

        // The following line we will tell the view not to add any extra spacing
        setIncludeFontPadding(false);

        CharSequence gravityText = getText();


        // For the text layout we will use our own painter, and we'll disable the default text paint

        if (!gravityText.toString().isEmpty()) {
            // Text the base class still holds is moved into mText and cleared there, so TextView
            // does not paint it a second time; empty base text leaves mText untouched.
            mText = gravityText;
            setText((CharSequence) "");
        }

        // Now we have to paint the text ourself
        if (getPaint() != null) {
            mPaint = getPaint();
        }


        // The main text is always bold; a null mainFontFamily yields the default family in bold.
        mPaint.setTypeface(Typeface.create(mainFontFamily, Typeface.BOLD));


        // getTextSize is overridden to return the styled size, not the base class's.
        mPaint.setTextSize(getTextSize());



        mPaint.getTextBounds(mText.toString(),0, mText.length(), rectText);
        mPaint.bgColor = Color.BLUE;

        dividerPaint = new Paint();
        // Divider between the two handicap halves, in lineColor and 1dp wide.
        dividerPaint.setColor(lineColor);
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics()));



    }

    /**
     * Rebuilds the view's drawable state through onCreateDrawableState and pushes it to the main
     * drawable at once; badges and the lock icon receive it when drawDrawable next paints them.
     */
    private void updateDrawableState() {
        refreshDrawableState();

        // Refresh drawable state...
        // Set the state to the drawable as well

        if (mainDrawable != null) {
            mainDrawable.setState(getDrawableState());
            mainDrawable.invalidateSelf();
        }
    }


    /**
     * Re-measures the main text and rebuilds textLayout at the measured width plus both compound
     * paddings; textHeight is left alone, so vertical centring keeps the line count from the last
     * onMeasure.
     */
    private void updateMainTextLayout() {
        // The base constructor can reach the setText override before field initialisers have run,
        // while mPaint is still null; this return skips the layout until onMeasure builds it.
        if (mPaint == null)
            return ;

        mPaint.setTextSize(getTextSize());
        mPaint.getTextBounds(mText.toString(),0, mText.length(), rectText);

        textLayout = createTextLayout(mText.toString(), mPaint, getMeasuredWidth() + getCompoundPaddingLeft() + getCompoundPaddingRight());

    }

    /**
     * Gets drawable initial height
     *
     * @return A returned value as the initial drawable height
     */
    private float getCalculatedDrawableHeight() {
        // Example: textHeight 40, drawablePadding 8, minDrawableHeight 60 gives max(max(40, 8) +
        // 16, 60) = max(56, 60) = 60.
        return Math.max(Math.max(textHeight, drawablePadding) + drawablePadding * 2, minDrawableHeight);
    }

    /**
     * Floor for the drawable height; -1 when the style leaves it out.
     */
    private float minDrawableHeight;


    /**
     * Space above and below the main text inside the drawable, counted twice in
     * getCalculatedDrawableHeight.
     */
    private float drawablePadding;
    /**
     * Painted behind the bottom label when showBottomBadgeBg is set; always the
     * bottom_label_drawable resource.
     */
    private Drawable bottomLabelDrawable;
    /**
     * Drawn in the top-left corner only, and only for BADGE_HANDICAP_DOUBLE.
     */
    private Drawable leftBadgeDrawable;

    /**
     * Does nothing until initAttributes has created the paint. The typeface is built once from
     * labelFontFamily and then reused; setStyle can replace it.
     */
    private void updateBottomLabelPaint() {
        if (bottomLabelPaint == null) return;

        bottomLabelPaint.setTextSize(bottomLabelSize);
        if (labelTypeface == null) {
            labelTypeface = Typeface.create(labelFontFamily, Typeface.NORMAL);
        }
        bottomLabelPaint.setTypeface(labelTypeface);
        bottomLabelPaint.setColor(bottomLabelColor);
    }

    private void updateLabelPaint() {
        if (labelPaint == null) {
            return;
        }

        labelPaint.setTextSize(labelSize);
        // This local shadows the labelTypeface field, so the top label stays in the normal style
        // whatever setStyle chooses.
        Typeface labelTypeface = Typeface.create(labelFontFamily, Typeface.NORMAL);
        labelPaint.setTypeface(labelTypeface);
        labelPaint.setColor(labelColor);

        // Rebuilds the top label layout at the current measured width; topLabelHeight and the
        // view's height follow only at the next onMeasure.
        labelLayout = createLayout(label, labelPaint, getMeasuredWidth());
    }

    private StaticLayout labelLayout;
    private float topLabelHeight;
    private Drawable mainDrawable;
    private Drawable rightBadgeDrawable;
    /**
     * One of the BADGE_ constants, or -1 for no badge state.
     */
    private int rateStatus = -1;
    /**
     * The view's own selected flag, returned by isSelected in place of the base class's.
     */
    private boolean selected;
    private boolean locked;
    private boolean handicap;
    /**
     * Divider colour, white unless the style sets bottomLineColor.
     */
    private int lineColor;
    private Paint dividerPaint;

    public boolean isHandicap() {
        return handicap;
    }

    public Drawable getDrawable() {
        return  mainDrawable;
    }

    public String getLabel() {
        return label;
    }

    public float getLabelSize() {
        return labelSize;
    }

    public CharSequence getMainText() {
        return mText;
    }

    @Override
    public float getTextSize() {
        // Returns the size read from the style; mPaint is reset to it each time the main layout is
        // rebuilt.
        return textSize;
    }

    @Override
    public void invalidateDrawable(final Drawable drawable) {
        final int[] state = drawable.getState();

        if (!Arrays.equals(state, lastDrawableState)) {
            lastDrawableState = state;
        }
    }

    @Override
    public boolean isSelected(){
        return selected;
    }

    /**
     * Returns a merged array that takes into account the drawable states and the view states.
     */
    @Override
    protected int[] onCreateDrawableState(final int extraSpace) {
        // The extra 5 slots hold the merged sets: up to three flag states plus the two badge
        // states that BADGE_HANDICAP adds.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 5);


        if (handicap) {
            mergeDrawableStates(drawableState, handicapStateSet);
        }

        if (locked) {
            mergeDrawableStates(drawableState, lockedStateSet);
        }

        if (selected) {
            mergeDrawableStates(drawableState, SELECTED_STATE_SET);
        }

        // BADGE_HANDICAP sets both the handicap and the double-handicap badge states; -1 or any
        // other value adds none.
        switch (rateStatus) {
            case BADGE_HANDICAP_DOUBLE:
                mergeDrawableStates(drawableState, handicapDoubleBadgeStateSet);
                break;
            case BADGE_HANDICAP:
                mergeDrawableStates(drawableState, handicapBadgeStateSet);
                mergeDrawableStates(drawableState, handicapDoubleBadgeStateSet);
                break;
            case BADGE_DOWN:
                mergeDrawableStates(drawableState, downBadgeStateSet);
                break;
            case BADGE_UP:
                mergeDrawableStates(drawableState, upBadgeStateSet);
        }




        return drawableState;

    }


    @Override
    protected void onDraw(Canvas canvas) {
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        // Layout runs bottom-up: the drawable ends at the height minus the bottom compound
        // padding, and its top sits getCalculatedDrawableHeight above that. Example: height 100,
        // padding 0, drawable height 60 give mainDrawableTop 40 and centerY 70.
        int availableWidth = getWidth() - paddingLeft - paddingRight;
        int availableHeight = getMeasuredHeight() - getCompoundPaddingBottom();

        // With zero compound paddings and a measured width of 200, centerX is 100.
        float centerX = (getMeasuredWidth() + getCompoundPaddingLeft() + getCompoundPaddingRight() ) / 2f;
        int mainDrawableTop = (int) (availableHeight - getCalculatedDrawableHeight());
        final int centerY = mainDrawableTop + (availableHeight - mainDrawableTop) / 2;

        // Draw the drawables

        if (mainDrawable != null) {
            // Draw the background in the given bounds
            drawDrawable(canvas, mainDrawable, paddingLeft,mainDrawableTop,
                    paddingLeft + availableWidth, availableHeight);
        }


        // Badges are hidden while locked; the left badge appears only together with the right one,
        // and only for BADGE_HANDICAP_DOUBLE.
        if (rightBadgeDrawable != null && !locked) {
            // Draw the background in the given bounds
            drawDrawable(canvas, rightBadgeDrawable,
                    paddingLeft + availableWidth - iconSize,
                    mainDrawableTop,
                    paddingLeft + availableWidth,
                    mainDrawableTop + iconSize);

            if (leftBadgeDrawable != null && rateStatus == BADGE_HANDICAP_DOUBLE) {
                // Draw the background in the given bounds
                drawDrawable(canvas, leftBadgeDrawable,
                        paddingLeft,
                        mainDrawableTop,
                        paddingLeft + iconSize,
                        mainDrawableTop + iconSize);
            }
        }


        // The lock icon stands in for blank text only: it is drawn when locked and mText is empty
        // or whitespace, centred in a 13 by 14 dp box.
        if (locked && lockIcon != null && (mText != null && mText.toString().trim().isEmpty())) {
            // Draw the background in the given bounds
            final int halfW = Math.abs(lockWidth / 2);
            final int halfH = Math.abs(lockHeight / 2);

            // Draw the background in the given bounds
            drawDrawable(canvas, lockIcon,
                    paddingLeft +  (availableWidth / 2) - halfW,
                    centerY - halfH,
                    paddingLeft +  (availableWidth / 2) + halfW,
                    centerY + halfH);

        }


        // Runs after the backgrounds, so anything the base class paints lies above them and below
        // the texts drawn next.
        super.onDraw(canvas);


        float mainTextCenterY = rectText.exactCenterY();



        // Draw bottom label background
        if (showBottomBadgeBg) {
            // The strip runs from x 0 to the right padding edge, rising from availableHeight by
            // the label height plus one and a half bottomPadding. Example: label height 10 and
            // bottomPadding 4 put its top 10 + 4 + 2 = 16 pixels above availableHeight.
            drawDrawable(canvas, bottomLabelDrawable,
                    0,
                    availableHeight - bottomLabelRect.height() - bottomPadding - bottomPadding / 2,
                    paddingLeft + availableWidth,
                    availableHeight);
        }

        int bLabelTextHeight  = 0;

        // Null or blank bottom labels are skipped and bLabelTextHeight stays 0, so the main text
        // is then centred on centerY.
        if (bottomLabel != null && !bottomLabel.trim().isEmpty()) {

            if (isSelected()) {
                // The paint keeps whichever colour was set last, so the styled colour must be
                // restored once the view is no longer selected.
                bottomLabelPaint.setColor(getResources().getColor(R.color.outcome_selected_bottom_label));
            } else {
                bottomLabelPaint.setColor(bottomLabelColor);
            }
            bLabelTextHeight = (int) measureTextHeight(bottomLabel, bottomLabelPaint);
            // The paint is centre-aligned, so centerX is the label's midpoint and its baseline
            // sits bottomPadding above the drawable's bottom.
            canvas.drawText(bottomLabel, centerX, availableHeight - bottomPadding, bottomLabelPaint);
        }



        // Only the first two underscore-separated pieces are drawn. Text with its only underscore
        // at the end splits into one piece and takes the normal branch, because split drops
        // trailing empty strings.
        if (isHandicap() && mText != null && !mText.toString().trim().isEmpty() && mText.toString().split("_").length > 1) {
            String mText1 = mText.toString().split("_")[0];
            Rect bounds = new Rect();
            mPaint.getTextBounds(mText1,0, mText1.length(), bounds);

            String mText2 = mText.toString().split("_")[1];
            Rect bounds2 = new Rect();
            mPaint.getTextBounds(mText2,0, mText2.length(), bounds2);

            canvas.drawLine(getMeasuredWidth() / 2f, mainDrawableTop, getMeasuredWidth() / 2f, availableHeight, dividerPaint);





            // Subtracting each bound's centre centres the halves on the quarter and three-quarter
            // points. Example: centerX 100 puts them at x 50 and 150, with the divider at 100.
            canvas.drawText(mText1, (centerX / 2 - (bounds.exactCenterX())), centerY - bounds.exactCenterY(),mPaint);
            canvas.drawText(mText2, (centerX + ( centerX / 2 ) - bounds2.exactCenterX()), centerY  - bounds2.exactCenterY(), mPaint);
        } else {

            // Draw main text
            canvas.save();
            // Center vertically in expanded space
            canvas.translate(getCompoundPaddingLeft() - getCompoundPaddingRight(), centerY - (bLabelTextHeight >> 1) - textHeight / 2);
            // The translation above puts the layout's top at centerY minus half the bottom label
            // height minus half textHeight. Example: centerY 70, bottom label 12, textHeight 20
            // give 70 - 6 - 10 = 54.
            textLayout.draw(canvas);
            canvas.restore();
        }



        // Draw multi line top label

        float top = mainDrawableTop;

        // top becomes the room left above the drawable once the label height and padding are
        // removed, and the translate below uses half of it. Example: mainDrawableTop 40,
        // topLabelHeight 20, labelPadding 4 give top 16 and a label drawn from y 8.
        top -= topLabelHeight;

        top -= labelPadding;

        canvas.save();
        // Center vertically in expanded space
        canvas.translate(getCompoundPaddingLeft() - getCompoundPaddingRight(), top - (top / 2));
        labelLayout.draw(canvas);
        canvas.restore();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // TextView measures the width first; both layouts are then built at that width and the
        // height is replaced by one derived from the content.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        labelLayout = createLayout(label, labelPaint, getMeasuredWidth());

        float lineHeight = measureTextHeight(label, labelPaint);

        topLabelHeight = labelLayout.getLineCount() * lineHeight;

        textLayout = createTextLayout(mText.toString(), mPaint, getMeasuredWidth() + getCompoundPaddingLeft() + getCompoundPaddingRight());

        float textHeightHolder = measureTextHeight(mText.toString(), mPaint);
        // textHeight must be set before the height below, because getCalculatedDrawableHeight
        // reads it.
        textHeight = textLayout.getLineCount() * textHeightHolder;

        // Example: paddings 0, drawable height 60, topLabelHeight 20, labelPadding 4 give 84
        // before resolveHeight applies the spec.
        int height = (int) (getPaddingBottom() + getPaddingTop() + getCalculatedDrawableHeight() + topLabelHeight + labelPadding)  ;

        height = resolveHeight(height, heightMeasureSpec);

        setMeasuredDimension(getMeasuredWidth(), height);

    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        // Any state not produced by onSaveInstanceState fails this cast. The flags below are set
        // directly, without the setters, so no drawable-state refresh is requested here.
        final SavedState ss = (SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());

        this.locked = ss.locked;
        this.selected = ss.selected;
        this.handicap = ss.handicap;
        this.rateStatus = ss.rateStatus;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only the four flags are saved; text, labels and drawables are not part of the saved
        // state.
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState ss = new SavedState(superState);

        ss.locked = this.locked;
        ss.selected = this.selected;
        ss.handicap = this.handicap;
        ss.rateStatus = this.rateStatus;

        return ss;
    }

    @Override
    public void scheduleDrawable(final Drawable who, final Runnable what, final long when) {
        // The Runnable is dropped and only the drawable's state is recorded, so scheduled drawable
        // frames never run.
        invalidateDrawable(who);
    }

    public void setBottomLabel(String bottomLabel) {

        this.bottomLabel = bottomLabel;

        // recalculateBounds measures the new label; a null label is neither measured nor drawn.
        recalculateBounds();
    }

    public void setDrawable(Drawable drawable) {
        mainDrawable = drawable;

        // refreshDrawableState rebuilds the view state but does not apply it to the new drawable;
        // drawDrawable does that when the drawable is next painted.
        refreshDrawableState();
    }

    public void setDrawablePaddingHeight(int drawablePadding) {
        // Only a changed value calls requestLayout, since the padding feeds the measured height.
        if (this.drawablePadding == drawablePadding) return;
        this.drawablePadding = drawablePadding;

        requestLayout();
    }

    public void setHandicap(boolean handicap) {
        if (this.handicap != handicap) {
            this.handicap = handicap;

            updateDrawableState();
        }
    }

    public void setLabel(String label) {

        // Null or unchanged labels are ignored.
        if (label == null || label.equals(this.label)) {
            return;
        }

        this.label = label;

        updateLabelPaint();
    }



    public void setLabelPadding(Integer labelPadding) {

        // A null Integer fails when unboxed.
        this.labelPadding = labelPadding;

        recalculateBounds();
    }

    public void setLabelSize(float labelSize) {
        this.labelSize = labelSize;

        updateLabelPaint();
    }

    public void setLocked(boolean locked) {

        // While handicap is set, the locked flag cannot change in either direction.
        if (this.locked != locked && !isHandicap()) {
            this.locked = locked;

            updateDrawableState();
        }
    }

    public void setRateStatus(int rateStatus) {
        if (this.rateStatus != rateStatus) {
            this.rateStatus = rateStatus;

            updateDrawableState();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // The base flag is always updated; the view's own flag and its drawable state change only
        // when the value differs.
        super.setSelected(selected);

        if (this.selected != selected) {
            this.selected = selected;

            updateDrawableState();
        }
    }

    public void setShowBottomBadgeBg(boolean showBottomBadgeBg) {
        this.showBottomBadgeBg = showBottomBadgeBg;

        // postInvalidate lets this setter be called from any thread.
        postInvalidate();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text set through TextView's CharSequence path arrives here: the base class gets an empty
        // string and the real text is kept for onDraw.
        super.setText("", type);

        mText = text;

        updateMainTextLayout();
    }

    @Override
    public void unscheduleDrawable(final Drawable who, final Runnable what) {
        super.unscheduleDrawable(who, what);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Any exception is caught and logged, leaving later fields at their defaults.
        try {
            // Load attributes
            final TypedArray a = getContext().obtainStyledAttributes(
                    attrs, com.ixdevel.garnofen.android.R.styleable.OutcomeView, defStyle, R.style.Widget_Outcome);

            label = a.getString(R.styleable.OutcomeView_label);

            if (label == null) {
                label = "";
            }

            // Keeps text already stored by the setText override; the text attribute only fills a null.
            if (mText == null) {
                mText = a.getString(R.styleable.OutcomeView_text);
            }

            if (mText == null) {
                mText = "";
            }

            labelFontFamily = a.getString(R.styleable.OutcomeView_labelFontFamily);
            mainFontFamily = a.getString(R.styleable.OutcomeView_textFontFamily);
            // labelSize keeps its field default of 0 when absent, so a style without labelSize or
            // mainTextSize leaves both texts at size 0.
            labelSize = a.getDimension(R.styleable.OutcomeView_labelSize, labelSize);
            // Without mainTextSize the text size falls back to the label size.
            textSize = a.getDimension(R.styleable.OutcomeView_mainTextSize, labelSize);
            labelPadding = a.getDimension(R.styleable.OutcomeView_labelPadding, 0);
            // Colours default to 0, which is fully transparent, when the style omits them.
            labelColor = a.getColor(R.styleable.OutcomeView_labelColor, 0);

            bottomLabel = a.getString(R.styleable.OutcomeView_bottomLabel);
            bottomLabelColor = a.getColor(R.styleable.OutcomeView_bottomLabelColor, 0);
            bottomLabelSize = a.getDimension(R.styleable.OutcomeView_bottomLabelSize, bottomLabelSize);
            minDrawableHeight = a.getDimension(R.styleable.OutcomeView_minDrawableHeight, -1);
            rightBadgeDrawable = AppCompatResources.getDrawable(getContext(), a.getResourceId(R.styleable.OutcomeView_badge, 0));
            drawablePadding = a.getDimension(R.styleable.OutcomeView_drawablePadding, 0);
            bottomLabelDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.bottom_label_drawable);
            leftBadgeDrawable = AppCompatResources.getDrawable(getContext(), a.getResourceId(R.styleable.OutcomeView_prefixBadge, 0));
            lockIcon = AppCompatResources.getDrawable(getContext(), a.getResourceId(R.styleable.OutcomeView_lockIcon, 0));
            mainDrawable = AppCompatResources.getDrawable(getContext(), a.getResourceId(R.styleable.OutcomeView_drawable, 0));
            handicap = a.getBoolean(R.styleable.OutcomeView_is_handicap, false);
            locked = a.getBoolean(R.styleable.OutcomeView_is_locked, false);
            selected = a.getBoolean(R.styleable.OutcomeView_is_selected, false);
            rateStatus = a.getInteger(R.styleable.OutcomeView_rateStatus, -1);
            lineColor = a.getColor(R.styleable.OutcomeView_bottomLineColor, Color.WHITE);

            // Fixed sizes in pixels: 14dp badges, a 13 by 14 dp lock box and a 4dp bottom label
            // padding.
            iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
            lockWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getContext().getResources().getDisplayMetrics());
            lockHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
            bottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getContext().getResources().getDisplayMetrics());

            labelPaint = new TextPaint();
            labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

            bottomLabelPaint = new TextPaint();
            bottomLabelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            bottomLabelPaint.setTextAlign(Paint.Align.CENTER);
            bottomLabelPaint.setColor(bottomLabelColor);
            bottomLabelPaint.setTextSize(bottomLabelSize);


            if (bottomLabel != null) {
                bottomLabelPaint.getTextBounds(bottomLabel, 0, bottomLabel.length(), bottomLabelRect);
            }



            // A snapshot of the state at construction; later state changes do not update it.
            bottomLabelPaint.drawableState = getDrawableState();
            a.recycle();

            recalculateBounds();

        } catch (Exception e) {
            Timber.e(e.getLocalizedMessage());
        }
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the content height and UNSPECIFIED keeps it.
     * Example: content 84 under AT_MOST 70 gives 70 and logs an error; EXACTLY 120 gives 120 with
     * no log.
     */
    private int resolveHeight(int height, int heightMeasureSpec) {

        int result = height;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }

        if (result < height) {
            Timber.e("The view is too small, the content might get cut");
        }

        return result;
    }

    private void drawDrawable(Canvas canvas, Drawable drawable, int left, int top, int right, int bottom) {
        // Draw the background in the given bounds
        drawable.setBounds(left, top, right, bottom);

        // Set the state to the drawable as well
        drawable.setState(getDrawableState());

        drawable.draw(canvas);
        // After this registration, the invalidateSelf below reaches invalidateDrawable, which only
        // records state, so drawing does not trigger another draw.
        drawable.setCallback(this);
        drawable.invalidateSelf();
    }

    /**
     * The text is ignored: the result is one line's height from the paint's font metrics. Example:
     * ascent -18 and descent 5 give 23 for any string.
     */
    private float measureTextHeight(String text, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent-fm.ascent;
    }
    /**
     * Carries the locked, selected, handicap and rateStatus flags on top of the base class's saved
     * state.
     */
    public static class SavedState extends BaseSavedState {

        private boolean locked;
        private boolean selected;
        private boolean handicap;
        private int rateStatus = -1;

        SavedState(Parcelable superState) {
            super(superState);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeByte((byte) (locked ? 1 : 0));
            dest.writeByte((byte) (selected ? 1 : 0));
            dest.writeByte((byte) (handicap ? 1 : 0));
            dest.writeInt(rateStatus);
        }

        /**
         * Reads in exactly the order writeToParcel wrote; each boolean travels as one byte, with
         * non-zero meaning true.
         */
        protected SavedState(Parcel in) {
            super(in);

            locked = in.readByte() != 0;
            selected = in.readByte() != 0;
            handicap = in.readByte() != 0;
            rateStatus = in.readInt();
        }

    }

    /**
     * color is a colour resource id resolved here; fontStyle is a Typeface style applied to
     * labelFontFamily for the bottom label only, because updateLabelPaint builds its own typeface.
     */
    public void setStyle(int color, int fontStyle,float bottomLabelSize)
    {
        bottomLabelColor = getContext().getResources().getColor(color);
        this.bottomLabelSize = bottomLabelSize;
        labelTypeface = Typeface.create(labelFontFamily, fontStyle);
        recalculateBounds();
    }

    /**
     * Bottom label typeface, created on first use by updateBottomLabelPaint or replaced by
     * setStyle.
     */
    private Typeface labelTypeface;

    /**
     * A String argument resolves to this overload rather than the CharSequence one. It ignores
     * null, never passes the text to the base class, sets it as the content description, and
     * requests layout so onMeasure recomputes textHeight.
     */
    public void setText(String text) {
        if (text == null) {
            return;
        }

        mText = text;

        updateMainTextLayout();
        setContentDescription(mText);
        requestLayout();
        invalidate();
    }

    /**
     * labelColor is a colour resource id; a null or unchanged text keeps the current label while
     * size and colour still change.
     */
    public void setLabelStyle(String text, float labelSize, int labelColor) {
        if (text != null && !text.equals(label)) {
            label = text;
        }

        this.labelSize = labelSize;
        this.labelColor = getContext().getResources().getColor(labelColor);
        updateLabelPaint();
    }

    /**
     * Sets the new status, then blinks the right badge: alpha runs 0 to 255 to 0 over 500 ms and
     * repeats 10 more times, about 5.5 s in all. At the end, true hides the badge and resets the
     * status to -1, while false leaves it opaque; the callback then runs if one was given.
     */
    public void animateRateStatus(boolean value, int newRateStatus, Function0<Unit> unit) {
        setRateStatus(newRateStatus);

        ValueAnimator fadeAnim = ValueAnimator.ofFloat(0f, 255f ,0f);
        fadeAnim.setRepeatCount(10);
        fadeAnim.setInterpolator(new DecelerateInterpolator());
        // Fade the right badge in and out
        fadeAnim.addUpdateListener(animation -> {
            // The animated value is used directly as an alpha between 0 and 255.
            float progress = (float) animation.getAnimatedValue();
            rightBadgeDrawable.setAlpha((int) progress);
            postInvalidate();
        });
        // Duration in milliseconds
        fadeAnim.setDuration(500);
        fadeAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (value) {
                    rightBadgeDrawable.setAlpha(0);
                    OutcomeView.this.setRateStatus(-1);
                } else {
                    rightBadgeDrawable.setAlpha(255);
                }

                postInvalidate();
                if (unit != null) {
                    unit.invoke();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });

        fadeAnim.start();
    }
}
