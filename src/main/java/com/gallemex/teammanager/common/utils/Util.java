/*
 * Stateless helpers used across the app: Base64 encoding, splitting server date-time strings into
 * displayable parts, formatting match clock values, naming goal types, finding a member by player
 * number, deriving team short names, league default period lengths and the team-manager role
 * check. The date helpers build new formatters on each call and turn any parse failure into a
 * fallback ("--" or 0) instead of throwing. The clock helpers take the seconds elapsed in the
 * current period plus the match status, and add the lengths of earlier periods taken from the
 * Game.
 */
package com.gallemex.teammanager.common.utils;

import android.content.Context;
import android.util.Base64;
import android.util.TypedValue;

import com.gallemex.teammanager.common.GOAL_TYPE;
import com.gallemex.teammanager.common.MATCH_STATUS;
import com.gallemex.teammanager.model.Game;
import com.gallemex.teammanager.model.TeamMember;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Util {
    public static String getBase64(String msg) {
        String res = null;
        try {
            // A null message throws here and the method returns null; DEFAULT output wraps long
            // results and ends with a newline.
            byte[] bytes = msg.getBytes("UTF-8"); // Set UTF-8
            res = Base64.encodeToString(bytes, android.util.Base64.DEFAULT); // Seting Base64.
        } catch (Exception ignored) {

        }

        return res;
    }

    public static String getTime(String strDatetime) {
        String strTime = "--";
        try {
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Input must start with "yyyy-MM-dd HH:mm:ss"; null or other text lands in the catch
            // and "--" is returned.
            Date date = dateTimeFormat.parse(strDatetime);
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            strTime = timeFormat.format(date);
        } catch (Exception e) {
        }

        return strTime;
    }

    public static String getDay(String strDatetime) {
        String day = "--";
        try {
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = dateTimeFormat.parse(strDatetime);
            SimpleDateFormat timeFormat = new SimpleDateFormat("dd", Locale.getDefault());
            day = timeFormat.format(date);
        } catch (Exception e) {
        }

        return day;
    }

    public static String getMonth(String strDatetime) {
        String month = "--";
        try {
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = dateTimeFormat.parse(strDatetime);
            // MMM gives the abbreviated month name in the device locale, so the text differs
            // between languages.
            SimpleDateFormat timeFormat = new SimpleDateFormat("MMM", Locale.getDefault());
            month = timeFormat.format(date);
        } catch (Exception e) {
        }

        return month;
    }

    public static String getYear(String strDatetime) {
        String year = "--";
        try {
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = dateTimeFormat.parse(strDatetime);
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
            year = timeFormat.format(date);
        } catch (Exception e) {
        }

        return year;
    }

    public static int getDayShort(String strDatetime) {
        int day = 0;
        try {
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // parse reads only the leading date, so a full "yyyy-MM-dd HH:mm:ss" string works as
            // well; a failure returns 0.
            Date date = dateTimeFormat.parse(strDatetime);
            SimpleDateFormat timeFormat = new SimpleDateFormat("dd", Locale.getDefault());
            day = Integer.parseInt(timeFormat.format(date));
        } catch (Exception e) {
        }

        return day;
    }

    public static int getMonthShort(String strDatetime) {
        int month = 0;
        try {
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = dateTimeFormat.parse(strDatetime);
            SimpleDateFormat timeFormat = new SimpleDateFormat("MM", Locale.getDefault());
            month = Integer.parseInt(timeFormat.format(date));
        } catch (Exception e) {
            return 0;
        }

        // Returns a zero-based month (January is 0), as Calendar numbers months; a parse failure
        // also returns 0.
        return month - 1;
    }

    public static int getYearShort(String strDatetime) {
        int year = 0;
        try {
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = dateTimeFormat.parse(strDatetime);
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
            year = Integer.parseInt(timeFormat.format(date));
        } catch (Exception e) {

        }

        return year;
    }

    public static String getDownTimeFromSec(int sec, MATCH_STATUS status, Game game) {
        // Statuses other than the four playing halves fall back to the regular half length.
        int totalSec = game.half_time * 60;
        if (status == MATCH_STATUS.FIRST_HALF || status == MATCH_STATUS.SECOND_HALF) {
            totalSec = game.half_time * 60;
        } else if (status == MATCH_STATUS.EXTRA_FIRST_HALF || status == MATCH_STATUS.EXTRA_SECOND_HALF) {
            totalSec = game.extra_half_time * 60;
        }

        // Remaining time counts down from the period length: half_time 45 and sec 600 give 2700 -
        // 600 = 2100, shown as "35:00". Past the end the value goes negative, and each part is
        // formatted with its own minus sign.
        int downTotalSec = totalSec - sec;

        int min = downTotalSec / 60;
        int s = downTotalSec % 60;

        return String.format("%02d:%02d", min, s);
    }

    public static String getTimeFromSec(int sec, MATCH_STATUS status, Game game) {
        // sec is the time within the current period; the earlier periods are added as whole
        // minutes.
        int min = sec / 60;
        int s = sec % 60;
        if (status == MATCH_STATUS.FIRST_HALF) {

        } else if (status == MATCH_STATUS.SECOND_HALF) {
            // With half_time 45, sec 125 in the second half gives 2 + 45 = 47 minutes and 5
            // seconds, shown as "47:05".
            min = min + game.half_time;
        } else if (status == MATCH_STATUS.EXTRA_FIRST_HALF) {
            min = min + 2 * game.half_time;
        } else if( status == MATCH_STATUS.EXTRA_SECOND_HALF) {
            min = min + 2 * game.half_time + game.extra_half_time;
        }

        return String.format("%02d:%02d", min, s);
    }

    public static String getFormattedTimeFromSec(int sec, MATCH_STATUS status, Game game) {
        // Partial minutes round up, so 61 seconds counts as minute 2 and 0 seconds as minute 0.
        int min = (int)Math.ceil(sec / 60.0f);
        String s = "";
        if (status == MATCH_STATUS.FIRST_HALF) {

        } else if (status == MATCH_STATUS.SECOND_HALF) {
            min = min + game.half_time;
        } else if (status == MATCH_STATUS.EXTRA_FIRST_HALF) {
            min = min + 2 * game.half_time;
        } else if( status == MATCH_STATUS.EXTRA_SECOND_HALF) {
            min = min + 2 * game.half_time + game.extra_half_time;
        } else if (status == MATCH_STATUS.FIRST_ADDITION) {
            // Added-time statuses show the end of the period plus the added minutes: half_time 45
            // and sec 90 give ceil(1.5) = 2, shown as "45+02'MIN".
            s = String.format("+%02d", min);
            min = game.half_time;
        } else if (status == MATCH_STATUS.SECOND_ADDITION) {
            s = String.format("+%02d", min);
            min = game.half_time * 2;
        } else if (status == MATCH_STATUS.EXTRA_FIRST_ADDITION) {
            s = String.format("+%02d", min);
            min = game.half_time * 2 + game.extra_half_time;
        } else if (status == MATCH_STATUS.EXTRA_SECOND_ADDITION) {
            s = String.format("+%02d", min);
            min = game.half_time * 2 + game.extra_half_time * 2;
        } else if (status == MATCH_STATUS.PENALTY) {
            s = String.format("+%02d", min);
            // Penalties reuse the end of the second extra half as the base minute.
            min = game.half_time * 2 + game.extra_half_time * 2;
        }

        return String.format("%02d", min) + s + "'" + "MIN";
    }

    public static String getCurrentTimeA() {
        Calendar now = Calendar.getInstance();
        // 12-hour clock with an AM/PM marker, using the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
        return formatter.format(now.getTime());
    }

    // Get Current Time in secs
    public static long getCurrentTimeInSec() {
        return System.currentTimeMillis() / 1000;
    }

    // Get Goal Type Name
    public static String goalType(GOAL_TYPE type) {
        // A null type throws NullPointerException on the switch; any constant not listed falls
        // through to "None".
        switch (type) {
            case GOAL_SCORE:
                return "Goal";
            case GOAL_OWN:
                return "Own Goal";
            case GOAL_PENALTY:
                return "Penalty";
            case GOAL_FREE_KICK:
                return "Free Kick";
        }

        return "None";
    }

    // Get TeamMember by Player Number
    public static TeamMember getTeamMemberByPlayerNumber(ArrayList<TeamMember> members, int player_number) {
        if (members == null) return null;

        // Returns the first member with the number, so later duplicates are never returned; no
        // match gives null.
        for (TeamMember m: members) {
            if (m.player_number == player_number) return m;
        }

        return null;
    }

    // Team Short Name
    public static String getTeamShortName(String team_name) {
        String short_name = null;
        try {
            // Only spaces are removed before taking up to three characters: "North City" gives
            // "NOR" and "FC" gives "FC"; a null name ends in the catch and returns null.
            team_name = team_name.replace(" ", "");
            int len = Math.min(team_name.length(), Constants.TEAM_SHORT_NAME_LEN);
            short_name = team_name.substring(0, len);
            short_name = short_name.toUpperCase();
        } catch (Exception ignored) {
        }

        return short_name;
    }

    // Convert SP to Pixels
    public static float convertSpToPixels(float sp, Context ctx) {
        // Scaling by SP includes the user's font-size setting as well as screen density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                ctx.getResources().getDisplayMetrics());
    }

    public static int getDefaultHalfTime(String league_name) {
        int ret_val = 45;
        if (league_name == null) {
            return ret_val;
        }
        // The checks run in order on substrings, so the first match wins; a name matching none, or
        // null, keeps 45.
        if (league_name.contains("Wellington")) {
            ret_val = 45;
        } else if (league_name.contains("City League")) {
            ret_val = 20;
        } else if (league_name.contains("Twilight")) {
            ret_val = 20;
        }

        return ret_val;
    }

    public static int getDefaultExtraHalfTime(String league_name) {
        int ret_val = 15;
        if (league_name == null) {
            return ret_val;
        }
        if (league_name.contains("Wellington")) {
            ret_val = 15;
        } else if (league_name.contains("City League")) {
            ret_val = 5;
        } else if (league_name.contains("Twilight")) {
            ret_val = 5;
        }

        return ret_val;
    }

    public static boolean isTeamManager(Context context) {
        ArrayList<Integer> role_list = SharedPrefsUtils.getRoleIdList(context);
        // True as soon as role id 13 appears in the stored list; an empty or unreadable list gives
        // false.
        for (int role: role_list) {
            if (role == 13)
                return true;
        }

        return false;
    }
}
