/*
 * Holds flags for a bridge binding, created only through the nested Builder because the
 * constructor is private. Each Boolean getter turns a null field into false, and Builder starts
 * visible at true. Example: new Builder().build() gives getSync false, getVisible true and getName
 * null.
 */
package com.bytedance.sdk.bridge;

public class BridgeOptions {
    public Boolean sync;
    public String name;
    public Boolean visible;
    public Boolean authRequired;
    public Boolean logged;

    /**
     * The null-to-false default applies only through the getter; reading the public field directly
     * still gives null.
     */
    public Boolean getSync(){
        return sync == null ? Boolean.valueOf(false) : sync;
    }

    
    public String getName(){
        return name;
    }

    public Boolean getVisible(){
        return visible == null ? Boolean.valueOf(false) : visible;
    }

    public Boolean getAuthRequired(){
        return authRequired == null ? Boolean.valueOf(false) : authRequired;
    }

    
    public Boolean getLogged(){
        return logged == null ? false : logged;
    }

    private BridgeOptions(Boolean sync, String name, Boolean visible, Boolean authRequired, Boolean logged) {
        this.sync = sync;
        this.name = name;
        this.visible = visible;
        this.authRequired = authRequired;
        this.logged = logged;
    }

    /**
     * 参数构造器
     */
    public static class Builder {
        
        public Boolean sync;
        public String name;
        /**
         * Defaults to true, so visibility is on unless setVisible is called; setVisible(null)
         * makes getVisible return false.
         */
        public Boolean visible = true;
        public Boolean authRequired;
        public Boolean logged;

        public Builder() {
        }

        @Deprecated
        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setVisible(Boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder setAuthRequired(Boolean authRequired) {
            this.authRequired = authRequired;
            return this;
        }

        public Builder setLogged(Boolean logged) {
            this.logged = logged;
            return this;
        }

        public Builder setSync(Boolean sync) {
            this.sync = sync;
            return this;
        }

        public BridgeOptions build() {
            return new BridgeOptions(sync, name, visible, authRequired, logged);
        }
    }
}
