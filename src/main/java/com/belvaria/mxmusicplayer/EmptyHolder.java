/*
 * Package-private class with only a no-argument constructor and no state.
 */
package com.belvaria.mxmusicplayer;

class EmptyHolder {

    EmptyHolder(){}
}
