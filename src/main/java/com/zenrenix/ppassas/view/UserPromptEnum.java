/*
 * Constant prompt types, each pairing a button layout type with an icon drawable and a title
 * string resource. It is a plain class, not a Java enum, and its constructor is public, so more
 * types can be made. UserPromptDialog reads type 0 as a single button and type 1 as an ok/cancel
 * pair. Several constants hold identical values, such as ERROR and NOTICE_ERROR. They are still
 * separate objects, so == tells them apart even though the dialog draws them alike.
 */
package com.zenrenix.ppassas.view;

import com.zenrenix.ppassas.R;

public class UserPromptEnum {
    public static final UserPromptEnum ERROR = new UserPromptEnum(0, R.drawable.notice_error, R.string.Alert_Error);
    public static final UserPromptEnum FINISH = new UserPromptEnum(0, R.drawable.notice_ok, R.string.Alert_Finish);
    public static final UserPromptEnum WILLING_SURVEY = new UserPromptEnum(0, R.drawable.notice_ok, R.string.alert_finish_willing_surve_list);
    public static final UserPromptEnum WARNING = new UserPromptEnum(0, R.drawable.notice_warning, R.string.Alert_Warning);
    public static final UserPromptEnum REMIND = new UserPromptEnum(0, R.drawable.notice_warning, R.string.Alert_Remind);
    /**
     * DELETE, ADD_FAVORITE and CANCEL_FAVORITE are the only constants with type 1, which gives a
     * two-button dialog.
     */
    public static final UserPromptEnum DELETE = new UserPromptEnum(1, R.drawable.notice_delete, R.string.Alert_Delete);
    public static final UserPromptEnum ADD_FAVORITE = new UserPromptEnum(1, R.drawable.notice_favorate_add, R.string.Alert_AddFavorites);
    public static final UserPromptEnum CANCEL_FAVORITE = new UserPromptEnum(1, R.drawable.notice_favorate_cancel, R.string.Alert_CancelFavorites);
    public static final UserPromptEnum ALERT = new UserPromptEnum(0, R.drawable.notice_warning, R.string.Alert_Warning);
    public static final UserPromptEnum NOTICE = new UserPromptEnum(0, R.drawable.notice_warning, R.string.Alert_ImportantNote);
    public static final UserPromptEnum NOTICE_ERROR = new UserPromptEnum(0, R.drawable.notice_error, R.string.Alert_Error);
    public static final UserPromptEnum SUCCESS = new UserPromptEnum(0, R.drawable.notice_ok, R.string.Alert_Finish);
    public static final UserPromptEnum NOTIFY = new UserPromptEnum(0, R.drawable.notice_warning, R.string.Alert_Remind);
    public static final UserPromptEnum NON_OFFICE_HOURS = new UserPromptEnum(0, R.drawable.notice_warning, R.string.Alert_ImportantNote);
    public static final UserPromptEnum SYSTEM_HINT = new UserPromptEnum(0, R.drawable.notice_warning, R.string.app_system_hint);
    /**
     * Both resources are null, so a dialog using NONE must hide its image and message or the
     * resource lookup fails on unboxing.
     */
    public static final UserPromptEnum NONE = new UserPromptEnum(0, null, null);


    int type;
    /**
     * Boxed so a type may have no icon or title.
     */
    Integer iconRes;
    Integer titleRes;

    public UserPromptEnum(int type, Integer iconRes, Integer titleRes) {
        this.type = type;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    public int getType() {
        return type;
    }

    public Integer getIconRes() {
        return iconRes;
    }

    public Integer getTitleRes() {
        return titleRes;
    }
}
