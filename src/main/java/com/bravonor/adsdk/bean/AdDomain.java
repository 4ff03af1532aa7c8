/*
 * Holds a code, a message and a list of Domain entries, each carrying a domain string with two
 * integer values, expired and sort. Domain is an inner class, so each entry is tied to an
 * enclosing AdDomain instance. toString nests the list's own formatting of its entries inside the
 * outer braces.
 */
package com.bravonor.adsdk.bean;

import java.util.List;

public class AdDomain {
    public String code;
    public String msg;
    public List<Domain> domains;

    public AdDomain(String code, String msg, List<Domain> domains) {
        this.code = code;
        this.msg = msg;
        this.domains = domains;
    }

    public String getCode() {
        return code;
    }

    public List<Domain> getDomains() {
        return domains;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDomains(List<Domain> domains) {
        this.domains = domains;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * With code "0", msg "ok" and one Domain("x", 5, 1) this yields {code='0', msg='ok',
     * domains=[AdDomain{domain='x', expired=5, sort=1}]}; a null list prints as domains=null.
     */
    @Override
    public String toString() {
        return "{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", domains=" + domains +
                '}';
    }

    /**
     * Being non-static, a Domain can only be built through an existing AdDomain, as in outer.new
     * Domain(...), and it keeps a reference to that outer object.
     */
    public  class Domain {
        public String domain;
        public int expired;
        public int sort;

        public Domain(String domain, int expired, int sort) {
            this.domain = domain;
            this.expired = expired;
            this.sort = sort;
        }

        public String getDomain() {
            return domain;
        }

        public int getExpired() {
            return expired;
        }

        public int getSort() {
            return sort;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setExpired(int expired) {
            this.expired = expired;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        @Override
        public String toString() {
            return "AdDomain{" +
                    "domain='" + domain + '\'' +
                    ", expired=" + expired +
                    ", sort=" + sort +
                    '}';
        }
    }


}
