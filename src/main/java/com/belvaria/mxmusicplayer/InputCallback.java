package com.belvaria.mxmusicplayer;

public interface InputCallback {
    void onInput(Library dialog, CharSequence input);
}
