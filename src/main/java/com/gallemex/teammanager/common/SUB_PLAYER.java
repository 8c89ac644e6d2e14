/*
 * Substitution direction: none, player coming in or going out.
 */
package com.gallemex.teammanager.common;

public enum SUB_PLAYER {NONE, SUB_PLAYER_IN, SUB_PLAYER_OUT}
