/*
 * Match event kinds, including a NONE constant, as a fixed set.
 */
package com.gallemex.teammanager.common;

public enum MATCH_EVENT {
    NONE,
    EVENT_YELLOW_CARD,
    EVENT_RED_CARD,
    EVENT_SUB,
    EVENT_GOAL,
    EVENT_PENALTY
}
