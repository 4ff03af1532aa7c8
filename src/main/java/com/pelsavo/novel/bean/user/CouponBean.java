/*
 * Groups a MyCouponBean, a NewCouponBean and an int flag into one record. The accessors only read
 * and replace these references.
 */
package com.pelsavo.novel.bean.user;

public class CouponBean {
    public MyCouponBean myCoupon;
    public NewCouponBean newCoupon;
    /**
     * Starts at 0. Nothing here ties this flag to newCoupon, so a nonzero flag can sit beside a
     * null newCoupon.
     */
    public int hasNewCoupon;

    public MyCouponBean getMyCoupon() {
        return myCoupon;
    }

    public void setMyCoupon(MyCouponBean myCoupon) {
        this.myCoupon = myCoupon;
    }

    public NewCouponBean getNewCoupon() {
        return newCoupon;
    }

    public void setNewCoupon(NewCouponBean newCoupon) {
        this.newCoupon = newCoupon;
    }

    public int getHasNewCoupon() {
        return hasNewCoupon;
    }

    public void setHasNewCoupon(int hasNewCoupon) {
        this.hasNewCoupon = hasNewCoupon;
    }
}
