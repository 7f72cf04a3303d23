/*
 * Pair of ints with getters and no setters; copy and clone both return a new pair holding the same
 * two values.
 */
package com.belvaria.mxmusicplayer;

/**
 * 整数对
 */
public class IntPair extends Prototype {
    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public Prototype copy() {
        return new IntPair(first, second);
    }

    public Object clone() {
        return copy();
    }

    int first;
    int second;
}
