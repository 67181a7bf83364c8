package com.miterio.cgimagerecognitioncore;

public final class R {
    private R(){}
}
