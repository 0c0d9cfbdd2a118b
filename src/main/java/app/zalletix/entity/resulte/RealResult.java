/*
 * Carries one flag for whether a real-name check passed; it is false unless filled in.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 实名认证校验结果
 */
public class RealResult implements Serializable {
    private boolean pass;

    public boolean isPass() {
        return pass;
    }
}
