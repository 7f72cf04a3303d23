/*
 * Declares an empty class that holds no state or behavior.
 */
package com.belvaria.mxmusicplayer;

class ReservedPlaceholder {}
