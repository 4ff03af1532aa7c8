package com.pelsavo.novel.bean.user;

import java.io.Serializable;

/**
 * The body of a sign-in/push-registration answer; HomePrecenter only needs its type to parse it.
 */
public class SignBean implements Serializable {
}
