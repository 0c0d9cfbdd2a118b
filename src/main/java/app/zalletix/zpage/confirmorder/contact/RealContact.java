/*
 * Declares the real-name contract. The presenter's ossCard takes an image path, an activity and a
 * position, and the attachment methods take maps of values. The view receives a RealResult, an
 * error string, an image URL and a serial number.
 */
package app.zalletix.zpage.confirmorder.contact;

import android.app.Activity;

import app.zalletix.entity.resulte.RealResult;

import java.util.HashMap;

public interface RealContact {
    interface View{
        void check(RealResult realResult);
        void checkError(String err);
        void ossCard(String imgUrl);
        void submitSuccess(String authenSerialNum);
    }

    interface Presenter{
        void ossCard(String imagePath, Activity activity,int postion);
        void saveAttachment(HashMap<String, Object> stringObjectHashMap);
        void updateAttachment(HashMap<String, Object> stringObjectHashMap);
    }
}
