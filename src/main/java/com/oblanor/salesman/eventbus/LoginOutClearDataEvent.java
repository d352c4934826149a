package com.oblanor.salesman.eventbus;

/**
 * 退出登录，清理数据
 */

public class LoginOutClearDataEvent {
}
