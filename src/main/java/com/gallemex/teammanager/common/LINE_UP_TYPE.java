/*
 * Three line-up kinds: none, team-level or fixture-level.
 */
package com.gallemex.teammanager.common;

public enum LINE_UP_TYPE {NONE, TEAM_LINE_UP, FIXTURE_TEAM_LINE_UP}
