// Stand-in for Qiyu's com.qiyukf.unicorn.api.StatusBarNotificationConfig (defaults only).
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
}
