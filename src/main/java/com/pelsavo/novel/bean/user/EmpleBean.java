/*
 * Declares an empty type with no fields or methods, so it holds no data.
 */
package com.pelsavo.novel.bean.user;

public class EmpleBean {
}
