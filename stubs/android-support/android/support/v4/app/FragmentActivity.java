// Stand-in for android.support.v4.app.FragmentActivity (support-fragment): an activity that hosts support
// fragments, drives their lifecycle and hands activity and permission results to the fragment that asked.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

public class FragmentActivity extends Activity {
    private static final String TAG = "FragmentActivity";

    private final FragmentManager mFragments = new FragmentManager(this, null);
    /** Fragments waiting for a result, by the index carried in the high 16 bits of the request code. */
    private final SparseArray<Fragment> mPendingResults = new SparseArray<>();
    private int mNextRequestIndex;
    private boolean mCreated;
    private boolean mStartedFromFragment;

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!mCreated) {
            mCreated = true;
            mFragments.dispatchState(Fragment.ACTIVITY_CREATED);
        }
        mFragments.executePendingTransactions();
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatchState(Fragment.ACTIVITY_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchState(Fragment.INITIALIZING);
    }

    // ---- results ----

    private int allocateRequestIndex(Fragment fragment) {
        while (mPendingResults.indexOfKey(mNextRequestIndex) >= 0) {
            mNextRequestIndex = (mNextRequestIndex + 1) % 0xfffe;
        }
        int index = mNextRequestIndex;
        mPendingResults.put(index, fragment);
        mNextRequestIndex = (mNextRequestIndex + 1) % 0xfffe;
        return index;
    }

    private static void checkForValidRequestCode(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (!mStartedFromFragment && requestCode != -1) {
            checkForValidRequestCode(requestCode);
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    /** Starts an activity for a fragment; its result goes to that fragment's onActivityResult. */
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        mStartedFromFragment = true;
        try {
            if (requestCode == -1) {
                startActivityForResult(intent, -1, options);
                return;
            }
            checkForValidRequestCode(requestCode);
            int index = allocateRequestIndex(fragment);
            startActivityForResult(intent, ((index + 1) << 16) + (requestCode & 0xffff), options);
        } finally {
            mStartedFromFragment = false;
        }
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        if (requestCode == -1) {
            requestPermissions(permissions, requestCode);
            return;
        }
        checkForValidRequestCode(requestCode);
        int index = allocateRequestIndex(fragment);
        requestPermissions(permissions, ((index + 1) << 16) + (requestCode & 0xffff));
    }

    /** Takes the fragment a result code belongs to, or null when the request was the activity's own. */
    private Fragment takeRequester(int requestCode) {
        int index = (requestCode >> 16) & 0xffff;
        if (index == 0) {
            return null;
        }
        Fragment fragment = mPendingResults.get(index - 1);
        mPendingResults.remove(index - 1);
        if (fragment == null || fragment.mHost == null) {
            Log.w(TAG, "Activity result no fragment exists for index: 0x" + Integer.toHexString(requestCode));
        }
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode >> 16 & 0xffff) != 0) {
            Fragment fragment = takeRequester(requestCode);
            if (fragment != null && fragment.mHost != null) {
                fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if ((requestCode >> 16 & 0xffff) != 0) {
            Fragment fragment = takeRequester(requestCode);
            if (fragment != null && fragment.mHost != null) {
                fragment.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
            }
        }
    }
}
