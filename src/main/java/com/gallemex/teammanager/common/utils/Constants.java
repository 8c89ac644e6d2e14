/*
 * Shared numeric constants: the team size and short-name length used by team data, and request
 * codes that tell apart results and permission replies returned to activities.
 */
package com.gallemex.teammanager.common.utils;

public class Constants {
    public static final int TEAM_PLAYER_CNT = 11;
    public static final int TEAM_SHORT_NAME_LEN = 3;

    // Activity Request Code
    public static final int ACTIVITY_REQUEST_TEAM_PROFILE = 1000;
    public static final int ACTIVITY_REQUEST_TEAM_MEMBER_EDIT = 1001;
    public static final int ACTIVITY_ASK_MULTIPLE_PERMISSIONS = 1002;
    public static final int ACTIVITY_REQUEST_PICK_IMAGE_GALLERY = 1003;

    public final static int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
}
