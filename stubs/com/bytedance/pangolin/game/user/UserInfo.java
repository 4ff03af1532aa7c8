// Stand-in for the mini-game SDK's user record (com.bytedance.pangolin.game), which no registry
// serves.
package com.bytedance.pangolin.game.user;

public class UserInfo {
    public String avatarUrl;
    public String country;
    public String gender;
    public String did;
    public boolean isLogin;
    public String language;
    public String nickName;
    public String userId;
    public String sessionId;
}
