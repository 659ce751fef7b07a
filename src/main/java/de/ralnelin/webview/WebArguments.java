/*
 * Bundle keys written by both argument builders and read back by WebFragment when it parses its
 * arguments; writers and reader must use the same key.
 */
package de.ralnelin.webview;

/**
 * Fragment Arguments for {@link WebFragment}
 */
public class WebArguments {

    public static String ARGUMENT_KEY_URL = "url";
    public static String ARGUMENT_KEY_IS_LOCAL = "islocal";
    public static String ARGUMENT_KEY_IS_OPEN_BLANK_TARGET_EXTERNALLY = "isOpenBlankTargetExternally";
    public static String ARGUMENT_KEY_USE_TITLE_FROM_WEB_IN_TOOLBAR = "useToolbarTitle";
    public static String ARGUMENT_KEY_OPEN_SUB_PAGES_EXTERNAL = "openSubExternal";



}
