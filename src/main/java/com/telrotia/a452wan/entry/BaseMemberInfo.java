/*
 * Holds a member's head picture value and nick name as strings.
 */
package com.telrotia.a452wan.entry;

public class BaseMemberInfo {
    private String headPic;
    private String nickName;

    public String getHeadPic() {
        return headPic;
    }

    public String getNickName() {
        return nickName;
    }
}
