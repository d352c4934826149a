/*
 * Turns a server update response into UI. When needUpdate is 1, it shows a dialog with the version
 * line and description. Otherwise it shows a "latest version" toast, but only if isToastMsg is
 * set. The dialog's update button starts DownLoadService with the package URL. A forced update
 * shows a single button and cannot be cancelled.
 */
package com.oblanor.salesman.update;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.oblanor.salesman.respbean.ApkUpdateBean;
import com.oblanor.salesman.service.DownLoadService;
import com.oblanor.salesman.utils.DeviceUtils;
import com.oblanor.salesman.widget.dialog.AlertDialog;

/**
 * Desc ${检测更新业务}
 */

public class UpdateChecker {

  private Context context;

  public UpdateChecker(Context context) {
    this.context = context;
  }

  /**
   * The description arrives with literal backslash-n pairs, and they are replaced with real line
   * breaks, so "a\nb" from the server shows as two lines.
   */
  public void checkUpdate(ApkUpdateBean apkUpdateInfo, boolean isToastMsg) {
    // 获取更新对话框要显示的内容
    String updateAppVersion = apkUpdateInfo.getAppVersion()+" 更新内容";
    // 更新内容改变换行
    String description = apkUpdateInfo.getDescription().replace("\\n", "\n");
    // 获取此app的版本号
    DeviceUtils.getVersionCode(context);

    // 判断服务端是否需要更新
    boolean needUpdate = apkUpdateInfo.getNeedUpdate() == 1;

    // 是否为强制更新
    boolean isForceUpdate = apkUpdateInfo.getForced() == 1;

    // Only the value 1 counts as yes for needUpdate and forced; any other number means no.
    if (needUpdate) {
      showUpdateDialog(updateAppVersion, description, apkUpdateInfo.getUrl(), isForceUpdate);
    } else if (isToastMsg){
      // 提示已经是最新版本
      Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * For a forced update, the "later" button is left out and cancelling is off, so the only action
   * left is to download.
   */
  private void showUpdateDialog(String updateVersion, String description, final String url, boolean isForceUpdate) {
    AlertDialog updateDialog = new AlertDialog(context).builder()
        .setTitle("更新提示")
        .setSecondTitle(description)
        .setMsg(updateVersion)
        .setSingleButton(isForceUpdate)
        .setSecondTitleGravity(Gravity.START)
        .setCancelable(!isForceUpdate);
    if (!isForceUpdate) {
      updateDialog.setNegativeButton("稍后更新", new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
      });
    }
    // The click only starts the service, which receives the URL under the UpdateUrl extra.
    updateDialog.setPositiveUpdateButton("立即更新", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, DownLoadService.class).putExtra("UpdateUrl", url);
        context.startService(intent);
      }
    });
    updateDialog.show();
  }
}
