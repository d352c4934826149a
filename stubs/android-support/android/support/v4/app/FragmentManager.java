// Stand-in for android.support.v4.app.FragmentManager (support-fragment): runs transactions on the fragments of
// an activity (or of a parent fragment), puts their views into their containers and moves them through the
// host's lifecycle states.
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity mActivity;
    private final Fragment mParent;
    /** Fragments that are added and not detached, in order of adding. */
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    /** All fragments this manager holds, detached ones included. */
    private final ArrayList<Fragment> mActive = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = new Runnable() {
        @Override
        public void run() {
            executePendingTransactions();
        }
    };
    private int mCurState = Fragment.INITIALIZING;
    private boolean mExecuting;
    private boolean mDestroyed;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    private FragmentActivity host() {
        return mParent != null ? mParent.mHost : mActivity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mFragmentId == id) {
                return mAdded.get(i);
            }
        }
        for (int i = mActive.size() - 1; i >= 0; i--) {
            if (mActive.get(i).mFragmentId == id) {
                return mActive.get(i);
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        for (int i = mActive.size() - 1; i >= 0; i--) {
            if (tag.equals(mActive.get(i).mTag)) {
                return mActive.get(i);
            }
        }
        return null;
    }

    /** The added fragments, in order of adding. */
    public List<Fragment> getFragments() {
        return mAdded.isEmpty() ? Collections.<Fragment>emptyList() : new ArrayList<>(mAdded);
    }

    // ---- transactions ----

    void enqueue(FragmentTransaction transaction, boolean allowStateLoss) {
        if (mDestroyed || host() == null && mParent == null) {
            if (allowStateLoss) {
                return;
            }
            throw new IllegalStateException("Activity has been destroyed");
        }
        mPending.add(transaction);
        if (mPending.size() == 1) {
            mHandler.post(mExecCommit);
        }
    }

    void execSingle(FragmentTransaction transaction) {
        if (mExecuting) {
            throw new IllegalStateException("FragmentManager is already executing transactions");
        }
        mExecuting = true;
        try {
            execute(transaction);
        } finally {
            mExecuting = false;
        }
    }

    /** Runs the committed transactions now; returns whether there were any. */
    public boolean executePendingTransactions() {
        if (mExecuting) {
            throw new IllegalStateException("FragmentManager is already executing transactions");
        }
        mHandler.removeCallbacks(mExecCommit);
        boolean did = false;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                execute(mPending.remove(0));
                did = true;
            }
        } finally {
            mExecuting = false;
        }
        return did;
    }

    private void execute(FragmentTransaction t) {
        for (FragmentTransaction.Op op : t.mOps) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    add(f, op.containerId, op.tag);
                    break;
                case FragmentTransaction.OP_REPLACE:
                    for (Fragment old : new ArrayList<>(mAdded)) {
                        if (old.mContainerId == op.containerId && old != f) {
                            remove(old);
                        }
                    }
                    if (!mAdded.contains(f)) {
                        add(f, op.containerId, op.tag);
                    }
                    break;
                case FragmentTransaction.OP_REMOVE:
                    remove(f);
                    break;
                case FragmentTransaction.OP_HIDE:
                    setHidden(f, true);
                    break;
                case FragmentTransaction.OP_SHOW:
                    setHidden(f, false);
                    break;
                case FragmentTransaction.OP_DETACH:
                    if (!f.mDetached) {
                        f.mDetached = true;
                        f.mAdded = false;
                        mAdded.remove(f);
                    }
                    break;
                case FragmentTransaction.OP_ATTACH:
                    if (f.mDetached) {
                        f.mDetached = false;
                        f.mAdded = true;
                        mAdded.add(f);
                    }
                    break;
                default:
                    break;
            }
        }
        moveAll();
    }

    private void add(Fragment f, int containerId, String tag) {
        if (mAdded.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        if (f.mFragmentManager != null && f.mFragmentManager != this) {
            throw new IllegalStateException("Fragment " + f + " is already added to another FragmentManager");
        }
        if (tag != null) {
            if (f.mTag != null && !tag.equals(f.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + f + ": was " + f.mTag + " now " + tag);
            }
            f.mTag = tag;
        }
        if (containerId != 0) {
            if (f.mFragmentId != 0 && f.mFragmentId != containerId) {
                throw new IllegalStateException("Can't change container ID of fragment " + f);
            }
            f.mFragmentId = f.mContainerId = containerId;
        }
        f.mFragmentManager = this;
        f.mAdded = true;
        f.mRemoving = false;
        f.mDetached = false;
        mAdded.add(f);
        if (!mActive.contains(f)) {
            mActive.add(f);
        }
    }

    private void remove(Fragment f) {
        mAdded.remove(f);
        f.mAdded = false;
        f.mRemoving = true;
    }

    private void setHidden(Fragment f, boolean hidden) {
        if (f.mHidden == hidden) {
            return;
        }
        f.mHidden = hidden;
        if (f.mView != null) {
            f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        if (mActive.contains(f)) {
            f.onHiddenChanged(hidden);
        }
    }

    // ---- states ----

    /** Follows the host (activity or parent fragment) to {@code state}, then runs what was committed. */
    void dispatchState(int state) {
        if (state == Fragment.INITIALIZING) {
            mDestroyed = true;
        }
        mCurState = state;
        boolean was = mExecuting;
        mExecuting = true;
        try {
            moveAll();
        } finally {
            mExecuting = was;
        }
        if (!was && !mDestroyed) {
            executePendingTransactions();
        }
    }

    private void moveAll() {
        ArrayList<Fragment> all = new ArrayList<>(mAdded);
        for (Fragment f : mActive) {
            if (!all.contains(f)) {
                all.add(f);
            }
        }
        for (Fragment f : all) {
            int target = f.mRemoving ? Fragment.INITIALIZING
                    : f.mDetached ? Math.min(mCurState, Fragment.CREATED) : mCurState;
            moveToState(f, target);
            if (f.mRemoving && f.mState == Fragment.INITIALIZING) {
                mActive.remove(f);
                f.mFragmentManager = null;
                f.mFragmentId = f.mContainerId = 0;
            }
        }
    }

    private void moveToState(Fragment f, int newState) {
        while (f.mState < newState) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mHost = host();
                    f.mParentFragment = mParent;
                    f.mFragmentManager = this;
                    f.onAttach((android.content.Context) f.mHost);
                    f.mState = Fragment.CREATED;
                    f.onCreate(null);
                    dispatchChild(f, Fragment.CREATED);
                    break;
                case Fragment.CREATED:
                    createView(f);
                    f.mState = Fragment.ACTIVITY_CREATED;
                    f.onActivityCreated(null);
                    dispatchChild(f, Fragment.ACTIVITY_CREATED);
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.mState = Fragment.STARTED;
                    f.onStart();
                    dispatchChild(f, Fragment.STARTED);
                    break;
                default:
                    f.mState = Fragment.RESUMED;
                    f.onResume();
                    dispatchChild(f, Fragment.RESUMED);
                    break;
            }
        }
        while (f.mState > newState) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    dispatchChild(f, Fragment.STARTED);
                    f.mState = Fragment.STARTED;
                    f.onPause();
                    break;
                case Fragment.STARTED:
                    dispatchChild(f, Fragment.ACTIVITY_CREATED);
                    f.mState = Fragment.ACTIVITY_CREATED;
                    f.onStop();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    dispatchChild(f, Fragment.CREATED);
                    f.mState = Fragment.CREATED;
                    f.onDestroyView();
                    if (f.mView != null && f.mContainer != null) {
                        f.mContainer.removeView(f.mView);
                    }
                    f.mView = null;
                    f.mContainer = null;
                    break;
                default:
                    dispatchChild(f, Fragment.INITIALIZING);
                    f.mChildFragmentManager = null;
                    f.mState = Fragment.INITIALIZING;
                    f.onDestroy();
                    f.onDetach();
                    f.mHost = null;
                    f.mParentFragment = null;
                    break;
            }
        }
    }

    private static void dispatchChild(Fragment f, int state) {
        if (f.mChildFragmentManager != null) {
            f.mChildFragmentManager.dispatchState(state);
        }
    }

    private void createView(Fragment f) {
        ViewGroup container = null;
        if (f.mContainerId != 0) {
            View root = mParent != null ? mParent.mView : null;
            View found = mParent != null ? (root != null ? root.findViewById(f.mContainerId) : null)
                    : host().findViewById(f.mContainerId);
            if (!(found instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                        + " for fragment " + f);
            }
            container = (ViewGroup) found;
        }
        f.mContainer = container;
        View view = f.onCreateView(host().getLayoutInflater(), container, null);
        f.mView = view;
        if (view != null) {
            if (container != null) {
                container.addView(view);
            }
            if (f.mHidden) {
                view.setVisibility(View.GONE);
            }
            f.onViewCreated(view, null);
        }
    }
}
