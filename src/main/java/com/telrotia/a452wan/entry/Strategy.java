package com.telrotia.a452wan.entry;

/**
 * 攻略列表：与公告列表同一结构（list 里的 ListBean）
 */
public class Strategy extends NoticeEntry {
}
