package com.pelsavo.novel.bean.importbook;

import java.util.ArrayList;

/**
 * Tags and steps arrive as lists and search as one string; any of them is null when it is absent.
 */
public class ImportTipBean {
    public ArrayList<ScanBookTagsBean>tags;
    public ArrayList<ScanStepsBean>steps;
    public String search;
    // Outside the import flow (ImportBookTipDialog): the message shown instead of the steps, and the
    // other reading app's package and address that its button opens.
    public String otherBookMsg;
    public String packName;
    public String otherBookAddress;

    public String getOtherBookMsg() {
        return otherBookMsg;
    }

    public String getPackName() {
        return packName;
    }

    public String getOtherBookAddress() {
        return otherBookAddress;
    }

    public ArrayList<ScanBookTagsBean> getTags() {
        return tags;
    }

    public ArrayList<ScanStepsBean> getSteps() {
        return steps;
    }

    public String getSearch() {
        return search;
    }

    public void setTags(ArrayList<ScanBookTagsBean> tags) {
        this.tags = tags;
    }

    public void setSteps(ArrayList<ScanStepsBean> steps) {
        this.steps = steps;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
