/*
 * Read-only chat user profile with id, display name and avatar URI; each field is null unless
 * filled from outside.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 融云用户
 */
public class RongUserVo implements Serializable {
    private String userId;
    private String name;
    private String portraitUri;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }
}
