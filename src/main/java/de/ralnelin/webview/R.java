package de.ralnelin.webview;

public final class R {
    public static final class dimen {
        public static final int gal_web_padding = 2131034193;
    }

    public static final class id {
        public static final int gal_web_error_container = 2131165236;
        public static final int gal_web_error_textView = 2131165237;
        public static final int gal_web_progressBar = 2131165238;
        public static final int gal_web_retry_button = 2131165239;
        public static final int gal_web_webView = 2131165240;
    }

    public static final class layout {
        public static final int fragment_webview = 2131296293;
    }

    public static final class string {
        public static final int gal_web_error_failed_loading_page = 2131492921;
        public static final int gal_web_error_no_connection = 2131492922;
        public static final int gal_web_retry_button = 2131492923;
    }
}
