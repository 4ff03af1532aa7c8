/*
 * Declares an empty public class that has no fields, methods or constructors of its own.
 */
package com.pelsavo.novel.tinker;

public class BaseBuildInfo {

}
