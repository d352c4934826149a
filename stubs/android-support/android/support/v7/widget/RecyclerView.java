// Stand-in for android.support.v7.widget.RecyclerView (recyclerview-v7): binds every adapter item into a
// child view (no virtualisation), lays them out top to bottom (the app's only layout manager is a vertical
// LinearLayoutManager), rebinds on each notify call and scrolls its content itself when it is taller than
// the view.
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
import java.util.Set;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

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
    private int mContentHeight;
    private int mPendingScrollPosition = NO_POSITION;
    private boolean mDragging;
    private final int mTouchSlop;
    private float mLastY;
    private float mDownY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    // ---- adapter and layout manager ----

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mViews.remove(this);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        recycleAll();
        mAdapter = adapter;
        // A null adapter throws here, while the library accepts null and just empties the list.
        adapter.mViews.add(this);
        adapter.onAttachedToRecyclerView(this);
        markDataChanged();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        // A null layout manager throws here, and one already used by another RecyclerView is
        // silently taken over, while the library accepts null and throws for a layout manager that
        // is already attached elsewhere.
        layout.mRecyclerView = this;
        markDataChanged();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        requestLayout();
        invalidate();
    }

    // ---- scroll listeners ----

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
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

    // ---- positions ----

    public int getChildAdapterPosition(View child) {
        return ((LayoutParams) child.getLayoutParams()).mViewHolder.getAdapterPosition();
    }

    /** @deprecated use {@link #getChildAdapterPosition(View)}. */
    @Deprecated
    public int getChildPosition(View child) {
        return getChildAdapterPosition(child);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return mDataDirty || position < 0 || position >= mHolders.size() ? null : mHolders.get(position);
    }

    // ---- scrolling ----

    public void scrollToPosition(int position) {
        mPendingScrollPosition = position;
        requestLayout();
    }

    /** Scrolls on the next layout pass, without animation. */
    public void smoothScrollToPosition(int position) {
        if (mLayout != null) {
            scrollToPosition(position);
        }
    }

    /** Moves the content by {@code dy} within its bounds. */
    private void scrollByInternal(int dy) {
        int y = clamp(getScrollY() + dy, mContentHeight - getHeight());
        int moved = y - getScrollY();
        if (moved != 0) {
            // Scrolling moves the view's own scroll offset, so getScrollY changes and children
            // keep content coordinates. The library's RecyclerView keeps its scroll offset at
            // zero, moves its children instead and ignores scrollTo.
            super.scrollTo(0, y);
            dispatchOnScrolled(0, moved);
        }
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }

    /** Brings the item at the pending position into view, moving as little as it can. */
    private void applyPendingScroll() {
        int position = mPendingScrollPosition;
        mPendingScrollPosition = NO_POSITION;
        if (position < 0 || position >= mHolders.size()) {
            return;
        }
        View child = mHolders.get(position).itemView;
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int start = child.getTop() - lp.topMargin - lp.mDecorInsets.top;
        int end = child.getBottom() + lp.bottomMargin + lp.mDecorInsets.bottom;
        int scroll = getScrollY();
        if (start < scroll) {
            scrollByInternal(start - getPaddingTop() - scroll);
        } else if (end > scroll + getHeight()) {
            scrollByInternal(end - getHeight() + getPaddingBottom() - scroll);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (mLayout == null) {
            return false;
        }
        return direction < 0 ? getScrollY() > 0 : getScrollY() < mContentHeight - getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return handleDrag(e) && mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return handleDrag(e);
    }

    /** A vertical finger drag scrolls the content. */
    private boolean handleDrag(MotionEvent e) {
        if (mLayout == null || !isEnabled()) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = e.getY();
                return canScrollVertically(1) || canScrollVertically(-1);
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(e.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    scrollByInternal((int) (mLastY - e.getY()));
                }
                mLastY = e.getY();
                return true;
            // Lifting the finger just stops the content here, while the library goes on to fling
            // with the finger's velocity.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return false;
        }
    }

    // ---- binding ----

    void markDataChanged() {
        mDataDirty = true;
        requestLayout();
        invalidate();
    }

    private void recycleHolder(ViewHolder holder) {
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

    /** Takes every holder off and forgets the recycled ones (they belong to the old adapter). */
    private void recycleAll() {
        for (ViewHolder holder : mHolders) {
            removeViewInLayout(holder.itemView);
        }
        mHolders.clear();
        mRecycled.clear();
    }

    /** Brings the children in line with the adapter: one bound holder per item, in order. */
    @SuppressWarnings("unchecked")
    private void bindAll() {
        if (!mDataDirty) {
            return;
        }
        mDataDirty = false;
        int count = mAdapter == null || mLayout == null ? 0 : mAdapter.getItemCount();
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
            }
        }
        for (ViewHolder holder : next) {
            mAdapter.onBindViewHolder(holder, holder.mPosition);
        }
    }

    // ---- measure and layout ----

    /** The child's measure spec along one axis; along the scrolling (vertical) axis wrap_content is unbounded. */
    private static int childMeasureSpec(int parentSize, int parentMode, int used, int childDimension, boolean scrolls) {
        int size = Math.max(0, parentSize - used);
        if (childDimension >= 0) {
            return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
        }
        if (scrolls) {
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
            mContentHeight = 0;
            return;
        }
        int widthMode = MeasureSpec.getMode(widthSpec);
        int widthAvail = Math.max(0, MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight());
        int heightAvail = MeasureSpec.getSize(heightSpec) - getPaddingTop() - getPaddingBottom();

        // One item per row; each child's frame is kept in content coordinates.
        int top = getPaddingTop();
        int widest = 0;
        for (ViewHolder holder : mHolders) {
            View child = holder.itemView;
            LayoutParams lp = holderParams(holder);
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
            child.measure(childMeasureSpec(widthAvail, widthMode, hUsed, lp.width, false),
                    childMeasureSpec(heightAvail, MeasureSpec.getMode(heightSpec), vUsed, lp.height, true));
            int w = child.getMeasuredWidth() + hUsed;
            int h = child.getMeasuredHeight() + vUsed;
            lp.mFrame.set(getPaddingLeft(), top, getPaddingLeft() + w, top + h);
            top += h;
            widest = Math.max(widest, w);
        }
        int content = top + getPaddingBottom();
        int width = resolveSize(Math.max(widest + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthSpec);
        int height = resolveSize(Math.max(content, getSuggestedMinimumHeight()), heightSpec);
        mContentHeight = content;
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
        int y = getScrollY();
        int cy = clamp(y, mContentHeight - (b - t));
        if (getScrollX() != 0 || cy != y) {
            super.scrollTo(0, cy);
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
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Returns wrap_content params even without a layout manager, while the library throws
        // IllegalStateException there.
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Builds params without a layout manager too, while the library throws
        // IllegalStateException there.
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
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;
        RecyclerView mOwner;

        public ViewHolder(View itemView) {
            // A null item view is accepted here, while the library's ViewHolder throws
            // IllegalArgumentException.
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
    }

    /** Every notify call rebinds all items of the RecyclerViews showing this adapter. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> mViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** A new holder whose item view carries RecyclerView params that point back to it. */
        final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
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

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public final void notifyDataSetChanged() {
            for (int i = mViews.size() - 1; i >= 0; i--) {
                mViews.get(i).markDataChanged();
            }
        }

        /**
         * The position is ignored and nothing is animated, while the library rebinds just the
         * changed item and can animate it.
         */
        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }
    }

    /** Places the items; the app's only kind, LinearLayoutManager, finds which of them are in view. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        /** Position of the first (or last) item shown in the view, wholly or at all; NO_POSITION if none. */
        int findVisible(boolean first, boolean completely) {
            RecyclerView rv = mRecyclerView;
            if (rv == null) {
                return NO_POSITION;
            }
            int lo = rv.getScrollY() + rv.getPaddingTop();
            int hi = rv.getScrollY() + rv.getHeight() - rv.getPaddingBottom();
            int found = NO_POSITION;
            for (ViewHolder holder : rv.mHolders) {
                View c = holder.itemView;
                boolean shown = completely ? c.getTop() >= lo && c.getBottom() <= hi : c.getBottom() > lo && c.getTop() < hi;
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

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Passed to item decorations; they read nothing from it. */
    public static class State {
    }
}
