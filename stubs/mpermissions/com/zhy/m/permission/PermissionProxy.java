// Stand-in for com.zhy.m.permission.PermissionProxy (MPermissions): implemented by the generated <Target>$$PermissionProxy.
package com.zhy.m.permission;

public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
