package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' (old API) result listener: the permissions granted (all: every one
 * asked was granted) and those denied (never: denied for good).
 */
public interface OnPermission {

    void hasPermission(List<String> granted, boolean all);

    void noPermission(List<String> denied, boolean never);
}
