/*
 * Declares an empty package-private class with no members.
 */
package com.belvaria.mxmusicplayer;

class PlaceholderClass {
}
