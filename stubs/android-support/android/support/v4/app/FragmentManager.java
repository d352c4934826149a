// Stand-in for android.support.v4.app.FragmentManager (support-fragment): runs transactions on the fragments of
// an activity (or of a parent fragment), puts their views into their containers and moves them through the
// host's lifecycle states.
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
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

    /**
     * A null tag throws NullPointerException here, where the library returns null.
     */
    public Fragment findFragmentByTag(String tag) {
        for (int i = mActive.size() - 1; i >= 0; i--) {
            if (tag.equals(mActive.get(i).mTag)) {
                return mActive.get(i);
            }
        }
        return null;
    }

    /** The added fragments, in order of adding. */
    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    // ---- transactions ----

    void enqueue(FragmentTransaction transaction) {
        mPending.add(transaction);
        if (mPending.size() == 1) {
            mHandler.post(mExecCommit);
        }
    }

    /** Runs the committed transactions now; returns whether there were any. */
    public boolean executePendingTransactions() {
        mHandler.removeCallbacks(mExecCommit);
        boolean did = false;
        while (!mPending.isEmpty()) {
            execute(mPending.remove(0));
            did = true;
        }
        return did;
    }

    void execute(FragmentTransaction t) {
        for (FragmentTransaction.Op op : t.mOps) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    add(f, op.containerId, op.tag);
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
                default:
                    if (f.mDetached) {
                        f.mDetached = false;
                        f.mAdded = true;
                        mAdded.add(f);
                    }
                    break;
            }
        }
        moveAll();
    }

    /**
     * Adding a fragment that is already added puts it in both lists twice, where the library
     * throws IllegalStateException.
     */
    private void add(Fragment f, int containerId, String tag) {
        if (tag != null) {
            f.mTag = tag;
        }
        f.mContainerId = containerId;
        f.mAdded = true;
        mAdded.add(f);
        mActive.add(f);
    }

    private static void setHidden(Fragment f, boolean hidden) {
        if (f.mHidden == hidden) {
            return;
        }
        f.mHidden = hidden;
        if (f.mView != null) {
            f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    // ---- states ----

    /** Follows the host (activity or parent fragment) to {@code state}, then runs what was committed. */
    void dispatchState(int state) {
        mCurState = state;
        moveAll();
        executePendingTransactions();
    }

    private void moveAll() {
        ArrayList<Fragment> all = new ArrayList<>(mAdded);
        for (Fragment f : mActive) {
            if (!all.contains(f)) {
                all.add(f);
            }
        }
        for (Fragment f : all) {
            moveToState(f, f.mDetached ? Math.min(mCurState, Fragment.CREATED) : mCurState);
        }
    }

    private void moveToState(Fragment f, int newState) {
        while (f.mState < newState) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mHost = host();
                    f.mParentFragment = mParent;
                    f.onAttach(f.mHost);
                    f.mState = Fragment.CREATED;
                    // onCreate always gets null, since unlike the library this stub saves and
                    // restores no state.
                    f.onCreate(null);
                    dispatchChild(f, Fragment.CREATED);
                    break;
                case Fragment.CREATED:
                    createView(f);
                    f.mState = Fragment.ACTIVITY_CREATED;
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

    /** A fragment with a container id gets its view put into that view of the host (or of the parent's view). */
    private void createView(Fragment f) {
        // A container id with no matching view leaves container null, so the fragment's view is
        // created but never attached; the library throws IllegalArgumentException instead.
        ViewGroup container = null;
        if (f.mContainerId != 0) {
            View found = mParent != null ? mParent.mView.findViewById(f.mContainerId) : host().findViewById(f.mContainerId);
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
        }
    }
}
