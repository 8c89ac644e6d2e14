/*
 * Fixed set of goal kinds, including a NONE constant.
 */
package com.gallemex.teammanager.common;

public enum GOAL_TYPE {
    NONE,
    GOAL_SCORE,
    GOAL_OWN,
    GOAL_PENALTY,
    GOAL_FREE_KICK
}
