// Stand-in for Sina's Weibo SDK (not served by any registry). Weibo sign-in and sharing are not available here: every request answers with a failure.
package com.sina.weibo.sdk.api;


public class TextObject {
    public String text;
    public String title;
    public String actionUrl;
}
