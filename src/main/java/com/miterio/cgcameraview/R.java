package com.miterio.cgcameraview;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name = 2131755586;

        private string() {
        }
    }
}
