/*
 * Routes permission results for MineFragment by request code. Code 101 sends a grant to
 * onCameraPermissionGranted and a denial to onCameraPermissionDenied, and any other code does
 * nothing.
 */
package com.oblanor.salesman.module.fragment.mine;

import com.zhy.m.permission.PermissionProxy;

public class MineFragment$$PermissionProxy implements PermissionProxy<MineFragment> {
    @Override
    public void grant(MineFragment targetObject, int requestCode) {
        switch (requestCode) {
            case 101:
                targetObject.onCameraPermissionGranted();
                break;
            default:break;
        }
    }

    @Override
    public void denied(MineFragment targetObject, int requestCode) {
        switch (requestCode) {
            case 101:
                targetObject.onCameraPermissionDenied();
                break;
            default:break;
        }
    }

    @Override
    public void rationale(MineFragment targetObject, int requestCode) {

    }

    /**
     * Returns false for every request code, so no rationale is ever reported as needed.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
