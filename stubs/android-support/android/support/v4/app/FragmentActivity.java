// Stand-in for android.support.v4.app.FragmentActivity (support-fragment): an activity that hosts support
// fragments, drives their lifecycle and hands activity and permission results to the fragment that asked.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class FragmentActivity extends Activity {
    private final FragmentManager mFragments = new FragmentManager(this, null);
    /** Fragments waiting for a result, by the index carried in the high 16 bits of the request code. */
    private final SparseArray<Fragment> mPendingResults = new SparseArray<>();
    private int mNextRequestIndex;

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
        mFragments.dispatchState(Fragment.ACTIVITY_CREATED);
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

    /** The request code that carries {@code fragment}'s index above the fragment's own (16-bit) code. */
    private int requestCodeFor(Fragment fragment, int requestCode) {
        // When all 0xfffe indexes are pending this loops forever; the support class throws
        // IllegalStateException instead.
        while (mPendingResults.indexOfKey(mNextRequestIndex) >= 0) {
            mNextRequestIndex = (mNextRequestIndex + 1) % 0xfffe;
        }
        int index = mNextRequestIndex;
        mPendingResults.put(index, fragment);
        mNextRequestIndex = (mNextRequestIndex + 1) % 0xfffe;
        // A requestCode wider than 16 bits is not rejected and runs into the index bits; the
        // support class throws IllegalArgumentException.
        return ((index + 1) << 16) + requestCode;
    }

    /** Starts an activity for a fragment; a result (requestCode other than -1) goes to that fragment. */
    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode == -1 ? -1 : requestCodeFor(fragment, requestCode));
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCodeFor(fragment, requestCode));
    }

    /** Takes the fragment a result code belongs to, or null when it is no longer attached. */
    private Fragment takeRequester(int requestCode) {
        int index = (requestCode >> 16) - 1;
        Fragment fragment = mPendingResults.get(index);
        mPendingResults.remove(index);
        return fragment != null && fragment.mHost != null ? fragment : null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode >> 16) != 0) {
            Fragment fragment = takeRequester(requestCode);
            if (fragment != null) {
                fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if ((requestCode >> 16) != 0) {
            Fragment fragment = takeRequester(requestCode);
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
            }
        }
    }
}
