/*
 * Three constants; their ordinals are Front 0, Back 1, Upload 2.
 */
package com.zenrenix.enumDef;

public enum JoinCheckEnum {
    Front,
    Back,
    Upload
}
