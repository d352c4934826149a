/*
 * Calls the settings presenter makes to turn the new-order message switch on or off.
 */
package com.oblanor.salesman.module.me.setting;

import com.oblanor.salesman.base.BaseView;

public interface SettingContract {
    interface SettingView extends BaseView {
        void showToggleOff();
        void showToggleOn();
    }
}
