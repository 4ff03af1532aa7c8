/*
 * Holds one task item's values as public fields with matching getters and setters, and does no
 * checking or conversion of its own. Every accessor reads or writes its field directly, so code
 * that uses the field and code that uses the accessor see the same value. Unset String fields stay
 * null and the int fields stay 0, so readers must handle both. Most values, even numeric-looking
 * ones such as the reward amounts, are kept as Strings, and only finish_time, target_time and
 * u_status are ints.
 */
package com.pelsavo.novel.customview.book;

public class ReadTaskItemBean {

    public String btn_text;
    public String description;
    public int finish_time;
    public String icon;
    public String id;
    public String jump_link;
    /**
     * Kept as a String, unlike finish_time and target_time, so it must be parsed before it can be
     * compared with them, for example against target_time.
     */
    public String read_time;
    public String reward_gold;//要获得的金币数
    public String reward_highest;
    public String reward_money;
    public String reward_type;
    public String sortid;
    public int target_time;//阅读时间目标
    public String task_type;
    public String title;
    /**
     * An int that defaults to 0 until setU_status is called or the field is written.
     */
    public int u_status;

    /**
     * The getters and setters below only pass the reference or primitive through, with no copy,
     * trim or null check.
     */
    public String getBtn_text() {
        return btn_text;
    }

    public String getDescription() {
        return description;
    }

    public int getFinish_time() {
        return finish_time;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getJump_link() {
        return jump_link;
    }

    public String getRead_time() {
        return read_time;
    }

    public String getReward_gold() {
        return reward_gold;
    }

    public String getReward_highest() {
        return reward_highest;
    }

    public String getReward_money() {
        return reward_money;
    }

    public String getReward_type() {
        return reward_type;
    }

    public String getSortid() {
        return sortid;
    }

    public int getTarget_time() {
        return target_time;
    }

    public String getTask_type() {
        return task_type;
    }

    public String getTitle() {
        return title;
    }

    public int getU_status() {
        return u_status;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFinish_time(int finish_time) {
        this.finish_time = finish_time;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJump_link(String jump_link) {
        this.jump_link = jump_link;
    }

    public void setRead_time(String read_time) {
        this.read_time = read_time;
    }

    public void setReward_gold(String reward_gold) {
        this.reward_gold = reward_gold;
    }

    public void setReward_highest(String reward_highest) {
        this.reward_highest = reward_highest;
    }

    public void setReward_money(String reward_money) {
        this.reward_money = reward_money;
    }

    public void setReward_type(String reward_type) {
        this.reward_type = reward_type;
    }

    public void setSortid(String sortid) {
        this.sortid = sortid;
    }

    public void setTarget_time(int target_time) {
        this.target_time = target_time;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setU_status(int u_status) {
        this.u_status = u_status;
    }
}
