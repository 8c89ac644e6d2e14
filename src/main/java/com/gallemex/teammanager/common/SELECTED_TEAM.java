/*
 * Team selection: none, the local team or the visitor team.
 */
package com.gallemex.teammanager.common;

public enum SELECTED_TEAM {NONE, LOCAL_TEAM, VISITOR_TEAM}
