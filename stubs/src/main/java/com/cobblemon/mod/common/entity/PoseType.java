// Stand-in for Cobblemon's pose types; not Cobblemon's code, see README.md.
package com.cobblemon.mod.common.entity;

public enum PoseType {
    PROFILE
}
