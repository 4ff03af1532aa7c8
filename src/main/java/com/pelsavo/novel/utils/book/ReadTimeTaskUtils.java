/*
 * Static calculations over a reading-task list, where an item with finish_time 0 counts as
 * unfinished. The "current" task is the first unfinished item; its target time and reward are read
 * from it. The remaining time is that target minus BookTimeSaveUtils.getMin(). Rewards are parsed
 * from strings, and any parse failure ends the loop and returns whatever sum was reached.
 */
package com.pelsavo.novel.utils.book;

import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.customview.book.ReadTaskItemBean;
import com.pelsavo.novel.utils.time.BookTimeSaveUtils;

import java.util.ArrayList;

/**
 * 阅读任务数据计算
 */
public class ReadTimeTaskUtils {
    /**
     * Returns true as soon as one item has u_status 1; an empty list gives false.
     */
    public static boolean isHasTask(ArrayList<ReadTaskItemBean> data) {
        for (ReadTaskItemBean itemBean : data) {
            if (itemBean.getU_status() == 1) {
                return true;
            }
        }
        return false;
    }

    //阅读任务是否完成
    public static boolean isFinishAll(ArrayList<ReadTaskItemBean> data) {
        // An empty list counts as all finished.
        for (ReadTaskItemBean itemBean : data) {
            if (itemBean.getFinish_time() == 0) {
                return false;
            }
        }
        return true;
    }

    //计算view阅读任务拿到的金币
    public static int getAllGetPrice(ArrayList<ReadTaskItemBean> data) {
        int price = 0;
        try {
            // A non-numeric reward throws and stops the sum at that item: rewards "10", "x", "5"
            // all with u_status 1 give 10.
            for (ReadTaskItemBean itemBean : data) {
                if (itemBean.getU_status() == 1) {
                    price = price + Integer.parseInt(itemBean.getReward_gold());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    //计算view中已经阅读任务拿到的金币
    public static int getReadGetPrice(ArrayList<ReadTaskItemBean> data) {
        int price = 0;
        try {
            for (ReadTaskItemBean itemBean : data) {
                // Same partial-sum behaviour as above, counting finished items instead.
                if (itemBean.getFinish_time() != 0) {
                    price = price + Integer.parseInt(itemBean.getReward_gold());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    //需要多长时间能完成阅读任务
    public static int getNeedReadTime(ArrayList<ReadTaskItemBean> data) {
        // A target of 30 with getMin() 12 gives 18. Reading past the target would go negative and
        // is clamped to 0; when no task is unfinished the target is 0, so the result is 0.
        int value = (int) (getNowTaskTime(data) - BookTimeSaveUtils.getInstance().getMin());
        if (value < 0) {
            value = 0;
        }
        return value;
    }

    public static String getNowTaskIdRea(ArrayList<ReadTaskItemBean> data) {
        String id = "";
        try {
            int size = 0;
            // Picks the item just before the first unfinished one. Finish times 5, 7, 0, 0 stop at
            // i = 2 and give item 1's id.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getFinish_time() == 0) {
                    size = i - 1;
                    break;
                }
            }
            // A first item that is unfinished gives -1 and falls back to item 0; when all items
            // are finished, size stays 0, which also gives item 0.
            if (size >= 0 && size < data.size()) {
                id = data.get(size).getId();
            } else {
                id = data.get(0).getId();
            }
        } catch (Exception e) {
            // An empty list makes data.get(0) throw, so "" is returned.
            id = "";
            e.printStackTrace();
        }
        SmLog.info("task=======" + id);
        return id;
    }

    //获取当前现在阅读的任务奖励
    public static int getNowTaskPrice(ArrayList<ReadTaskItemBean> data) {
        int count = 0;
        try {
            for (ReadTaskItemBean itemBean : data) {
                // Only the first unfinished item counts, because of the break; the result is 0
                // when every item is finished.
                if (itemBean.getFinish_time() == 0) {
                    count = count + Integer.parseInt(itemBean.getReward_gold());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public static int getNowTaskTime(ArrayList<ReadTaskItemBean> data) {
        int count = 0;
        try {
            for (ReadTaskItemBean itemBean : data) {
                if (itemBean.getFinish_time() == 0) {
                    // Same selection as getNowTaskPrice, returning that item's target_time, or 0
                    // when none is unfinished.
                    count = count + itemBean.getTarget_time();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

}
