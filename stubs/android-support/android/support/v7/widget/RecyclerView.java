// Stand-in for android.support.v7.widget.RecyclerView (recyclerview-v7): binds every adapter item into a
// child view (no virtualisation), lays them out through its LayoutManager, rebinds on each notify call and
// scrolls its content itself when it is taller (or wider) than the view.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static final int MAX_SCRAP = 5;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private OnScrollListener mScrollListener;
    /** The bound holders, one per adapter position, in child order. */
    private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final SparseArray<ArrayList<ViewHolder>> mRecycled = new SparseArray<>();
    private final State mState = new State();
    private final Rect mTmpRect = new Rect();
    private boolean mDataDirty = true;
    private boolean mComputingLayout;
    private boolean mHasFixedSize;
    private int mContentWidth;
    private int mContentHeight;
    private int mPendingScrollPosition = NO_POSITION;
    private int mPendingScrollOffset;
    private boolean mPendingScrollAlignTop;
    private int mScrollState = SCROLL_STATE_IDLE;
    private final int mTouchSlop;
    private float mLastX;
    private float mLastY;
    private float mDownX;
    private float mDownY;

    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            markDataChanged();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    // ---- adapter and layout manager ----

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        recycleAll(true);
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        markDataChanged();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) {
            return;
        }
        if (layout != null && layout.mRecyclerView != null) {
            throw new IllegalArgumentException("LayoutManager " + layout + " is already attached to a RecyclerView");
        }
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        markDataChanged();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mHasFixedSize = hasFixedSize;
    }

    public boolean hasFixedSize() {
        return mHasFixedSize;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        requestLayout();
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mItemDecorations.remove(decor);
        requestLayout();
        invalidate();
    }

    public int getItemDecorationCount() {
        return mItemDecorations.size();
    }

    // ---- scroll listeners ----

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public void clearOnScrollListeners() {
        mScrollListeners.clear();
    }

    /** @deprecated use {@link #addOnScrollListener(OnScrollListener)}. */
    @Deprecated
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    private void dispatchOnScrolled(int dx, int dy) {
        if (mScrollListener != null) {
            mScrollListener.onScrolled(this, dx, dy);
        }
        for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
            mScrollListeners.get(i).onScrolled(this, dx, dy);
        }
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(this, state);
        }
        for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
            mScrollListeners.get(i).onScrollStateChanged(this, state);
        }
    }

    public int getScrollState() {
        return mScrollState;
    }

    // ---- positions ----

    public ViewHolder getChildViewHolder(View child) {
        if (child.getParent() != this) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return lp == null ? null : lp.mViewHolder;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getAdapterPosition() : NO_POSITION;
    }

    public int getChildLayoutPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getLayoutPosition() : NO_POSITION;
    }

    /** @deprecated use {@link #getChildAdapterPosition(View)}. */
    @Deprecated
    public int getChildPosition(View child) {
        return getChildAdapterPosition(child);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return mDataDirty ? null : findViewHolderForLayoutPosition(position);
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    // ---- scrolling ----

    public void scrollToPosition(int position) {
        mPendingScrollPosition = position;
        mPendingScrollOffset = 0;
        mPendingScrollAlignTop = false;
        requestLayout();
    }

    void scrollToPositionWithOffset(int position, int offset) {
        mPendingScrollPosition = position;
        mPendingScrollOffset = offset;
        mPendingScrollAlignTop = true;
        requestLayout();
    }

    /** Scrolls on the next layout pass, without animation; listeners see the settling state and the move. */
    public void smoothScrollToPosition(int position) {
        if (mLayout == null) {
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        scrollToPosition(position);
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollByInternal(x, y);
    }

    public void smoothScrollBy(int dx, int dy) {
        scrollByInternal(dx, dy);
    }

    private boolean vertical() {
        return mLayout == null || mLayout.getOrientationInternal() == VERTICAL;
    }

    /** Moves the content within its bounds; returns whether it moved. */
    private boolean scrollByInternal(int dx, int dy) {
        if (mLayout == null) {
            return false;
        }
        int x = vertical() ? 0 : clamp(getScrollX() + dx, mContentWidth - getWidth());
        int y = vertical() ? clamp(getScrollY() + dy, mContentHeight - getHeight()) : 0;
        int movedX = x - getScrollX();
        int movedY = y - getScrollY();
        if (movedX == 0 && movedY == 0) {
            return false;
        }
        super.scrollTo(x, y);
        dispatchOnScrolled(movedX, movedY);
        return true;
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }

    private void applyPendingScroll() {
        int position = mPendingScrollPosition;
        mPendingScrollPosition = NO_POSITION;
        if (position >= 0 && position < mHolders.size()) {
            View child = mHolders.get(position).itemView;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            boolean v = vertical();
            int start = (v ? child.getTop() : child.getLeft()) - (v ? lp.topMargin + lp.mDecorInsets.top : lp.leftMargin + lp.mDecorInsets.left);
            int end = (v ? child.getBottom() : child.getRight()) + (v ? lp.bottomMargin + lp.mDecorInsets.bottom : lp.rightMargin + lp.mDecorInsets.right);
            int scroll = v ? getScrollY() : getScrollX();
            int size = v ? getHeight() : getWidth();
            int target;
            if (mPendingScrollAlignTop) {
                target = start - (v ? getPaddingTop() : getPaddingLeft()) - mPendingScrollOffset;
            } else if (start < scroll) {
                target = start - (v ? getPaddingTop() : getPaddingLeft());
            } else if (end > scroll + size) {
                target = end - size + (v ? getPaddingBottom() : getPaddingRight());
            } else {
                target = scroll;
            }
            scrollByInternal(v ? 0 : target - scroll, v ? target - scroll : 0);
        }
        setScrollState(SCROLL_STATE_IDLE);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (!vertical() || mLayout == null) {
            return false;
        }
        return direction < 0 ? getScrollY() > 0 : getScrollY() < mContentHeight - getHeight();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (vertical() || mLayout == null) {
            return false;
        }
        return direction < 0 ? getScrollX() > 0 : getScrollX() < mContentWidth - getWidth();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return vertical() ? Math.max(mContentHeight, getHeight()) : getHeight();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return vertical() ? getWidth() : Math.max(mContentWidth, getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return handleDrag(e) && mScrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return handleDrag(e);
    }

    /** A finger drag along the layout's direction scrolls the content. */
    private boolean handleDrag(MotionEvent e) {
        if (mLayout == null || !isEnabled()) {
            return false;
        }
        boolean v = vertical();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                return v ? canScrollVertically(1) || canScrollVertically(-1)
                        : canScrollHorizontally(1) || canScrollHorizontally(-1);
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING
                        && Math.abs(v ? e.getY() - mDownY : e.getX() - mDownX) > mTouchSlop) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    scrollByInternal((int) (mLastX - e.getX()), (int) (mLastY - e.getY()));
                }
                mLastX = e.getX();
                mLastY = e.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return false;
        }
    }

    // ---- binding ----

    void markDataChanged() {
        if (mComputingLayout) {
            throw new IllegalStateException("Cannot call this method while RecyclerView is computing a layout or scrolling " + this);
        }
        mDataDirty = true;
        requestLayout();
        invalidate();
    }

    private void recycleHolder(ViewHolder holder) {
        if (mAdapter != null) {
            mAdapter.onViewRecycled(holder);
        }
        holder.mPosition = NO_POSITION;
        holder.mOwner = null;
        ArrayList<ViewHolder> scrap = mRecycled.get(holder.mItemViewType);
        if (scrap == null) {
            scrap = new ArrayList<>();
            mRecycled.put(holder.mItemViewType, scrap);
        }
        if (scrap.size() < MAX_SCRAP) {
            scrap.add(holder);
        }
    }

    /** Takes every holder off (and, when the adapter changes, forgets the recycled ones). */
    private void recycleAll(boolean dropPool) {
        for (ViewHolder holder : mHolders) {
            removeViewInLayout(holder.itemView);
            if (mAdapter != null) {
                mAdapter.onViewDetachedFromWindow(holder);
            }
            recycleHolder(holder);
        }
        mHolders.clear();
        if (dropPool) {
            mRecycled.clear();
        }
    }

    /** Brings the children in line with the adapter: one bound holder per item, in order. */
    @SuppressWarnings("unchecked")
    private void bindAll() {
        if (!mDataDirty) {
            return;
        }
        mDataDirty = false;
        int count = mAdapter == null || mLayout == null ? 0 : mAdapter.getItemCount();
        mState.mItemCount = count;
        ArrayList<ViewHolder> old = new ArrayList<>(mHolders);
        Set<ViewHolder> wereChildren = Collections.newSetFromMap(new IdentityHashMap<ViewHolder, Boolean>());
        wereChildren.addAll(mHolders);
        ArrayList<ViewHolder> next = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            int type = mAdapter.getItemViewType(i);
            ViewHolder holder = null;
            if (i < old.size() && old.get(i) != null && old.get(i).mItemViewType == type) {
                holder = old.set(i, null);
            } else {
                ArrayList<ViewHolder> scrap = mRecycled.get(type);
                if (scrap != null && !scrap.isEmpty()) {
                    holder = scrap.remove(scrap.size() - 1);
                }
            }
            if (holder == null) {
                holder = mAdapter.createViewHolder(this, type);
            }
            holder.mOwner = this;
            holder.mPosition = i;
            next.add(holder);
        }
        // Views kept from the last pass are detached and re-attached in order, so they stay in the window.
        detachAllViewsFromParent();
        for (ViewHolder holder : old) {
            if (holder != null) {
                removeDetachedView(holder.itemView, false);
                mAdapter.onViewDetachedFromWindow(holder);
                recycleHolder(holder);
            }
        }
        mHolders.clear();
        mHolders.addAll(next);
        for (ViewHolder holder : next) {
            View view = holder.itemView;
            if (wereChildren.contains(holder)) {
                attachViewToParent(view, -1, view.getLayoutParams());
            } else {
                addViewInLayout(view, -1, view.getLayoutParams(), true);
                mAdapter.onViewAttachedToWindow(holder);
            }
        }
        mComputingLayout = true;
        try {
            for (ViewHolder holder : next) {
                mAdapter.bindViewHolder(holder, holder.mPosition);
            }
        } finally {
            mComputingLayout = false;
        }
    }

    public boolean isComputingLayout() {
        return mComputingLayout;
    }

    // ---- measure and layout ----

    /** RecyclerView's rule for a child measure spec; along a scrolling axis wrap_content is unbounded. */
    public static int getChildMeasureSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll) {
        int size = Math.max(0, parentSize - padding);
        if (childDimension >= 0) {
            return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
        }
        if (canScroll) {
            if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT && parentMode != MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(size, parentMode);
            }
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(size, parentMode);
        }
        return MeasureSpec.makeMeasureSpec(size, parentMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        bindAll();
        if (mLayout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            mContentWidth = mContentHeight = 0;
            return;
        }
        boolean v = vertical();
        int spans = mLayout.getSpanCountInternal();
        int crossSpec = v ? widthSpec : heightSpec;
        int mainSpec = v ? heightSpec : widthSpec;
        int crossPadding = v ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPadding = v ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int crossAvail = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding);
        int spanSize = crossMode == MeasureSpec.UNSPECIFIED ? 0 : crossAvail / spans;

        // Rows (or columns) of spanCount spans; each child's frame is kept in content coordinates.
        int main = v ? getPaddingTop() : getPaddingLeft();
        int crossMax = 0;
        int rowStart = 0;
        int span = 0;
        int rowExtent = 0;
        int n = mHolders.size();
        for (int i = 0; i < n; i++) {
            View child = mHolders.get(i).itemView;
            LayoutParams lp = holderParams(mHolders.get(i));
            int childSpans = Math.max(1, Math.min(spans, mLayout.getSpanSizeInternal(i)));
            if (span + childSpans > spans) {
                main += rowExtent;
                rowExtent = 0;
                span = 0;
            }
            lp.mSpanIndex = span;
            Rect insets = lp.mDecorInsets;
            insets.setEmpty();
            for (ItemDecoration decor : mItemDecorations) {
                mTmpRect.setEmpty();
                decor.getItemOffsets(mTmpRect, child, this, mState);
                insets.left += mTmpRect.left;
                insets.top += mTmpRect.top;
                insets.right += mTmpRect.right;
                insets.bottom += mTmpRect.bottom;
            }
            int hUsed = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
            int vUsed = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            int cellCross = spans == 1 ? crossAvail : spanSize * childSpans;
            int childCross = getChildMeasureSpec(cellCross, crossMode, v ? hUsed : vUsed, v ? lp.width : lp.height, false);
            int childMain = getChildMeasureSpec(MeasureSpec.getSize(mainSpec) - mainPadding, MeasureSpec.getMode(mainSpec),
                    v ? vUsed : hUsed, v ? lp.height : lp.width, true);
            child.measure(v ? childCross : childMain, v ? childMain : childCross);
            int w = child.getMeasuredWidth() + hUsed;
            int h = child.getMeasuredHeight() + vUsed;
            int crossStart = (v ? getPaddingLeft() : getPaddingTop()) + span * spanSize;
            if (v) {
                lp.mFrame.set(crossStart, main, crossStart + w, main + h);
            } else {
                lp.mFrame.set(main, crossStart, main + w, crossStart + h);
            }
            rowExtent = Math.max(rowExtent, v ? h : w);
            crossMax = Math.max(crossMax, span * spanSize + (v ? w : h));
            span += childSpans;
        }
        main += rowExtent + (v ? getPaddingBottom() : getPaddingRight());
        int crossContent = crossMax + crossPadding;
        int width = resolveSize(Math.max(v ? crossContent : main, getSuggestedMinimumWidth()), widthSpec);
        int height = resolveSize(Math.max(v ? main : crossContent, getSuggestedMinimumHeight()), heightSpec);
        mContentWidth = v ? width : main;
        mContentHeight = v ? main : height;
        setMeasuredDimension(width, height);
    }

    /** The item's RecyclerView params, re-wrapped if the adapter gave the item view other params while binding. */
    private LayoutParams holderParams(ViewHolder holder) {
        ViewGroup.LayoutParams p = holder.itemView.getLayoutParams();
        LayoutParams lp = p instanceof LayoutParams ? (LayoutParams) p
                : (LayoutParams) generateLayoutParams(p != null ? p : generateDefaultLayoutParams());
        if (lp != p) {
            holder.itemView.setLayoutParams(lp);
        }
        lp.mViewHolder = holder;
        return lp;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mDataDirty) {
            // Changed after the measure pass: measure the new children within the current bounds.
            onMeasure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        }
        for (ViewHolder holder : mHolders) {
            View child = holder.itemView;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = lp.mFrame.left + lp.mDecorInsets.left + lp.leftMargin;
            int top = lp.mFrame.top + lp.mDecorInsets.top + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        int x = getScrollX();
        int y = getScrollY();
        int cx = vertical() ? 0 : clamp(x, mContentWidth - (r - l));
        int cy = vertical() ? clamp(y, mContentHeight - (b - t)) : 0;
        if (cx != x || cy != y) {
            super.scrollTo(cx, cy);
        }
        if (mPendingScrollPosition != NO_POSITION) {
            applyPendingScroll();
        }
        dispatchOnScrolled(0, 0);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDraw(c, this, mState);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDrawOver(c, this, mState);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    // ---- nested types ----

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();
        final Rect mFrame = new Rect();
        int mSpanIndex;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public int getViewAdapterPosition() {
            return mViewHolder.getAdapterPosition();
        }

        public int getViewLayoutPosition() {
            return mViewHolder.getLayoutPosition();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = INVALID_TYPE;
        long mItemId = NO_ID;
        RecyclerView mOwner;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mOwner == null || mOwner.mDataDirty ? NO_POSITION : mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        /** @deprecated use {@link #getLayoutPosition()} or {@link #getAdapterPosition()}. */
        @Deprecated
        public final int getPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        public final long getItemId() {
            return mItemId;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{" + Integer.toHexString(hashCode()) + " position=" + mPosition
                    + " type=" + mItemViewType + "}";
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();
        private boolean mHasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            if (!mObservers.isEmpty()) {
                throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
            }
            mHasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return mHasStableIds;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created.");
            }
            holder.mItemViewType = viewType;
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            LayoutParams rvLp;
            if (lp instanceof LayoutParams) {
                rvLp = (LayoutParams) lp;
            } else if (lp == null) {
                rvLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (lp instanceof MarginLayoutParams) {
                rvLp = new LayoutParams((MarginLayoutParams) lp);
            } else {
                rvLp = new LayoutParams(lp);
            }
            rvLp.mViewHolder = holder;
            holder.itemView.setLayoutParams(rvLp);
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            if (mHasStableIds) {
                holder.mItemId = getItemId(position);
            }
            onBindViewHolder(holder, position, Collections.<Object>emptyList());
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public final boolean hasObservers() {
            return !mObservers.isEmpty();
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (mObservers.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }

    /** Every kind of change falls back to {@link #onChanged()} unless a subclass handles it. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }

    /** Places the items; the RecyclerView measures them in rows of {@link #getSpanCountInternal()}. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        int getOrientationInternal() {
            return VERTICAL;
        }

        int getSpanCountInternal() {
            return 1;
        }

        int getSpanSizeInternal(int position) {
            return 1;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public int getItemCount() {
            Adapter adapter = mRecyclerView == null ? null : mRecyclerView.getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }

        public int getPosition(View view) {
            return ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        }

        public View findViewByPosition(int position) {
            ViewHolder holder = mRecyclerView == null ? null : mRecyclerView.findViewHolderForLayoutPosition(position);
            return holder == null ? null : holder.itemView;
        }

        public void scrollToPosition(int position) {
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(position);
            }
        }

        /** Position of the first (or last) item shown in the view, wholly or at all; NO_POSITION if none. */
        int findVisible(boolean first, boolean completely) {
            RecyclerView rv = mRecyclerView;
            if (rv == null) {
                return NO_POSITION;
            }
            boolean v = rv.vertical();
            int lo = v ? rv.getScrollY() + rv.getPaddingTop() : rv.getScrollX() + rv.getPaddingLeft();
            int hi = v ? rv.getScrollY() + rv.getHeight() - rv.getPaddingBottom() : rv.getScrollX() + rv.getWidth() - rv.getPaddingRight();
            int found = NO_POSITION;
            for (ViewHolder holder : rv.mHolders) {
                View c = holder.itemView;
                int s = v ? c.getTop() : c.getLeft();
                int e = v ? c.getBottom() : c.getRight();
                boolean shown = completely ? s >= lo && e <= hi : e > lo && s < hi;
                if (shown) {
                    found = holder.mPosition;
                    if (first) {
                        break;
                    }
                }
            }
            return found;
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }

        public boolean isPreLayout() {
            return false;
        }
    }
}
