/*
 * A review under moderation: its text, an integer score, the creation time as a string and a list
 * of image addresses, all read-only.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 审核中的评价
 */
public class ExaminePublishResult implements Serializable {
    private String content;
    private int score;
    private String createTime;
    private List<String> imgList;

    public String getContent() {
        return content;
    }

    public int getScore() {
        return score;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getImgList() {
        return imgList;
    }
}
