package com.belvaria.mxmusicplayer;

/**
 * Holds an owner, its fragment and a cache of records keyed by string.
 */
final class FragmentState {
    Object owner;
    FragmentBase fragment;
    SimpleMap<String, FragmentRecord> cache;
}
