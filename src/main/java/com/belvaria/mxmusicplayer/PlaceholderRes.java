/*
 * Empty final class with only a public no-argument constructor and no other members.
 */
package com.belvaria.mxmusicplayer;

public final class PlaceholderRes {

    public PlaceholderRes() {
    }
}
