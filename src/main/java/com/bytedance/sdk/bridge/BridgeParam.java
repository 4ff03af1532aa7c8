/*
 * Describes one argument of a bridged method: its kind, Java type, JavaScript property name,
 * fallback value and whether it must be present.
 */
package com.bytedance.sdk.bridge;

public class BridgeParam {
    public int kind;
    public Class<?> type;
    public String name;
    public Object defaultValue;
    public boolean required;
    public int getKind() {
        return kind;
    }
    public Class<?> getType() {
        return type;
    }
    public String getName() {
        return name;
    }
    public Object getDefaultValue() {
        return defaultValue;
    }
    public boolean getRequired() {
        return required;
    }

    /**
     * This form leaves type, name and defaultValue null and required false.
     */
    public BridgeParam(int kind) {
        this.kind = kind;
    }

    public BridgeParam(int kind, Class<?> type, String name, Object defaultValue, boolean required) {
        this.kind = kind;
        this.type = type;
        this.name = name;
        this.defaultValue = defaultValue;
        this.required = required;
    }
}
