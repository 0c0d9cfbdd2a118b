/*
 * Read-only holder for a live room's id, group id, title and play URL. It has no setters, so each
 * field keeps its Java default (0 or null) until deserialization fills it.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 进入直播间
 */
public class LiveBean implements Serializable {
    private int id;
    private String groupId;
    private String title;
    private String playUrl;

    public int getId() {
        return id;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
