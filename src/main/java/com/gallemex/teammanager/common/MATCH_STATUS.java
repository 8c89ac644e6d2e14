/*
 * Match phases in listed sequence, from idle through halves, extra time and penalties; ordinal()
 * follows declaration order, so reordering changes it.
 */
package com.gallemex.teammanager.common;

public enum MATCH_STATUS {
    IDLE_FIRST,
    FIRST_HALF,
    FIRST_ADDITION,
    IDLE_SECOND,
    SECOND_HALF,
    SECOND_ADDITION,
    IDLE_FULL,
    IDLE_FIRST_EXTRA,
    EXTRA_FIRST_HALF,
    EXTRA_FIRST_ADDITION,
    IDLE_SECOND_EXTRA,
    EXTRA_SECOND_HALF,
    EXTRA_SECOND_ADDITION,
    IDLE_PENALTY,
    PENALTY,
    PENALTY_FINISHED,
    MATCH_FINISHED
}
