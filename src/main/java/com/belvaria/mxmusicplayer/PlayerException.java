/*
 * Unchecked exception carrying a name as its message and the underlying cause.
 */
package com.belvaria.mxmusicplayer;

public class PlayerException extends RuntimeException {
    public PlayerException(String name, Exception e) {
        super(name, e);
    }
}
