package com.belvaria.mxmusicplayer;

public interface DialogButtonListener {
    void onClick(Library dialog, DialogAction which);
}
