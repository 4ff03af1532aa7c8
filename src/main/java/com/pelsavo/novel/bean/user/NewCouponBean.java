package com.pelsavo.novel.bean.user;

/**
 * A coupon just given to the user, as the coupon check answers it: the red envelope dialog shows
 * its title, name and tip.
 */
public class NewCouponBean {
    public String title;
    public String name;
    public String tip;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getTip() {
        return tip;
    }
}
