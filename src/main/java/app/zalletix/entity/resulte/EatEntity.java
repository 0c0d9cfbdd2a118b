/*
 * Holds one article-style feed item: a type code, the like count and like state, the author name
 * and portrait, two headings, a page id, a cover picture, an introduction and a publish time.
 * Every field is a String except type, which is an int, so counts and flags must be parsed by the
 * caller.
 */
package app.zalletix.entity.resulte;

public class EatEntity {


    private int type;
    /**
     * likeCount, isCustomerLike and publicTime are the only fields with setters, so the others can
     * only be read through these methods.
     */
    private String likeCount;
    private String isCustomerLike;
    private String composerPortrait;
    private String mainhead;
    private String pageId;
    private String subhead;
    private String coverPicture;
    private String composer;
    private String introductory;
    private String publicTime;

    public String getLikeCount() {
        return likeCount;
    }

    public String getIsCustomerLike() {
        return isCustomerLike;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setIsCustomerLike(String isCustomerLike) {
        this.isCustomerLike = isCustomerLike;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public int getType() {
        return type;
    }

    public String getPageId() {
        return pageId;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getMainhead() {
        return mainhead;
    }

    public String getSubhead() {
        return subhead;
    }

    public String getComposer() {
        return composer;
    }

    public String getComposerPortrait() {
        return composerPortrait;
    }

    public String getIntroductory() {
        return introductory;
    }

}
