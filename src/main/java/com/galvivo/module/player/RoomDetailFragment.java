/*
 * Has no instances or behaviour, only the TAG constant, whose value equals the class name.
 */
package com.galvivo.module.player;

/**
 * The log tag of the drama room page, whose screen is not in this tree.
 */
public class RoomDetailFragment {
    public static final String TAG = "RoomDetailFragment";
}
