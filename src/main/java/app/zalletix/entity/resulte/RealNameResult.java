/*
 * Holds a user's real-name record: id, name, ID-card number, and the URLs of the front and back
 * card images.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 实名认证信息
 */
public class RealNameResult implements Serializable {
    private String id;
    private String name;
    private String idCardNo;
    /**
     * The two image URLs have no setters, so this class can read them but cannot change them.
     */
    private String idCardFrontUrl;
    private String idCardBackUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdCardFrontUrl() {
        return idCardFrontUrl;
    }

    public String getIdCardBackUrl() {
        return idCardBackUrl;
    }
}
